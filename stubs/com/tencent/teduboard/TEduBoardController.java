// Stand-in for the Tencent interactive whiteboard SDK's TEduBoardController (its web renderer and
// sync service are not here): init answers with onTEBInit posted on the main looper, the render
// view is a plain white View, and the draw settings are only kept.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TEduBoardController {
    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
    }

    public static class TEduBoardColor {
        public int color;

        public TEduBoardColor(int color) {
            this.color = color;
        }
    }

    public static class TEduBoardTranscodeFileResult {
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBSetBackgroundImage(String url);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBRefresh();

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBAddImageElement(String url);

        void onTEBSyncData(String data);

        void onTEBAddBoard(List<String> boardIds, String fileId);

        void onTEBDeleteBoard(List<String> boardIds, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int step, int total);

        void onTEBHistroyDataSyncCompleted();

        void onTEBSnapshot(String path, int code, String msg);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBRectSelected();

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int code, String msg);

        void onTEBFileTranscodeProgress(String path, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBH5PPTStatusChanged(int status, String fileId, String msg);

        void onTEBH5FileStatusChanged(String fileId, int status);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private View renderView;
    private boolean drawEnable = true;
    private int toolType;
    private TEduBoardColor brushColor;
    private boolean syncVideoStatus = true;

    public TEduBoardController(Context context) {
        this.context = context;
    }

    public void addCallback(TEduBoardCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Auth, room and init parameters are ignored and no service is contacted, so onTEBInit always
     * follows. The real SDK can report a failed init through onTEBError instead.
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        main.post(() -> {
            for (TEduBoardCallback c : new ArrayList<>(callbacks)) {
                c.onTEBInit();
            }
        });
    }

    public void uninit() {
        callbacks.clear();
        renderView = null;
    }

    public View getBoardRenderView() {
        if (renderView == null) {
            renderView = new View(context);
            renderView.setBackgroundColor(Color.WHITE);
        }
        return renderView;
    }

    public void setDrawEnable(boolean enable) {
        drawEnable = enable;
    }

    public void setToolType(int type) {
        toolType = type;
    }

    public void setBrushColor(TEduBoardColor color) {
        brushColor = color;
    }

    public void setSyncVideoStatusEnable(boolean enable) {
        syncVideoStatus = enable;
    }

    /**
     * Empty here, whereas the real SDK erases the board's strokes, and the background as well when
     * clearBackground is true.
     */
    public void clear(boolean clearBackground) {
    }

    /**
     * Empty here, whereas the real SDK advances the current file to its next animation step.
     */
    public void nextStep() {
    }
}
