/*
 * Shows a full-screen, vertically paged feed of videos, one video per page, and lets the user
 * share the current item to WeChat. onGetBundle stores the incoming lists and options, and init
 * builds a URL list from the first list present. init then wires a RecyclerView with a
 * PagerSnapHelper, and its scroll listener moves currentPosition to the snapped page and restarts
 * playback there. Sharing runs getDataShare and then Share, and the chosen target is saved in Hawk
 * so that onMessageEvent reports only timeline shares to the server. When system auto-rotate is
 * on, an orientation listener switches between portrait and landscape.
 */
package com.example.teduparent.Ui.Home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.example.teduparent.Api.Api;
import com.example.teduparent.App.MyApplication;
import com.example.teduparent.Dialog.ShareDialog;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.Dto.ShareDto;
import com.example.teduparent.Dto.ShowDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.jiaoziVideo.BaseRecAdapter;
import com.example.teduparent.Ui.Home.jiaoziVideo.MyVideoPlayer;
import com.example.teduparent.Utils.FileDownloadUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseActivity {
    private String TAG = "VideoActivity";
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private ListVideoAdapter videoAdapter;
    /**
     * URLs shown by the adapter, one per page, in the order of the source list; the adapter is
     * built on this same list, so init clears and refills it before creating the adapter.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Index of the page treated as playing; it starts from the bundle, is replaced by the snapped
     * page after each settled scroll, and is used by onHolder, onPause and getDataShare to pick
     * the item.
     */
    private int currentPosition = 0;
    @BindView(R.id.iv_right2)
    ImageView ivRight;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;

    /**
     * Each of these four lists is replaced in onGetBundle by the bundle value, which is null when
     * the key is missing; init and getDataShare test them for null in this order to decide which
     * one drives the page.
     */
    private List<HomeDto.ForeignTeachersBean> mTeachData = new ArrayList<>();
    private List<HomeDto.GoDearBean> mStyleData = new ArrayList<>();
    private List<HomeDto.ParentBean> mGuideData = new ArrayList<>();
    private List<ShowDto.ListBean> mShowData = new ArrayList<>();
    /**
     * Single video, used only when all four lists are null.
     */
    private String VideoUrl = "";
    private MyOrientoinListener myOrientoinListener;
    private boolean share;
    /**
     * Response of the last shareInfo call, read later by the dialog callback in Share.
     */
    private ShareDto shareDto;
    private String title = "";

    @Override
    protected void onGetBundle(Bundle b) {
        mTeachData = b.getParcelableArrayList("mTeachData");
        mStyleData = b.getParcelableArrayList("mStyleData");
        mGuideData = b.getParcelableArrayList("mGuideData");
        mShowData = b.getParcelableArrayList("mShowData");
        // Missing keys fall back to page 0, an empty URL, no share button and an empty title, and
        // an empty title hides the title view.
        currentPosition = b.getInt("position", 0);
        VideoUrl = b.getString("VideoUrl", "");
        share = b.getBoolean("share", false);
        title = b.getString("title", "");
    }

    @Override
    protected int getViewId() {
        // Requests a full-screen window with no status bar, then hands back the layout for the
        // pager.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_video;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The share icon is shown and wired only when the bundle asked for it; otherwise it keeps
        // the visibility set in the layout.
        if (share) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.share2);
            ivRight.setOnClickListener(v -> {
                //分享
                getDataShare();
            });
        }
        // For show items the scroll listener later replaces this text with each item's name.
        if (title.equals("")) {
            tvTitle2.setVisibility(View.GONE);
        } else {
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle2.setText(title);
        }
        recyclerView = findViewById(R.id.rv);
        urlList.clear();
        // Only the first non-null list is used, even if later ones are also present; show items
        // contribute getResource(), and the others contribute getVideo(). Example: with mTeachData
        // null and mStyleData holding 3 items, urlList gets those 3 videos in order.
        if (mTeachData != null) {
            for (int i = 0; i < mTeachData.size(); i++) {
                urlList.add(mTeachData.get(i).getVideo());
            }
        } else if (mStyleData != null) {
            for (int i = 0; i < mStyleData.size(); i++) {
                urlList.add(mStyleData.get(i).getVideo());
            }
        } else if (mGuideData != null) {
            for (int i = 0; i < mGuideData.size(); i++) {
                urlList.add(mGuideData.get(i).getVideo());
            }
        } else if (mShowData != null) {
            for (int i = 0; i < mShowData.size(); i++) {
                urlList.add(mShowData.get(i).getResource());
            }
        } else {
            urlList.add(VideoUrl);
        }
        // The snap helper makes each fling stop on exactly one page; together with the vertical
        // layout manager and full-height items, this gives one video per screen.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        videoAdapter = new ListVideoAdapter(urlList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        // Jumps to the starting page without animation; that page starts playing when onHolder
        // binds it.
        recyclerView.scrollToPosition(currentPosition);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has settled, so the snapped view is final.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    int position = recyclerView.getChildAdapterPosition(view);
                    // Only a change of page restarts playback: all players are released, then the
                    // snapped holder's player is started. Settling back on the same page leaves
                    // its video playing.
                    if (currentPosition != position) {
                        MyVideoPlayer.releaseAllVideos();
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        if (holder != null && holder instanceof VideoViewHolder) {
                            VideoViewHolder viewHolder = (VideoViewHolder) holder;
                            viewHolder.mp_video.startVideo();
                        }
                    }
                    // currentPosition is stored even when it is unchanged, and for show items the
                    // title follows the page; settling on page 2, for example, shows
                    // mShowData.get(2).getName().
                    currentPosition = position;
                    if (mShowData != null) {
                        tvTitle2.setText(mShowData.get(currentPosition).getName());
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
        myOrientoinListener = new MyOrientoinListener(VideoActivity.this);
        // Auto-rotate is read once here; the listener is enabled only when the setting equals 1,
        // and later changes to the setting are not picked up while the page is open.
        boolean flag = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (flag) {
            myOrientoinListener.enable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player and stops orientation callbacks when the screen is destroyed.
        Jzvd.releaseAllVideos();
        if (myOrientoinListener != null) {
            myOrientoinListener.disable();
        }
    }

    @Override
    public void onPause() {
        // After the base handling, the player on the current page is paused; findViewByPosition
        // gives null when that page is not laid out, and then nothing is paused.
        super.onPause();
        // 暂停播放的逻辑
        if (layoutManager.findViewByPosition(currentPosition) != null) {
            ((VideoViewHolder) recyclerView.getChildViewHolder(layoutManager.findViewByPosition(currentPosition))).mp_video.pause();
        }
    }

    /**
     * Requests share data for the item on the current page. The id comes from teach items, then
     * style items, and falls back to guide items in every other case, indexed by currentPosition.
     */
    private void getDataShare() {
        String s = "";
        if (mTeachData != null) {
            s = "" + mTeachData.get(currentPosition).getId();
        } else if (mStyleData != null) {
            s = "" + mStyleData.get(currentPosition).getId();
        } else {
            s = "" + mGuideData.get(currentPosition).getId();
        }
        String id = s;
        // The same timestamp goes into the request parameters and becomes the file name of the
        // downloaded thumbnail.
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> p = new HashMap<>();
        p.put("sdk_token", Http.sessionId);
        p.put("time", timestamp);
        p.put("id", id);
        p.put("type", "go_dear");
        // The pairs are joined as key=value with '&' in the iteration order of the map from
        // Util.sortByKeyAsc, the trailing '&' is cut, a constant suffix is appended, and
        // Util.md5Decode32 digests the result; the map always holds four entries here, so the cut
        // never meets an empty string.
        Map<String, String> C = Util.sortByKeyAsc(p);
        String prefiexd = "";
        for (Map.Entry<String, String> map : C.entrySet()) {
            prefiexd += map.getKey() + "=" + map.getValue() + "&";
        }
        prefiexd = prefiexd.substring(0, prefiexd.length() - 1) + "SIGN_SECRET_PLACEHOLDER";
        String md5 = prefiexd;
        md5 = Util.md5Decode32(md5);
        LogUtil.e(TAG, id);
        // Sends the id, the fixed type go_dear and the session id; a failure is only logged, and
        // no dialog appears.
        Api.HOMEAPI.shareInfo(id, "go_dear", Http.sessionId).enqueue(new CallBack<ShareDto>() {
            @Override
            public void success(ShareDto dto) {
                // Stored before any dialog opens, so that Share can read its URL, title and
                // description.
                shareDto = dto;
                // An empty thumbnail URL shares at once with an empty path. Otherwise the image is
                // saved under the camera folder, named by this request's timestamp, and sharing
                // waits for the download to complete. A failed download shares with an empty path.
                if (dto.getThumbData().equals("")) {
                    Share("");
                } else {
                    FileDownloadUtils.getInstance().startDownLoadFileSingle(dto.getThumbData().toString(),
                            "/storage/emulated/0/DCIM/Camera/" + timestamp + ".jpg", new FileDownloadUtils.FileDownLoaderCallBack() {
                                @Override
                                public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                public void downLoadCompleted(BaseDownloadTask task) {
                                    LogUtil.e(TAG, "下载完成");
                                    Share("/storage/emulated/0/DCIM/Camera/" + timestamp + ".jpg");
                                }

                                @Override
                                public void downLoadError(BaseDownloadTask task, Throwable e) {
                                    Share("");
                                }
                            });
                }
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(msg.toString());
            }
        });
    }

    /**
     * One page of the feed: its player and its root view.
     */
    public class VideoViewHolder extends BaseRecAdapter.BaseRecViewHolder {
        public MyVideoPlayer mp_video;
        public View rootView;

        public VideoViewHolder(View viewByRes) {
            super(viewByRes);
            this.rootView = viewByRes;
            mp_video = (MyVideoPlayer) viewByRes.findViewById(R.id.mp_video);
        }
    }

    /**
     * Binds each URL string to a full-page player.
     */
    class ListVideoAdapter extends BaseRecAdapter<String, VideoViewHolder> {

        public ListVideoAdapter(List<String> data) {
            super(data);
        }

        @Override
        public void onHolder(VideoViewHolder holder, String bean, int position) {
            // Forces each item to the full height of the RecyclerView, so the snap helper pages
            // exactly one video per screen.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            String url = bean;
            // The label uses the zero-based position; the first item reads 第0个视频.
            holder.mp_video.setUp(url, "第" + position + "个视频", 0);
            holder.mp_video.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
            // Playback starts on bind for the current page, so the page scrolled to at start plays
            // without needing a scroll event.
            if (position == currentPosition) {
                holder.mp_video.startVideo();
            }
            // Glide is given the video URL itself as the source of the thumbnail.
            Glide.with(context).load(url).into(holder.mp_video.thumbImageView);


        }

        @Override
        public VideoViewHolder onCreateHolder() {
            // Each holder inflates item_video, which must contain a player with the id mp_video.
            return new VideoViewHolder(getViewByRes(R.layout.item_video));
        }
    }

    /**
     * Opens the share dialog; the WeChat message is built only when the user picks a target, from
     * shareDto and the thumbnail at path.
     */
    private void Share(String path) {
        ShareDialog shareDialog = new ShareDialog(VideoActivity.this, type -> {//1微信好友，其他为微信朋友圈
            WXWebpageObject webpage = new WXWebpageObject();
            // Reads the shareDto stored by getDataShare's success callback, so Share only runs
            // after that call has answered.
            webpage.webpageUrl = shareDto.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareDto.getTitle();
            msg.description = shareDto.getDescription();
            Bitmap thumb = null;
            // The bundled image is used when the share URL or path is empty. Otherwise the
            // thumbnail is decoded from the downloaded file at path.
            if (shareDto.getUrl().equals("") || path.equals("")) {
                thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimg);
            } else {
                try {
                    thumb = BitmapFactory.decodeFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            msg.thumbData = Util.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags this request as its transaction.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The chosen scene is saved under the Hawk key share, so the later success event can
            // tell a chat share (haoyou) from a timeline share (pengyoujuan).
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
                Hawk.put("share", "haoyou");
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                Hawk.put("share", "pengyoujuan");
            }
            MyApplication.mWXapi.sendReq(req);
        });
        shareDialog.show();
    }

    /**
     * EventBus delivers every posted object here on the main thread; only an object whose toString
     * is 分享成功 is handled.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object o) {
        if (o.toString().equals("分享成功")) {
            showToast("分享成功");
            // A chat share stops after the toast; only a timeline share goes on to report to the
            // server.
            if (Hawk.get("share").toString().equals("haoyou")) {
                return;
            }
            // Builds a digest string the same way as getDataShare, but from just the two pairs
            // sdk_token and time.
            long timestamp = System.currentTimeMillis();
            String s = "" + timestamp;
            Map<String, String> p = new HashMap<>();
            p.put("sdk_token", Http.sessionId);
            p.put("time", s);
            Map<String, String> C = Util.sortByKeyAsc(p);
            String prefiexd = "";
            for (Map.Entry<String, String> map : C.entrySet()) {
                prefiexd += map.getKey() + "=" + map.getValue() + "&";
            }
            prefiexd = prefiexd.substring(0, prefiexd.length() - 1) + "SIGN_SECRET_PLACEHOLDER";
            String md5 = prefiexd;
            md5 = Util.md5Decode32(md5);

            // Reports the share with the session id; the result is ignored, and failures are only
            // logged.
            Api.HOMEAPI.share(Http.sessionId).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void success(EmptyDto dto) {
                }

                @Override
                public void fail(String code, String msg) {
                    LogUtil.e(msg.toString());
                }
            });
        }
    }

    /**
     * Turns sensor rotation in degrees into a requested screen orientation.
     */
    class MyOrientoinListener extends OrientationEventListener {
        public MyOrientoinListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // 获取当前屏幕方向
            int type = getResources().getConfiguration().orientation;
            // Example: 10° or 330° asks for portrait unless the screen is already portrait, and
            // 270° asks for landscape. Values from 45 to 225, exactly 315, and the -1 that
            // OrientationEventListener reports when the device lies flat change nothing.
            if (((rotation >= 0) && (rotation < 45)) || (rotation > 315)) {
                // 设置竖屏
                if (type != Configuration.ORIENTATION_PORTRAIT && rotation != 9) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (((rotation > 225) && (rotation < 315))) {
                // 设置横屏
                if (type != Configuration.ORIENTATION_UNDEFINED) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume broadcasts the action MusicService.ACTTION_CONTROL with command 14.
        super.onResume();
        //向MusicService发送控制广播
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 14);
        sendBroadcast(intent);
    }
}
