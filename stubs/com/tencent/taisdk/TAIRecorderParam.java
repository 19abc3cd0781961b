// Stand-in for TAISDK's TAIRecorderParam: recorder settings (fragSize is the read size in bytes).
package com.tencent.taisdk;

public class TAIRecorderParam {
    public int fragSize = 1024;
    public boolean fragEnable;
    public boolean vadEnable;
    public int vadInterval;
}
