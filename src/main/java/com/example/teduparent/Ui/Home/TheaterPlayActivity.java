/*
 * Plays a theater work's clips one after another in landscape full screen, starting only when the
 * play button is tapped. The work comes from the bundle as TheaterDto.ListBean; currentIndex
 * tracks the clip, the completion listener advances it, and after the last clip the player resets
 * and the play button returns.
 */
package com.example.teduparent.Ui.Home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Dto.TheaterDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;
import com.library.activity.BaseActivity;

public class TheaterPlayActivity extends BaseActivity {
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.video)
    Video3Theater video;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    private TheaterDto.ListBean theaterDto;
    /**
     * Index into theaterDto.getVideo(); set back to 0 after the last clip so the next tap starts
     * from the first one.
     */
    private int currentIndex = 0;

    @Override
    protected void onGetBundle(Bundle bundle) {
        theaterDto = (TheaterDto.ListBean) bundle.getSerializable("theaterDto");

    }

    @Override
    protected int getViewId() {
        // Besides returning the layout, this sets landscape orientation and the fullscreen window
        // flag.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//用于全屏（隐藏顶部状态栏）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_theater_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        video.bottomContainer.setVisibility(View.GONE);
        if (theaterDto != null) {
            tvTitle.setText("作品名称：" + theaterDto.getTitle());
            tvName.setText("作者：" + theaterDto.getNickname_zh());
        }

        video.setAutoCompletionListener(() -> {
            // With three clips, completions move the index 0 to 1 to 2; when clip 2 ends the index
            // returns to 0, the player resets and the play button shows again.
            if (currentIndex < theaterDto.getVideo().size() - 1) {
                currentIndex += 1;
                video.reset();
                video.setUp(theaterDto.getVideo().get(currentIndex), "");
                Video3Theater.setVideoImageDisplayType(Video3Theater.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                video.startVideo();
            } else {
                currentIndex = 0;
                video.reset();
                ivPlay.setVisibility(View.VISIBLE);

            }
        });


    }

    @OnClick({R.id.iv_back2, R.id.iv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_play:
                ivPlay.setVisibility(View.GONE);

                video.setUp(theaterDto.getVideo().get(currentIndex), "");
                Video3Theater.setVideoImageDisplayType(Video3Theater.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                video.startVideo();

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the front.
        video.pause();
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
}
