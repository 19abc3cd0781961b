package com.example.teduparent.Ui.Course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.teduparent.AppTest;
import com.example.teduparent.Dialog.ShareDialog;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Ui.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

public class StudyJobsTest extends AppTest {

    private static View row(Activity a, int pos) {
        return row(a.getWindow().getDecorView(), pos);
    }

    /** Lays the list out once its rows arrived and returns the row at pos. */
    private static View row(View root, int pos) {
        // The adapter must already be set, or the wait throws. It ends once there are more than
        // pos rows.
        RecyclerView rv = root.findViewById(R.id.rv);
        waitUntil("row " + pos, () -> rv.getAdapter().getItemCount() > pos);
        // The 1080 by 4000 layout is what creates view holders; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static Intent opened(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Falls back to an empty Intent, so screen and getStringExtra yield null instead of
        // throwing when nothing started.
        return i == null ? new Intent() : i;
    }

    private static String screen(Intent i) {
        // An explicit Intent gives the class name after the last dot, for example
        // ".Ui.Course.CourseWebActivity" gives "CourseWebActivity". An implicit one gives its
        // action.
        return i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Set by studyTab; the Study tab tests read started screens from it.
     */
    private MainActivity main;

    /** The logged-in parent's Study tab, once its page list arrived. */
    private View studyTab() {
        loginAsDemo();
        main = start(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.rb_course);
        // The course item must move the pager to page 1, the Study page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        Fragment study = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StudyFragment).findFirst().get();
        // Reads the fragment's private studyTabDto by reflection; it is set once the page list has
        // arrived.
        waitUntil("study tabs", () -> ReflectionHelpers.getField(study, "studyTabDto") != null);
        return study.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitOpened(Activity from) {
        Intent[] i = new Intent[1];
        // Unlike opened this polls, since the screen may start later than the click; the one-slot
        // array carries the Intent out of the lambda.
        waitUntil("a screen from " + from.getClass().getSimpleName(), () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The page's web view once addWeb ran (it hooks the client up, then loads the URL). */
    private static WebView webView(Activity page) {
        WebView wv = page.findViewById(R.id.webView);
        waitUntil("page", () -> shadowOf(wv).getWebViewClient() != null);
        return wv;
    }

    @Test
    public void C1_studyTabOpensMyCoursesCalendarClassAndLeave() {
        View tab = studyTab();
        // Rows and expected pages pair by index. The regex cuts the URL to the part after "web/"
        // when followed by the demo token, so ".../web/calendar?sdk_token=" plus the token gives
        // "calendar".
        int[] rows = {R.id.ll01, R.id.ll02, R.id.ll03, R.id.ll04};
        String[] pages = {"CourseWebActivity mycourse", "WebViewActivity calendar", "WebViewActivity myclass", "WebViewActivity leave"};
        for (int i = 0; i < rows.length; i++) {
            click(tab, rows[i]);
            Intent page = opened(main);
            assertEquals(pages[i], screen(page) + " " + page.getStringExtra("URL").replaceAll(".*web/(\\w+)\\?sdk_token=" + DEMO_TOKEN, "$1"));
        }
    }

    @Test
    public void C2_coursesByKindOpenTheCoursePageAndTheOfflineBooks() {
        View tab = studyTab();
        click(tab, R.id.iv01);
        RecomActivity online = next(main, RecomActivity.class);
        row(online, 0).performClick();
        Intent page = opened(online);
        assertEquals("WebViewActivity", screen(page));
        assertTrue(page.getStringExtra("URL").endsWith("web/course/801"));

        // With is_offline set to "1", the second kind's list leads through a book list to a video
        // screen instead of a web page.
        Hawk.put("is_offline", "1");
        click(tab, R.id.iv02);
        RecomActivity special = next(main, RecomActivity.class);
        row(special, 0).performClick();
        ShowTitleActivity books = next(special, ShowTitleActivity.class);
        row(books, 1).performClick();
        ShowActivity show = next(books, ShowActivity.class);
        row(show, 0).performClick();
        Intent video = opened(show);
        assertEquals("VideoActivity", screen(video));
        assertEquals("Floppy's Phonics", video.getStringExtra("title"));
    }

    @Test
    public void C3_openClassTabsListTheClassesOfEachKind() {
        click(studyTab(), R.id.iv03);
        Public2Activity pub = next(main, Public2Activity.class);
        waitUntil("tabs", () -> pub.getSupportFragmentManager().getFragments().size() > 0);
        row(pub.getSupportFragmentManager().getFragments().get(0).getView(), 0).performClick();
        Intent page = opened(pub);
        assertTrue(page.getStringExtra("URL").endsWith("web/open/901"));
        assertEquals("world_list", page.getStringExtra("type"));
    }

    @Test
    public void C4_aiLessonsOfTheFirstLevelOpenTheirCoursePage() {
        click(studyTab(), R.id.iv04);
        AiActivity2 ai = next(main, AiActivity2.class);
        // The click goes to item_enter inside row 0, not the row itself, and also fills the level
        // label.
        click(row(ai, 0), R.id.item_enter);
        assertEquals("AI Level 1", text(ai.getWindow().getDecorView(), R.id.tv_lv));
        Intent page = opened(ai);
        assertEquals("CourseWebActivity", screen(page));
        assertTrue(page.getStringExtra("URL").endsWith("web/ai/1101"));
    }

    @Test
    public void C5_myCoursesPageScoresSpeakingPractice() {
        click(studyTab(), R.id.ll01);
        CourseWebActivity page = next(main, CourseWebActivity.class);
        WebView wv = webView(page);
        CourseWebActivity bridge = (CourseWebActivity) shadowOf(wv).getJavascriptInterface("Android");
        // The microphone condition comes from the base class and turns true once the recording is
        // heard.
        BooleanSupplier heard = microphone();
        bridge.selfTestingRecord("Hello");
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the child speaking", heard);
        bridge.selfTestingStopRecord();
        // The page must receive a mobilSystem call whose first value is 0.0 followed by a wav path
        // under taisdk.
        waitUntil("score and take sent to the page", () -> shadowOf(wv).getLastLoadedUrl().matches("javascript:mobilSystem\\(0.0,.*taisdk/.*wav.*"));
    }

    @Test
    public void loggedOutStudyTabAsksForLogin() {
        MainActivity m = start(MainActivity.class, null);
        // Drains whatever the launch started, so the next Intent read is the one the tab click
        // caused.
        while (shadowOf(m).getNextStartedActivity() != null) {
        }
        ((BottomNavigationView) m.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.rb_course);
        assertEquals("LoginActivity", screen(opened(m)));
        assertEquals(0, ((ViewPager) m.findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    @Test
    public void coursePageClassLinksOpenTheLiveClassOfTheirType() {
        loginAsDemo();
        CourseWebActivity page = start(CourseWebActivity.class, new Intent().putExtra("URL", server.baseUrl() + "web/ai/1101"));
        WebView wv = webView(page);
        // Columns are class hour, link type, expected screen and expected parent extra; for
        // example type "4-3" opens CoursingOpenActivity with parent "1". The assertion message is
        // the type.
        String[][] links = {{"501", "1", "CoursingActivity", null}, {"501", "2", "CoursingActivity", null},
                {"501", "4-1", "CourseMonitorActivity", null}, {"501", "4-2", "CourseMonitorActivity", null},
                {"503", "3", "CoursingOpenActivity", "0"}, {"503", "4-3", "CoursingOpenActivity", "1"},
                {"504", "6", "CoursingProxyActivity", "0"}, {"504", "4-6", "CoursingProxyActivity", "1"}};
        for (String[] l : links) {
            shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "rms://openClass?class_hour_id=" + l[0] + "&type=" + l[1]);
            Intent i = waitOpened(page);
            assertEquals(l[1], l[2] + " " + l[0] + " " + l[3], screen(i) + " " + i.getStringExtra("classHourId") + " " + i.getStringExtra("parent"));
        }
        int reloads = shadowOf(wv).getReloadInvocations();
        // Hour 502 produces the toast instead of a screen and reloads the page exactly once.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "rms://openClass?class_hour_id=502&type=1");
        waitForToast("已经过了开课时间");
        assertEquals(reloads + 1, shadowOf(wv).getReloadInvocations());
    }

    @Test
    public void coursePageLinksOpenVideosTestsAndTheatre() {
        loginAsDemo();
        CourseWebActivity page = start(CourseWebActivity.class, new Intent().putExtra("URL", server.baseUrl() + "web/ai/1101"));
        WebView wv = webView(page);
        String v = server.baseUrl() + "media/ready301.mp4";
        // Columns are link, expected screen, then two pairs of extra key and expected value.
        String[][] links = {{"rms://openClass?ready=" + v + "&class_hour_id=501&course_hour_id=301", "VideoReadyActivity", "VideoUrl", v, "course_hour_id", "301"},
                {"rms://openClass?playback=" + v, "VideoActivity", "VideoUrl", v, "VideoUrl", v},
                {"rms://openUnitTesting?subject_id=601", "TopticActivity", "subjectId", "601", "subjectId", "601"},
                {"rms://openTheater?theater_id=701&course_hour_id=301", "TheaterStartActivity", "id", "301", "id", "301"}};
        for (String[] l : links) {
            shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, l[0]);
            Intent i = opened(page);
            assertEquals(l[0], l[1] + l[3] + l[5], screen(i) + i.getStringExtra(l[2]) + i.getStringExtra(l[4]));
        }
        // A plain link under the server's base URL is loaded in the same web view rather than
        // started as a screen.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, server.baseUrl() + "web/ai/1102");
        assertEquals(server.baseUrl() + "web/ai/1102", shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void coursePageBridgeShowsTheCameraPlaysMusicAndFinishes() {
        loginAsDemo();
        CourseWebActivity page = start(CourseWebActivity.class, new Intent().putExtra("URL", server.baseUrl() + "web/ai/1101"));
        WebView wv = webView(page);
        CourseWebActivity bridge = (CourseWebActivity) shadowOf(wv).getJavascriptInterface("Android");
        View camera = page.findViewById(R.id.rl_camera);
        bridge.openCamera();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, camera.getVisibility());
        bridge.closeCamera();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, camera.getVisibility());
        String song = server.baseUrl() + "media/song1.mp3";
        // Gives the song a 1000 ms duration, so after two seconds of looper time the page has been
        // sent client_audio_duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(1000, 0));
        bridge.playBgMusic(song);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("javascript:client_audio_duration()", shadowOf(wv).getLastLoadedUrl());
        // Finish must also release the camera field.
        bridge.Finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertNull(page.mCamera);
    }

    @Test
    public void aiWebPagesLoadAndShowTheCameraOnRequest() {
        String url = server.baseUrl() + "web/ai/301";
        // Both WebViewAiActivity classes, one in this package and one in Ui.Home, must behave
        // alike.
        for (Class<? extends Activity> c : Arrays.asList(WebViewAiActivity.class, com.example.teduparent.Ui.Home.WebViewAiActivity.class)) {
            Activity page = start(c, new Intent().putExtra("URL", url));
            WebView wv = webView(page);
            assertEquals(url, shadowOf(wv).getLastLoadedUrl());
            shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://other.example/page"); // another site: the browser, not this bridge
            assertEquals(url, shadowOf(wv).getLastLoadedUrl());
            assertEquals("https://other.example/page", shadowOf(page).getNextStartedActivity().getDataString());
            ReflectionHelpers.callInstanceMethod(shadowOf(wv).getJavascriptInterface("Android"), "openCamera");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, page.findViewById(R.id.rl_camera).getVisibility());
        }
    }

    @Test
    public void C10_webPageSharedToTimelineEarnsPoints() {
        loginAsDemo();
        WebViewActivity page = start(WebViewActivity.class, new Intent().putExtra("URL", server.baseUrl() + "web/course/801")
                .putExtra("share", true).putExtra("id", "801").putExtra("type", "open_list"));
        page.findViewById(R.id.iv_right3).performClick();
        waitUntil("share sheet", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_pengyouquan).performClick();
        // The successful share reply should make the server append a share event worth 10 points
        // to the user's integral_log.
        wechatReplies(new SendMessageToWX.Resp());
        JsonArray log = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("integral_log");
        waitUntil("points for the share", () -> log.get(log.size() - 1).toString().contains("\"event\":\"分享\",\"value\":\"10\""));
    }

    @Test
    public void webPageLinksOpenPaymentAppsAndPlayback() {
        WebViewActivity page = start(WebViewActivity.class, new Intent().putExtra("URL", server.baseUrl() + "web/orders"));
        WebView wv = page.findViewById(R.id.web_view);
        // With no payment app installed the link only raises the toast.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "weixin://wap/pay?prepayid=1");
        waitForToast("请下载微信客户端，以便完成支付！");
        PackageInfo ali = new PackageInfo();
        ali.packageName = "com.eg.android.AlipayGphone";
        // Once the named package is installed, the matching link starts a screen carrying the link
        // as its data.
        shadowOf(page.getPackageManager()).installPackage(ali);
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "alipays://platformapi/startApp?x=1");
        assertEquals("alipays://platformapi/startApp?x=1", opened(page).getDataString());
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "rms://openClass?playback=" + server.baseUrl() + "media/vod501.mp4");
        Intent video = opened(page);
        assertEquals("VideoActivity", screen(video));
        assertEquals(server.baseUrl() + "media/vod501.mp4", video.getStringExtra("VideoUrl"));
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, server.baseUrl() + "web/orders/2");
        assertEquals(server.baseUrl() + "web/orders/2", shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void webPageBridgeSetsTitleFinishesAndOpensFeedback() {
        WebViewActivity page = start(WebViewActivity.class, new Intent().putExtra("URL", server.baseUrl() + "web/myclass")
                .putExtra("feedback", true).putExtra("feedbackUrl", server.baseUrl() + "web/feedback"));
        page.findViewById(R.id.tv_right3).performClick();
        Intent fb = opened(page);
        assertEquals("FeedbackActivity", screen(fb));
        assertTrue(fb.getStringExtra("URL").endsWith("web/feedback"));
        WebViewActivity bridge = (WebViewActivity) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Android");
        // SetTitle shows the given title; with "0" as its second value the title bar ll_title_bar3
        // is hidden.
        bridge.SetTitle("我的班级", "0");
        assertEquals("我的班级", text(page.getWindow().getDecorView(), R.id.tv_title3));
        assertEquals(View.GONE, page.findViewById(R.id.ll_title_bar3).getVisibility());
        bridge.Finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
