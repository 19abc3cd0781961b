// Stand-in for the Tencent TRTC SDK's TRTCCloud (no camera, microphone or media server here).
// enterRoom / exitRoom answer with onEnterRoom / onExitRoom posted on the main looper, as the SDK
// does (an entry without a user signature is refused: onEnterRoom gets a negative code); local
// preview and remote views put a plain child view (content description = user id) into the
// TXCloudVideoView showing that user. Encoding, mirroring, audio and publishing calls send nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, View> rendered = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private View local;

    private TRTCCloud(Context context) {
        this.context = context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.listener = null;
            instance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params.userSig == null || params.userSig.isEmpty()) {
            main.post(() -> {
                if (listener != null) listener.onEnterRoom(-1);
            });
            return;
        }
        this.params = params;
        inRoom = true;
        if (local != null) local.setContentDescription(params.userId);
        long start = SystemClock.elapsedRealtime();
        main.post(() -> {
            if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        });
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        stopLocalPreview();
        for (String userId : rendered.keySet().toArray(new String[0])) {
            stopRemoteView(userId);
        }
        main.post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    /** Test hook: a remote user (e.g. the teacher) enters the room with camera and microphone on. */
    public void remoteUserEnter(String userId) {
        main.post(() -> {
            if (listener == null) return;
            listener.onRemoteUserEnterRoom(userId);
            listener.onUserVideoAvailable(userId, true);
            listener.onUserAudioAvailable(userId, true);
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        stopLocalPreview();
        local = render(view, params != null ? params.userId : "");
    }

    public void stopLocalPreview() {
        remove(local);
        local = null;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        stopRemoteView(userId);
        rendered.put(userId, render(view, userId));
    }

    public void stopRemoteView(String userId) {
        remove(rendered.remove(userId));
    }

    private View render(TXCloudVideoView view, String userId) {
        View surface = new View(context);
        surface.setContentDescription(userId);
        view.addView(surface, TXCloudVideoView.LayoutParams.MATCH_PARENT, TXCloudVideoView.LayoutParams.MATCH_PARENT);
        return surface;
    }

    private static void remove(View surface) {
        if (surface != null && surface.getParent() != null) {
            ((TXCloudVideoView) surface.getParent()).removeView(surface);
        }
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void startPublishing(String streamId, int streamType) {
    }

    public void stopPublishing() {
    }
}
