/*
 * Plays a picture book page by page: each ViewPager page shows one detail image while a single
 * MediaPlayer plays that page's audio. getData fetches the book detail, then installs the page
 * listener and adapter and starts the audio for page 0. autoPlay prepares the audio for pageIndex,
 * and its completion callback moves the pager on. The pager's page listener then calls autoPlay
 * again, so playback runs to the last page unaided. The speaker button toggles playback, the
 * record button opens BookRecordActivity, and onDestroy releases the player.
 */
package com.example.teduparent.Ui.Home;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BookDetailDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BookListen2Activity extends BaseActivity {
    private String TAG = "BookListen2Activity";
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.tv_record)
    TextView tvRecord;

    private MediaPlayer mediaPlayer;
    private String bookId = "";
    private BookDetailDto bookDetailDto;
    /**
     * One audio path per page, read only when works is false; it must hold at least as many
     * entries as the book has pages.
     */
    private List<String> fileUrl = new ArrayList<>();
    /**
     * Zero-based index of the page on screen; autoPlay uses it to pick the audio.
     */
    private int pageIndex = 0;

    /**
     * Chooses the audio source: true reads each page's audio from the fetched detail's answer
     * list, false reads fileUrl.
     */
    private boolean works = false;


    @Override
    protected int getViewId() {
        return R.layout.activity_book_listen2;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        bookId = bundle.getString("bookId", "");
        fileUrl = bundle.getStringArrayList("fileUrl");
        works = bundle.getBoolean("works", false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#6279FE");
        // One player is reused for every page; autoPlay resets it before each new source.
        mediaPlayer = new MediaPlayer();
        getData();


    }

    private void getData() {
        long time = System.currentTimeMillis();
        String signs = "";
        String s_time = time + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("book_id", bookId);
        map.put("time", s_time);
        //升序排序
        Map sortmap = Util.sortByKeyAsc(map);
        //组装待加密的串
        Iterator it = sortmap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String key_v = (String) entry.getValue();
            signs = signs + key + "=" + key_v + "&";
        }
        signs = signs.substring(0, signs.length() - 1) + "SIGN_KEY_PLACEHOLDER";
        signs = Util.md5Decode32(signs);
        //签名认证
        showLoading();
        // The loading indicator is dismissed on both outcomes; on failure nothing else is set up,
        // so the pager and the audio stay empty.
        Api.HOMEAPI.getBookDetail(Http.sessionId, bookId).enqueue(new CallBack<BookDetailDto>() {
            @Override
            public void fail(String code, String msg) {
                dismissLoading();
            }

            @Override
            public void success(BookDetailDto data) {
                dismissLoading();
                bookDetailDto = data;
                setTitle(data.getBook_name());
                // The counter starts at one of N: a three-page book reads 1/3 here, and
                // onPageSelected(2) later sets 3/3.
                tvPage.setText("1/" + data.getDetail().size());
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        tvPage.setText((position + 1) + "/" + data.getDetail().size());
                        pageIndex = position;
                        // The previous page's audio is stopped and the idle icon restored before
                        // the new page's audio starts.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                        }
                        autoPlay();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                viewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return data.getDetail().size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        ImageView imageView = new ImageView(BookListen2Activity.this);
                        GlideUtil.loadPicture(data.getDetail().get(position).getImg(), imageView);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        container.addView(imageView);
                        return imageView;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }
                });
                // Audio for the first page is started here directly, since no page change has
                // taken place yet.
                autoPlay();
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    private void autoPlay() {
        try {
            // reset returns the player to idle, so a new source can be set whether it was playing,
            // stopped or finished.
            mediaPlayer.reset();
            if (works) {
                mediaPlayer.setDataSource(bookDetailDto.getAnswer().get(pageIndex).getAudio());
            } else {
                mediaPlayer.setDataSource(fileUrl.get(pageIndex));
            }//播放音频路径，可以是一个url地址，也可以是文件所在mp3的路径
            // Preparation is asynchronous and playback starts in the prepared callback. If setting
            // the source throws IOException, prepareAsync is skipped and the speaker icon stays
            // idle.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
            GlideUtil.loadPicture(R.drawable.bofanging1, ivSpeaker);
        });
        // After the last page (index size-1) playback just stops. On any other page, moving the
        // pager triggers onPageSelected, which starts the next page's audio; in a three-page book,
        // finishing index 1 moves to 2, and finishing 2 ends the chain.
        mediaPlayer.setOnCompletionListener(mp -> {
            GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
            if (pageIndex != bookDetailDto.getDetail().size()-1){
                pageIndex += 1;
                viewPager.setCurrentItem(pageIndex);
            }
        });
    }

    @OnClick({R.id.iv_back2, R.id.iv_speaker, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_speaker:
                // A tap while playing stops the audio; a tap while idle replays the current page
                // from the beginning through autoPlay.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);

                } else {
                    autoPlay();
                }
                break;
            case R.id.tv_record:
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                // Stores a replay flag in Hawk before opening the recording screen with the same
                // bookId.
                Hawk.put("replay",true);
                startActivity(bundle, BookRecordActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
