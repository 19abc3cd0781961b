/*
 * Shows a picture book as swipeable full-page images and reads each page aloud from its audio URL
 * with one shared MediaPlayer. init creates the player and starts the book-detail request. The
 * request's success callback fills in the title, the page counter, the page listener and the
 * adapter, then plays the first page. pageIndex is shared by the page listener, autoPlay and the
 * completion listener. When a page's audio ends the pager moves on, and the resulting page
 * selection plays the next page, so a book reads through to its last page without further taps.
 */
package com.example.teduparent.Ui.Home;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class BookListenActivity extends BaseActivity {
    @BindView(R.id.tv_title2)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    /**
     * Book to load, taken from the "bookId" extra; it is "" when the extra is absent.
     */
    private String bookId;
    private String TAG = "BookListenActivity";
    private BookDetailDto bookDetailDto;
    /**
     * Zero-based index of the page whose audio autoPlay uses; it follows the pager's selection and
     * the completion listener's advance.
     */
    private int pageIndex = 0;
    private MediaPlayer mediaPlayer;


    @Override
    protected int getViewId() {
        return R.layout.activity_picture_book_listen;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        bookId = bundle.getString("bookId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#6279FE");
        // The player must exist before getData, because the success callback ends in autoPlay.
        mediaPlayer = new MediaPlayer();
        getData();
    }

    private void getData() {
        //sdk_token，book_id，time
        long intTime = System.currentTimeMillis();
        String time = intTime + "";
        Map<String, String> par = new HashMap<>();
        par.put("sdk_token", Http.sessionId);
        par.put("book_id", bookId);
        par.put("time", time);
        par = Util.sortByKeyAsc(par);
        // The loop appends "&" after every entry, so the substring only drops the last one; e.g.
        // book_id=7, sdk_token=s and time=100 give "book_id=7&sdk_token=s&time=100".
        String sToString = "";
        for (Map.Entry<String, String> entry : par.entrySet()) {
            sToString += entry.getKey() + "=" + entry.getValue() + "&";
        }
        sToString = sToString.substring(0, sToString.length() - 1);
        Util.md5Decode32(sToString + "SIGN_KEY_PLACEHOLDER");

        showLoading();
        Api.HOMEAPI.getBookDetail(Http.sessionId, bookId).enqueue(new CallBack<BookDetailDto>() {
            @Override
            public void success(BookDetailDto response) {
                dismissLoading();
                bookDetailDto = response;
                tvTitle.setText(response.getBook_name());
                // The counter is one-based over the total, e.g. "1/8" for an eight-page book.
                tvPage.setText("1/" + response.getDetail().size());
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // i is zero-based, so the third of five pages reads "3/5".
                        tvPage.setText(i + 1 + "/" + response.getDetail().size());
                        pageIndex = i;
                        // Stopping here restores the idle speaker icon; autoPlay then resets the
                        // player for the new page anyway.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                        }
                        // autoPlay runs on the main thread here, as it does from the load callback
                        // and the speaker button.
                        autoPlay();

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // Each page is a fresh ImageView returned as its own key, which is why
                // isViewFromObject compares by identity and destroyItem removes that same view.
                viewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return response.getDetail().size();
                    }

                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                        return view == o;
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        ImageView iv = new ImageView(BookListenActivity.this);
                        GlideUtil.loadPicture(response.getDetail().get(position).getImg(), iv);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        container.addView(iv);
                        return iv;
                    }

                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        container.removeView((View) object);
                    }
                });
                // Plays page 0 directly, as the loaded pager opens on it.
                autoPlay();
            }

            // A failed request only hides the loading indicator; the pager gets no adapter and
            // nothing plays.
            @Override
            public void fail(String code, String message) {
                dismissLoading();
            }
        });
    }


    private void autoPlay() {
        // Plays the audio of page pageIndex from its start. reset returns the player to idle so
        // setDataSource is accepted after a stop or a finished track; prepareAsync loads without
        // blocking, and the prepared listener starts playback and shows the animated icon. Any
        // exception, including a null bookDetailDto when the speaker is tapped before the data
        // arrives, is caught and printed, and nothing plays.
        try {
            LogUtil.e(TAG, "pageIndex:" + pageIndex + "getAudio:" + bookDetailDto.getDetail().get(pageIndex).getAudio());
            mediaPlayer.reset();
            mediaPlayer.setDataSource(bookDetailDto.getDetail().get(pageIndex).getAudio());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                GlideUtil.loadPicture(R.drawable.bofanging1, ivSpeaker);
            });
            // Unless this was the last page, the pager advances and setCurrentItem fires
            // onPageSelected, which calls autoPlay for the new page; with three pages, finishing
            // index 0 moves to 1, finishing 1 moves to 2, and finishing 2 stops.
            mediaPlayer.setOnCompletionListener(mp -> {
                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                if (pageIndex != bookDetailDto.getDetail().size() - 1) {
                    pageIndex += 1;
                    viewPager.setCurrentItem(pageIndex);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // release frees the player's native resources; the field is then cleared so this check
        // skips a second release.
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_back2, R.id.iv_speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            // The speaker toggles: a playing track is stopped and the icon restored, otherwise the
            // current page is replayed from its start.
            case R.id.iv_speaker:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                } else {
                    autoPlay();
                }
                break;
            default:
                break;
        }
    }
}
