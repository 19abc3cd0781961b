// Stand-in for the Tencent TRTC SDK's TRTCCloudDef: the constants and parameter types the app uses.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
