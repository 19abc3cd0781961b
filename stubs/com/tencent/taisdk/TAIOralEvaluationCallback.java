// Stand-in for TAISDK's TAIOralEvaluationCallback: result of a start or stop request.
package com.tencent.taisdk;

public interface TAIOralEvaluationCallback {
    void onResult(TAIError error);
}
