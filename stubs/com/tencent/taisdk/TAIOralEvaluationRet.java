// Stand-in for TAISDK's TAIOralEvaluationRet: the fields the app reads (through Gson) from an evaluation.
package com.tencent.taisdk;

public class TAIOralEvaluationRet {
    public String audioUrl = "";
    public double suggestedScore;
    public double pronAccuracy;
}
