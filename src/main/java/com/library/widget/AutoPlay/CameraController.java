/*
 * One shared controller for camera preview and recording: getmInstance returns it bound to the
 * calling activity, and InitCamera makes it the TextureView's listener and opens the camera once
 * the surface exists. startRecordingVideo wraps a MediaRecorder around the open camera and
 * stopRecordingVideo ends it. setFolderPath must be called before recording starts, and a start is
 * ignored without an open camera or path, or while already recording. When the surface is
 * destroyed, any recording is stopped, the camera released and the shared instance cleared, so the
 * next getmInstance builds a new one.
 */
package com.library.widget.AutoPlay;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.TextureView;

import com.library.utils.LogUtil;

/**
 * Front camera preview on a TextureView and video recording (camera + microphone) through
 * MediaRecorder into the file set with setFolderPath.
 */
@SuppressWarnings("deprecation")
public class CameraController implements TextureView.SurfaceTextureListener {
    private static final String TAG = "CameraController";
    private static CameraController mInstance;
    private Activity mActivity;
    private AutoFitTextureView mTextureView;
    private Camera mCamera;
    private int mCameraId;
    private MediaRecorder mRecorder;
    private String mPath;

    public static CameraController getmInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new CameraController();
        }
        // The activity is replaced on every call; both orientation methods read its display
        // rotation.
        mInstance.mActivity = activity;
        return mInstance;
    }

    public void InitCamera(AutoFitTextureView textureView) {
        mTextureView = textureView;
        textureView.setSurfaceTextureListener(this);
        // The listener hears only of a surface that becomes available later, so a surface that
        // already exists is opened here.
        if (textureView.isAvailable()) {
            openCamera(textureView.getSurfaceTexture());
        }
    }

    /**
     * Path of the video file the next recording writes.
     */
    public void setFolderPath(String path) {
        mPath = path;
    }

    public void startRecordingVideo() {
        if (mCamera == null || mPath == null || mRecorder != null) {
            return;
        }
        try {
            // Unlocking hands the camera to MediaRecorder; releaseRecorder locks it again for
            // preview.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // MediaRecorder needs its sources set before the profile and the output file set
            // before prepare. Any failure in setup is logged, then the recorder is released and
            // the camera relocked, leaving mRecorder null so a later start can try again.
            mRecorder.setProfile(CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_480P));
            mRecorder.setOrientationHint(videoOrientation());
            mRecorder.setOutputFile(mPath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "startRecordingVideo: " + e);
            releaseRecorder();
        }
    }

    public void stopRecordingVideo() {
        if (mRecorder == null) {
            return;
        }
        try {
            // stop throws when no data was captured, for example right after start; the error is
            // logged and the recorder is still released below.
            mRecorder.stop();
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "stopRecordingVideo: " + e);
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            // Clearing the field is what lets startRecordingVideo run again.
            mRecorder = null;
        }
        if (mCamera != null) {
            try {
                // Takes the camera back from the recorder; a failing lock is ignored so release
                // always finishes.
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private static int frontId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // With no front camera, the first camera is used.
        return 0;
    }

    private void openCamera(SurfaceTexture texture) {
        // Prevents a second open while one camera is held, and does nothing on a device with no
        // camera.
        if (mCamera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            mCameraId = frontId();
            mCamera = Camera.open(mCameraId);
            int rotation = displayOrientation();
            mCamera.setDisplayOrientation(rotation);
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            // At 0 or 180 degrees the preview keeps its reported shape; at 90 or 270 width and
            // height swap, so a 640x480 preview at 90 degrees sets ratio 480:640.
            if (size != null && rotation % 180 == 0) {
                mTextureView.setAspectRatio(size.width, size.height);
            } else if (size != null) {
                mTextureView.setAspectRatio(size.height, size.width);
            }
            mCamera.setPreviewTexture(texture);
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtil.e(TAG, "openCamera: " + e);
            closeCamera();
        }
    }

    /** Rotation that shows the preview upright on the screen (the front camera is mirrored). */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int r = videoOrientation();
        // Example: front camera with orientation 270 on an unrotated display gives video 270 and
        // display (360 - 270) % 360 = 90.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - r) % 360 : r;
    }

    /** Rotation that plays the recorded video upright. */
    private int videoOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        // getRotation gives quarter turns 0 to 3, so multiplying by 90 gives degrees.
        int degrees = 90 * mActivity.getWindowManager().getDefaultDisplay().getRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        // Adding 360 keeps the result non-negative; a back camera at 90 with display turned once
        // gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    private void closeCamera() {
        // Recording is stopped first so the recorder lets go of the camera before it is released.
        stopRecordingVideo();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A surface coming back makes this controller the shared instance again, since
        // onSurfaceTextureDestroyed may have cleared it.
        mInstance = this;
        openCamera(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        closeCamera();
        if (mInstance == this) {
            mInstance = null;
        }
        // Returning true lets the TextureView release its SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
