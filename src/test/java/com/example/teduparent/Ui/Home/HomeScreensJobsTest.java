/*
 * Drives the Home-side screens of the app end to end against the test server inherited from
 * AppTest, logged in as the demo user, and checks what each screen shows, which screen it opens
 * with which extras, and what the server records. Each test starts a screen, waits for its list
 * rows or pager pages, clicks them, and asserts on the started intent, the video URL being played,
 * or the server's JSON data. Shared helpers wrap the recurring waits: a pager page's view, the
 * intent that opened a given screen, and the full WeChat share flow. Several tests edit
 * server.data before starting a screen, so the screen loads that changed fixture.
 */
package com.example.teduparent.Ui.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.teduparent.AppTest;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Ui.Home.jiaoziVideo.MyVideoPlayer;
import com.example.teduparent.Ui.Mine.ImageActivity;
import com.example.teduparent.Ui.Mine.MessageActivity;
import com.example.teduparent.Ui.Mine.MessageWebActivity;
import com.example.teduparent.Ui.WebViewActivity;
import com.danikula.videocache.ProxyCacheUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class HomeScreensJobsTest extends AppTest {


    /**
     * Runs before every test, so each screen starts with a session and the demo user's data.
     */
    @Before
    public void login() {
        loginAsDemo();
    }

    /**
     * The demo user is the first entry of the fixture's users array; tests read points,
     * read-messages and other server-side effects from this object.
     */
    private JsonObject demo() {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The view of page i of the screen's pager. */
    private static View page(Activity a, int i) {
        ViewPager vp = a.findViewById(R.id.vp);
        // The adapter is set and each fragment's view created asynchronously, so the page is only
        // returned once both exist; reading it earlier could yield null.
        waitUntil("page " + i, () -> vp.getAdapter() != null && ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView() != null);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /** The intent with which the screen opened the given screen. */
    private static Intent opened(Activity from, Class<?> screen) {
        // A one-slot array lets the lambda below store its result, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            Intent i;
            // Drains every intent started so far and keeps the last one aimed at the wanted
            // screen; the condition is retried, so a later matching start still gets picked up.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A home list as HomeFragment holds it from index.index: the shows of that type. */
    private ArrayList<Parcelable> shows(String type, Class<? extends Parcelable> c) {
        // Rebuilds the list the screen would receive by filtering the fixture's shows on their
        // type field and parsing each with Gson into the given Parcelable class, in fixture order.
        ArrayList<Parcelable> r = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("shows"))
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) r.add(new Gson().fromJson(e, c));
        return r;
    }

    /**
     * Returns the URL loaded in the video player of row i, after passing the expected row count n
     * to row.
     */
    private static String playing(VideoActivity v, int n, int i) {
        return ((MyVideoPlayer) row(v.findViewById(R.id.rv), n, i).findViewById(R.id.mp_video)).jzDataSource.getCurrentUrl().toString();
    }

    /** Opens the share dialog of the video screen and shares to the chosen WeChat target. */
    private static void share(VideoActivity video, int target) {
        video.findViewById(R.id.iv_right2).performClick();
        waitUntil("share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
        // Feeds a success response as WeChat's reply to the share request, and the flow then waits
        // for the share-success toast.
        wechatReplies(new SendMessageToWX.Resp());
        waitForToast("分享成功");
    }

    @Test
    public void B7_placementTestRecordsAndPlaysThroughBridge() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so the recording step does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        String url = Http.basewebUrl + "#/opt_testing/index?sdk_token=" + Http.sessionId + "&nickname_zh=" + Http.nickname_zh;
        WebViewTopicActivity2 screen = start(WebViewTopicActivity2.class, new Intent().putExtra("URL", url));
        WebView web = screen.findViewById(R.id.webView);
        waitUntil("test page", () -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // The page's JavaScript interface named "Android" is the activity itself, so the test
        // calls the bridge methods directly as the page would.
        WebViewTopicActivity2 js = (WebViewTopicActivity2) shadowOf(web).getJavascriptInterface("Android");
        // Returns a check that turns true once audio reaches the simulated microphone, so the test
        // can wait for recording to actually start.
        BooleanSupplier heard = microphone();
        js.selfTestingRecord("Hello");
        waitUntil("the child speaking", heard);
        js.selfTestingStopRecord();
        waitUntil("score to page", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:mobilSystem("));
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The result reaches the page as a javascript: URL whose argument is quoted; the text
        // between the first and last single quote is the file URL of the recording.
        String take = loaded.substring(loaded.indexOf('\'') + 1, loaded.lastIndexOf('\''));
        assertTrue(take.startsWith("file:") && take.endsWith(".wav"));
        // Registers a 500 ms duration for that file with the shadow media player, so it can
        // prepare and play it; idling one second then lets the 500 ms playback finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take), new ShadowMediaPlayer.MediaInfo(500, 0));
        js.selfTestingPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("played", () -> shadowOf(web).getLastLoadedUrl().equals("javascript:client_audio_duration()"));
        // A link on the app's own web base stays inside this WebView and is loaded there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Http.basewebUrl + "#/opt_testing/result");
        assertEquals(Http.basewebUrl + "#/opt_testing/result", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page"); // another site: the browser, not this bridge
        assertEquals(Http.basewebUrl + "#/opt_testing/result", shadowOf(web).getLastLoadedUrl());
        // The foreign link is handed to another activity instead, with the URL as its intent data.
        assertEquals("https://other.example/page", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void B8_guestTalkPlaysInDetail() {
        MotherActivity screen = start(MotherActivity.class, null);
        // Waits for the banner to hold its single item, which shows the screen's data has arrived
        // before rows are clicked.
        waitUntil("banner", () -> ((BGABanner) screen.findViewById(R.id.banner)).getItemCount() == 1);
        row(page(screen, 1).findViewById(R.id.rv), 2, 1).performClick();
        MotherDetailActivity detail = next(screen, MotherDetailActivity.class);
        waitUntil("guest shown", () -> text(detail.getWindow().getDecorView(), R.id.tv_title2).equals("Mike"));
        // The detail screen's player gets the second guest's video, g2.mp4, from the server's
        // media path.
        assertEquals(server.baseUrl() + "media/g2.mp4", ((MyVideoPlayer) detail.findViewById(R.id.mp_video)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void B9_teacherVideoSharedToTimelineEarnsPoints() {
        TeacherActivity screen = start(TeacherActivity.class, null);
        row(screen.findViewById(R.id.rv), 2, 1).performClick();
        VideoActivity video = next(screen, VideoActivity.class);
        assertEquals(server.baseUrl() + "media/t2.mp4", playing(video, 2, 1));
        share(video, R.id.ll_pengyouquan);
        // The demo user starts with 300 points; a timeline share should raise this to 310, a gain
        // of 10.
        waitUntil("points for sharing", () -> demo().get("integral").getAsInt() == 310);
    }

    @Test
    public void shareToFriendEarnsNoPoints() {
        // Starts the video screen directly with the type "2" shows, position 0 and the share flag,
        // without going through a list.
        VideoActivity video = start(VideoActivity.class, new Intent().putExtra("position", 0).putExtra("share", true)
                .putParcelableArrayListExtra("mStyleData", shows("2", HomeDto.GoDearBean.class)));
        share(video, R.id.ll_haoyou);
        // The chosen share target is stored in Hawk under "share", here "haoyou" for the friend
        // target.
        assertEquals("haoyou", Hawk.get("share"));
        // Idling one second gives any points request time to arrive; the total must still be 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300, demo().get("integral").getAsInt());
    }

    @Test
    public void B10_showcaseColumnOpensVideo() {
        StyleActivity screen = start(StyleActivity.class, null);
        row(page(screen, 1).findViewById(R.id.rv), 1, 0).performClick();
        VideoActivity video = next(screen, VideoActivity.class);
        // The second column's first row should open the showcase video s2.mp4.
        assertEquals(server.baseUrl() + "media/s2.mp4", playing(video, 1, 0));
    }

    @Test
    public void B11_guideVideoOrGuideImages() {
        MainActivity main = start(MainActivity.class, null);
        row(main.findViewById(R.id.rv_guide), 2, 1).performClick();
        Intent played = next(main, VideoActivity.class).getIntent();
        // The main screen passes the whole guide list plus a position; the test checks that the
        // entry at that position is p1.mp4.
        ArrayList<HomeDto.ParentBean> videos = played.getParcelableArrayListExtra("mGuideData");
        assertEquals(server.baseUrl() + "media/p1.mp4", videos.get(played.getIntExtra("position", -1)).getVideo());

        GuideActivity screen = start(GuideActivity.class, null);
        row(page(screen, 0).findViewById(R.id.rv), 1, 0).performClick();
        String guide = server.baseUrl() + "media/p1.mp4", url = playing(next(screen, VideoActivity.class), 1, 0);
        // The video cache library names a cached file after the MD5 of its source URL, so a second
        // play of p1.mp4 may be served from that file rather than the server URL.
        assertTrue(url, url.equals(guide) || url.endsWith("/" + ProxyCacheUtils.computeMD5(guide) + ".mp4")); // or cached by the first play
        row(page(screen, 1).findViewById(R.id.rv), 1, 0).performClick();
        ImageActivity images = next(screen, ImageActivity.class);
        ViewPager vp = images.findViewById(R.id.vp);
        // The guide images screen is ready once its pager holds one page.
        waitUntil("guide images", () -> vp.getAdapter() != null && vp.getAdapter().getCount() == 1);
    }

    @Test
    public void B11_guideTabPagesOnAfterSwitchingBack() {
        JsonArray shows = server.data.getAsJsonArray("shows");
        for (int i = 0; i < 24; i++) {
            // Copies of one column-111 video, each given a distinct id from 3000 up, lengthen that
            // column so it spans several pages.
            JsonObject more = shows.get(4).getAsJsonObject().deepCopy(); // a 育儿视频 (column 111) video
            more.addProperty("id", 3000 + i);
            shows.add(more);
        }
        GuideActivity screen = start(GuideActivity.class, null);
        View tab = page(screen, 0);
        RecyclerView rv = tab.findViewById(R.id.rv);
        // The tab first shows 10 rows; each pull-up from the end should add a page, giving 20 and
        // then 25, as the loop below expects.
        row(rv, 10, 0);
        for (int n : new int[]{20, 25}) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            pullUp(tab.findViewById(R.id.refresh_layout));
            row(rv, n, 0);
        }
        ViewPager vp = screen.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        // Switching away and back makes the tab reload from its first page, so it must show 10
        // rows again and page on to 20 with a fresh pull-up.
        vp.setCurrentItem(0); // the tab reloads its first page
        row(rv, 10, 0);
        rv.scrollToPosition(9);
        pullUp(tab.findViewById(R.id.refresh_layout));
        row(rv, 20, 0);
    }

    @Test
    public void B18_failedPullUpStopsTheSpinnerAndIsAskedAgain() {
        JsonArray open = server.data.getAsJsonArray("open_class");
        // Ten copies with ids 3000 to 3009 are added; the list then shows 10 rows, and 12 once
        // page two loads.
        for (int i = 0; i < 10; i++) {
            JsonObject more = open.get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", 3000 + i);
            open.add(more);
        }
        // A string where an array belongs makes the last entry, which falls on page two,
        // unreadable, so the first pull-up fails.
        open.get(open.size() - 1).getAsJsonObject().addProperty("header_imgs", "none"); // page 2 can't be read
        PublicActivity screen = start(PublicActivity.class, null);
        RefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        RecyclerView rv = screen.findViewById(R.id.rv);
        row(rv, 10, 0);
        rv.scrollToPosition(9);
        pullUp(refresh);
        waitForReplies();
        // After the failed reply the spinner must have stopped; otherwise the list would stay
        // stuck refreshing.
        assertFalse(refresh.isRefreshing());
        // With a readable empty array in place, the same pull-up is asked again and now brings the
        // list to 12 rows.
        open.get(open.size() - 1).getAsJsonObject().add("header_imgs", new JsonArray());
        pullUp(refresh);
        row(rv, 12, 0);
    }

    @Test
    public void B12_libraryOpensBook() {
        StudyDataActivity screen = start(StudyDataActivity.class, null);
        row(screen.findViewById(R.id.rv), 2, 0);
        row(screen.findViewById(R.id.rv_title), 2, 1).performClick();
        // Choosing the second title tab switches the book list; its first book then has id 203.
        row(screen.findViewById(R.id.rv), 1, 0).performClick();
        assertEquals("203", opened(screen, BookActivity.class).getStringExtra("bookId"));
        screen.findViewById(R.id.ll_read).performClick();
        BookListActivity list = next(screen, BookListActivity.class);
        row(list.findViewById(R.id.rv), 2, 1).performClick();
        // The full book list opens book 202 from its second row.
        assertEquals("202", opened(list, BookActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void B17_messageOpensAndIsRead() {
        MessageActivity screen = start(MessageActivity.class, null);
        // The click target is the row's item_press child, not the row view itself.
        row(screen.findViewById(R.id.rv), 2, 0).findViewById(R.id.item_press).performClick();
        MessageWebActivity message = next(screen, MessageWebActivity.class);
        assertTrue(text(message.getWindow().getDecorView(), R.id.tv_content).contains("您的孩子今天有一节外教课"));
        // Opening the message should make the server record one read message for the demo user.
        waitUntil("marked read", () -> demo().getAsJsonArray("read").size() == 1);
    }

    @Test
    public void webMessageOpensItsPage() {
        MessageActivity screen = start(MessageActivity.class, null);
        row(screen.findViewById(R.id.rv), 2, 1).findViewById(R.id.item_press).performClick();
        MessageWebActivity message = next(screen, MessageWebActivity.class);
        // The second message is a web message, so the screen loads its page URL instead of text
        // content.
        assertEquals(server.baseUrl() + "web/activity/1302", shadowOf((WebView) message.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void B18_directListsOpenWebPages() {
        Activity a = start(CultureActivity.class, null);
        row(a.findViewById(R.id.rv), 2, 1).performClick();
        assertEquals(server.baseUrl() + "web/open/912", opened(a, WebViewActivity.class).getStringExtra("URL"));
        a = start(CultureAllActivity.class, null);
        BGABanner banner = a.findViewById(R.id.banner);
        waitUntil("banner", () -> banner.getItemCount() == 1);
        row(page(a, 0).findViewById(R.id.rv), 1, 0).performClick();
        assertEquals(server.baseUrl() + "web/open/911", opened(a, WebViewActivity.class).getStringExtra("URL"));
        a = start(PublicActivity.class, null);
        row(a.findViewById(R.id.rv), 2, 0).performClick();
        assertEquals(server.baseUrl() + "web/open/901", opened(a, WebViewActivity.class).getStringExtra("URL"));
        a = start(ParentStudyActivity.class, null);
        row(a.findViewById(R.id.rv), 1, 0).performClick();
        // This screen passes the type "parent_study" to the web screen rather than a URL.
        assertEquals("parent_study", opened(a, WebViewActivity.class).getStringExtra("type"));
    }

    @Test
    public void emptyListsShowEmptyView() {
        // Empty shows and guests arrays leave the teacher list and the first talks page with no
        // rows, so their empty view must be shown.
        server.data.add("shows", new JsonArray());
        server.data.add("guests", new JsonArray());
        Activity teachers = start(TeacherActivity.class, null);
        waitUntil("teachers empty", () -> teachers.findViewById(R.id.ll_kongbai).getVisibility() == View.VISIBLE);
        Activity talks = start(MotherActivity.class, null);
        waitUntil("talks empty", () -> page(talks, 0).findViewById(R.id.ll_kongbai).getVisibility() == View.VISIBLE);
        // Replaces the levels with one level whose list comes back empty, so the library shows its
        // empty view.
        server.data.add("levels", new Gson().fromJson("[{\"id\":\"9\",\"type\":\"0\",\"title\":\"Level 9\"}]", JsonArray.class));
        Activity library = start(StudyDataActivity.class, null);
        waitUntil("library empty", () -> library.findViewById(R.id.ll_kongbai).getVisibility() == View.VISIBLE);
    }
}
