// Stand-in for TAISDK's TAIOralEvaluationData (the audio fragment sent for evaluation; the app reads none of it).
package com.tencent.taisdk;

public class TAIOralEvaluationData {
}
