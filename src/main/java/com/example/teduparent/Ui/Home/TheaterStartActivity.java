/*
 * Shows a landscape, full-screen intro for one theater lesson, identified by the "id" bundle
 * value, and prepares its local media cache. After the permission check, getData fetches the
 * theater detail, shows its title, creates a per-theater folder tree under the external cache and
 * downloads the head and end videos if they are not already stored. The play button stays inert
 * until that fetch succeeds, then plays the head video from disk if it exists or from the network
 * otherwise. The next button hands the lesson id and title to TheaterPreviewActivity.
 */
package com.example.teduparent.Ui.Home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.TheatreDetailDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;
import com.example.teduparent.Utils.FileDownloadUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class TheaterStartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.video)
    Video3Theater video;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * course_hour_id comes from the launching bundle; title, locationId, head_video and
     * head_videoNet stay at their initial values until the detail request succeeds.
     */
    private String course_hour_id = "";
    private String location;
    private String title = "";
    private String locationId;
    /**
     * head_video holds only the file name of the head video; head_videoNet holds its full remote
     * address.
     */
    private String head_video;
    private String head_videoNet;

    @Override
    protected void onGetBundle(Bundle bundle) {
        course_hour_id = bundle.getString("id", "");
    }

    @Override
    protected int getViewId() {
        // Orientation 0 is the platform's landscape value, and the full-screen flag hides the
        // status bar before the layout is inflated.
        setRequestedOrientation(0);
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_theater_start;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The swipe-back gesture is turned off so horizontal swipes over the video are not taken
        // as a request to leave.
        getSwipeBackLayout().setEnableGesture(false);
        video.bottomContainer.setVisibility(View.GONE);

        // The root cache folder is created once here; getData later nests the per-theater folders
        // inside it.
        location = getExternalCacheDir().getAbsolutePath() + "/Theater";
        boolean fileIsExists = Util.fileIsExists(location);
        if (!fileIsExists) {
            File file = new File(location);
            file.mkdir();
        }

        // Data loads only once every permission in Constant.permissions is held; otherwise loading
        // waits for the permission callbacks below.
        if (EasyPermissions.hasPermissions(this, Constant.permissions)) {
            getData();
        } else {
            EasyPermissions.requestPermissions(this, "程序运行需要麦克风权限和相机权限" , Constant.RC_PERMISSIONS, Constant.permissions);
        }
    }
    private void getData() {
        // The signature string is built from the keys in ascending order, for example
        // "course_hour_id=7&sdk_token=abc&time=123&", and the trailing "&" is cut off before the
        // suffix is appended and the result is hashed.
        String time = System.currentTimeMillis()+"";
        String mMD5 = "";
        Map<String,String> map = new HashMap<>();
        map.put("sdk_token",Http.sessionId);
        map.put("time",time);
        map.put("course_hour_id",course_hour_id);
        Map<String, String> stringMap = Util.sortByKeyAsc(map);
        Iterator it = stringMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            mMD5 += entry.getKey()+"="+entry.getValue()+"&";
        }
        mMD5 = mMD5.substring(0, mMD5.length() - 1);
        mMD5+="YOUR_SIGN_SALT";
        mMD5 = Util.md5Decode32(mMD5);

        LogUtil.e("参数course_hour_id:"+course_hour_id);

        showLoading();
        // The request runs asynchronously; the loading dialog opened above is dismissed in both
        // success and fail.
        Api.HOMEAPI.getTheatreDetail(course_hour_id,Http.sessionId).enqueue(new CallBack<TheatreDetailDto>() {
            @Override
            public void success(TheatreDetailDto data) {
                dismissLoading();
                title = data.getTitle();
                tvTitle2.setText(data.getTitle());
                // Each theater gets its own folder named by its id, with backstage and self
                // subfolders created if they are missing.
                locationId = location+"/"+data.getId();
                head_videoNet = data.getHead_video();

                boolean fileIsExists = Util.fileIsExists(locationId);
                if (!fileIsExists) {
                    File file = new File(locationId);
                    file.mkdir();
                }
                boolean backstage = Util.fileIsExists(locationId + "/backstage");
                if (!backstage) {
                    File file = new File(locationId + "/backstage");
                    file.mkdir();
                }
                boolean self = Util.fileIsExists(locationId + "/self");
                if (!self) {
                    File file = new File(locationId + "/self");
                    file.mkdir();
                }
                // The file name is taken after the last "/", so "x/y/head.mp4" becomes "head.mp4";
                // a value without "/" is used whole, because lastIndexOf returns -1.
                head_video = data.getHead_video().substring(data.getHead_video().lastIndexOf("/")+1);
                // The download is skipped when a file of that name already exists, so the cache is
                // reused across visits.
                if (!Util.fileIsExists(locationId + "/backstage/"+head_video)) {
                    FileDownloadUtils.getInstance().startDownLoadFileSingle(data.getHead_video(), locationId + "/backstage/"+head_video, new FileDownloadUtils.FileDownLoaderCallBack() {
                        @Override
                        public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void downLoadCompleted(BaseDownloadTask task) {

                        }

                        @Override
                        public void downLoadError(BaseDownloadTask task, Throwable e) {

                        }
                    });
                }

                // The end video is cached in the same backstage folder, under the same existence
                // check as the head video.
                String end_video = data.getEnd_video().substring(data.getEnd_video().lastIndexOf("/")+1);
                if (!Util.fileIsExists(locationId + "/backstage/"+end_video)) {
                    FileDownloadUtils.getInstance().startDownLoadFileSingle(data.getEnd_video(), locationId + "/backstage/"+end_video, new FileDownloadUtils.FileDownLoaderCallBack() {
                        @Override
                        public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void downLoadCompleted(BaseDownloadTask task) {

                        }

                        @Override
                        public void downLoadError(BaseDownloadTask task, Throwable e) {

                        }
                    });
                }

            }

            @Override
            public void fail(String code, String message) {
                // On failure no fields are set, so the play button keeps ignoring taps.
                dismissLoading();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps playback from continuing while the activity is not in front.
        video.pause();
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @OnClick({R.id.iv_play, R.id.iv_back2, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // head_videoNet is only set by a successful detail request, so taps before then do
                // nothing.
                if (head_videoNet == null) {
                    break;
                }
                ivPlay.setVisibility(View.GONE);

                // The local copy is used only once its file exists; while a download is still in
                // progress this plays from the network address instead.
                if (Util.fileIsExists(locationId + "/backstage/" + head_video)) {
                    video.setUp(locationId + "/backstage/" + head_video, "");
                }else {
                    video.setUp(head_videoNet, "");
                }
                Video3Theater.setVideoImageDisplayType(Video3Theater.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                video.startVideo();
                break;
            case R.id.iv_next:
                // The next screen receives the lesson id and the title fetched by getData, which
                // is an empty string if that request has not succeeded.
                Bundle b = new Bundle();
                b.putString("id",course_hour_id);
                b.putString("title",title);
                startActivity(b,TheaterPreviewActivity.class);
                break;
            case R.id.iv_back2:
                finish();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The full set is checked again, because this callback can fire when only some of the
        // requested permissions were granted.
        boolean b = EasyPermissions.hasPermissions(this, Constant.permissions);
        if (b) {
            getData();
        } else {
            showToast("没有授予必要权限");
            finish();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("没有授予必要权限");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The system result is forwarded to EasyPermissions, which then calls the granted or
        // denied method above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
