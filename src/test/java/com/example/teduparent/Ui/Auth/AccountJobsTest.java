/*
 * Drives the login, registration, password, WeChat, onboarding, session and update flows against
 * AppTest's server, as a user would. Each test types into fields, clicks or taps, and waits for
 * toasts and replies. It then checks which screen started next, what session Hawk and
 * Http.sessionId hold, and what server.data now records for the user. codeLogin and wechatLogin
 * walk the two login paths up to where the app routes the user, and several tests continue from
 * the screen they return. After each test AppTest puts server.data's top-level entries back from
 * its copy.
 */
package com.example.teduparent.Ui.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.teduparent.AppTest;
import com.example.teduparent.Dialog.ShareDialog;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Ui.Mine.SettingActivity;
import com.example.teduparent.wxapi.WXEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AccountJobsTest extends AppTest {

    /**
     * NEW_PHONE's code login leads to setting a password, so the server handles it as a new
     * account. OFFLINE_PHONE's code login leads to the child profile screen with its course picker
     * shown.
     */
    private static final String NEW_PHONE = "13900000001", OFFLINE_PHONE = "13800138002";

    @Before
    public void save() {
        // The nickname is static and outlives a test; emptying it makes A1's wait pass only once
        // this test's token login has set it.
        Http.nickname_zh = "";
    }

    @After
    public void restore() {
        // JUnit runs this before AppTest's logout, so posts left on the main looper run first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject user(String key, String value) {
        // A user lacking the key would make get return null and this line throw, so each user is
        // expected to carry it; the first match is returned.
        for (JsonElement e : server.data.getAsJsonArray("users"))
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Clicks and idles: ButterKnife drops clicks until its re-enable post has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: a touch down and up sent to the window at the middle of the view. */
    private static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        int[] at = new int[2];
        // The decor view takes window coordinates: a view at (100, 200) sized 300 by 80 is tapped
        // at (250, 240).
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time, so the touch is a tap and not a long press.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            a.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        // The view posts its click on ACTION_UP, so idling runs that click and whatever the click
        // posts in turn.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * setText passes through the field's input filters and text watchers, so filtering and button
     * state follow as when typing.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static View find(View root, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the argument,
        // or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Sets the open picker's first column and confirms. */
    private static void pick(int value) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the picker row as the third child of the content's first child, and the picker as
        // that row's first child, so this follows the dialog's layout.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        ((NumberPicker) row.getChildAt(0)).setValue(value);
        find(root, "确定").performClick();
    }

    /** Asks for a code on the login screen and logs in with it after accepting the agreement. */
    private LoginActivity codeLogin(String phone) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        // Asks the server for a code; the toast confirms it was sent before lastCode reads it.
        click(login, R.id.tv_code);
        waitForToast("验证码已发送，请注意查收");
        type(login, R.id.et_code, server.lastCode(phone));
        // This first submit comes before the agreement is accepted, so it only yields the reminder
        // toast.
        click(login, R.id.tv_complete);
        waitForToast("请先阅读和同意协议");
        waitForReplies(); // the agreement's reply may come after the code's
        click(login, R.id.tv_protocol);
        Dialog d = ShadowDialog.getLatestDialog();
        // The agreement dialog shows the text the server holds under "agreement".
        assertEquals(server.data.get("agreement").getAsString(), ((TextView) d.findViewById(R.id.tv_protocol)).getText().toString());
        click(d.findViewById(R.id.tv_ok));
        // The second submit, after accepting, performs the login; the caller waits for where the
        // app routes it.
        click(login, R.id.tv_complete);
        return login;
    }

    @Test
    public void A1_launchOpensMainStartsTheVideoDownloadAndLogsInAgain() {
        // A saved token makes the splash go on to MainActivity and log in again with that token,
        // which sets the nickname the wait looks for.
        Hawk.put("sdk_token", DEMO_TOKEN);
        SplashActivity splash = start(SplashActivity.class, null);
        next(splash, MainActivity.class);
        waitUntil("token login", () -> "汤姆".equals(Http.nickname_zh));
        // The opening video is stored under the external cache directory.
        File video = new File(splash.getExternalCacheDir(), "OpenScreen/open.mp4");
        waitUntil("video download", video::exists);
        tap(splash, R.id.iv_junm);
        // getNextStartedActivity hands out each intent once, so this waits for the start caused by
        // the tap, not the earlier one.
        next(splash, MainActivity.class);
    }

    @Test
    public void A1_withoutNetworkTheSplashSaysSoAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash toasts at once and starts no screen, which is checked
        // without waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals("无网络状态！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void A2_openingAdPageSharesToWeChat() {
        SplashActivity splash = start(SplashActivity.class, null);
        next(splash, MainActivity.class);
        // Tapping the opening ad opens the web page the server serves at web/open.
        tap(splash, R.id.rl);
        WebOpenViewActivity page = next(splash, WebOpenViewActivity.class);
        assertEquals(server.baseUrl() + "web/open", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // WeChat is installed before the share click so the SDK sends the request.
        installWeChat();
        click(page, R.id.iv_right);
        // The share sheet appears only after the share picture has been downloaded.
        waitUntil("share sheet after the picture's download", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.ll_haoyou));
        // Choosing the ll_haoyou entry closes the sheet and sends a session-scene share with the
        // page's title and URL.
        assertFalse(share.isShowing());
        SendMessageToWX.Req req = sharedToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("春季班开课啦", req.message.title);
        assertEquals(server.baseUrl() + "web/open", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void A3_mainTabsAskForLoginOnStudyAndDoubleBackExits() {
        MainActivity main = start(MainActivity.class, null);
        BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        assertEquals(3, nav.getMenu().size());
        // MainActivity asks for permissions when it is created.
        assertEquals(main.RC_PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestCode);
        nav.setSelectedItemId(R.id.rb_mine);
        assertEquals(2, pager.getCurrentItem());
        // The course tab needs a login: without one it starts LoginActivity and the pager returns
        // to page 0; after loginAsDemo the same tab shows page 1.
        nav.setSelectedItemId(R.id.rb_course);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
        loginAsDemo();
        nav.setSelectedItemId(R.id.rb_course);
        assertEquals(1, pager.getCurrentItem());
        // The first back press only toasts; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void A4_unregisteredPhoneGetsARegistrationCodeAndSetsAPasswordNext() {
        LoginActivity login = codeLogin(NEW_PHONE);
        PassSettingActivity setting = next(login, PassSettingActivity.class);
        assertEquals(NEW_PHONE, setting.getIntent().getStringExtra("phone"));
        // The token the server returned is both saved in Hawk and used for requests.
        assertEquals(Http.sessionId, Hawk.get("sdk_token"));
        // The code login created the account on the server.
        assertTrue(user("username", NEW_PHONE) != null);
    }

    @Test
    public void A5_passwordLoginOpensMainAndLinksToForgotPassword() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.ll_password);
        Login2Activity screen = next(login, Login2Activity.class);
        type(screen, R.id.et_phone, DEMO_PHONE);
        type(screen, R.id.et_password, "654321");
        click(screen, R.id.tv_complete);
        // A wrong password gets the server's error toast and the screen stays.
        waitForToast("账号或密码错误");
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.tv_complete);
        next(screen, MainActivity.class);
        assertEquals(Http.sessionId, Hawk.get("sdk_token"));
        assertEquals("1001", Hawk.get("uid"));
        // Login2Activity is still alive after starting MainActivity, so its forget link still
        // works.
        click(screen, R.id.tv_forget);
        next(screen, PassForgetActivity.class);
    }

    @Test
    public void A6_forgotPasswordSetsANewOne() {
        PassForgetActivity screen = start(PassForgetActivity.class, null);
        type(screen, R.id.et_phone, DEMO_PHONE);
        click(screen, R.id.tv_code);
        waitForToast("验证码已发送，请注意查收");
        // The code the server issued lets the new password be set, after which the app opens
        // MainActivity.
        type(screen, R.id.et_code, server.lastCode(DEMO_PHONE));
        type(screen, R.id.et_password, "abc789");
        click(screen, R.id.tv_complete);
        next(screen, MainActivity.class);
        assertEquals("abc789", user("user_id", "1001").get("password").getAsString());
    }

    @Test
    public void A7_firstSmsLoginSetsAPasswordThenTheChildProfile() {
        PassSettingActivity setting = next(codeLogin(NEW_PHONE), PassSettingActivity.class);
        type(setting, R.id.et_password, "abc123");
        // A mismatched confirmation gives a toast, and the screen stays until the two passwords
        // match.
        type(setting, R.id.et_password2, "abc124");
        click(setting, R.id.tv_next);
        waitForToast("校验密码错误");
        type(setting, R.id.et_password2, "abc123");
        click(setting, R.id.tv_next);
        next(setting, InfoStudentActivity.class);
        assertEquals("abc123", user("username", NEW_PHONE).get("password").getAsString());
    }

    /** What the WeChat SDK sent to WeChat. */
    /** Clicks WeChat login, then answers as WeChat does: its auth reply reaches WXEntryActivity. */
    private LoginActivity wechatLogin(String code) {
        // WeChat must be installed before the click, or the SDK sends nothing.
        installWeChat();
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.ll_wechat);
        // Checks the command type of the request sent to WeChat.
        assertEquals(1, weChatRequest().getIntExtra("_wxapi_command_type", 0));
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server records this code as the new user's openid, which A8 and A9 look the user up
        // by.
        resp.code = code;
        // WXEntryActivity finishes once it has handed the reply on.
        assertTrue(wechatReplies(resp).isFinishing());
        return login;
    }

    @Test
    public void A8_weChatLoginOfANewAccountAsksToBindAPhone() {
        // A WeChat account with no phone is sent to BindPhoneActivity, already holding a session.
        next(wechatLogin("wx-code-1"), BindPhoneActivity.class);
        assertEquals(Http.sessionId, Hawk.get("sdk_token"));
        assertTrue(user("openid", "wx-code-1") != null);
    }

    @Test
    public void A9_bindPhoneAfterWeChatLogin() {
        BindPhoneActivity bind = next(wechatLogin("wx-code-2"), BindPhoneActivity.class);
        type(bind, R.id.et_phone, NEW_PHONE);
        click(bind, R.id.tv_code);
        waitForToast("验证码已发送，请注意查收");
        type(bind, R.id.et_code, server.lastCode(NEW_PHONE));
        click(bind, R.id.tv_complete);
        next(bind, InfoStudentActivity.class);
        // Binding writes the phone as the username of the WeChat user.
        assertEquals(NEW_PHONE, user("openid", "wx-code-2").get("username").getAsString());
    }

    @Test
    public void A10_childProfileOnboardingOpensMain() {
        InfoStudentActivity info = next(codeLogin(OFFLINE_PHONE), InfoStudentActivity.class); // an offline family without a child yet
        // The pickers' level and course lists arrive by request, so they are awaited before
        // picking.
        waitForReplies(); // the pickers' level and course lists
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_course).getVisibility());
        type(info, R.id.et_name_china, "小明");
        type(info, R.id.et_name_english, "Ming 2!");
        // The English name field drops the digit, space and mark from the typed text.
        assertEquals("Ming", ((EditText) info.findViewById(R.id.et_name_english)).getText().toString());
        // Each of these rows opens a picker dialog; pick sets its first column and confirms.
        click(info, R.id.ll_age);
        pick(4);
        click(info, R.id.ll_base);
        pick(2);
        click(info, R.id.ll_course);
        pick(1);
        assertEquals("7岁", text(info.getWindow().getDecorView(), R.id.tv_age));
        assertEquals("学过2-3年", text(info.getWindow().getDecorView(), R.id.tv_base));
        assertEquals("Level 2", text(info.getWindow().getDecorView(), R.id.tv_course));
        click(info, R.id.tv_complete);
        next(info, MainActivity.class);
        // The child profile is stored under the user's child object, with every value as a string.
        JsonObject child = user("username", OFFLINE_PHONE).getAsJsonObject("child");
        assertEquals("小明", child.get("nickname_zh").getAsString());
        assertEquals("Ming", child.get("nickname_en").getAsString());
        assertEquals("7", child.get("age").getAsString());
        assertEquals("3", child.get("en_level").getAsString());
        assertEquals("12", child.get("column_id").getAsString());
    }

    @Test
    public void A11_expiredSessionClosesAllScreensAndOpensLogin() {
        Hawk.put("sdk_token", "expired-token");
        SplashActivity splash = start(SplashActivity.class, null);
        // The login screen is not started by the splash, so the application's started intents are
        // searched.
        waitUntil("login opened", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // The expired token makes the app finish the splash and clear both copies of the session.
        assertTrue(splash.isFinishing());
        assertEquals("", Hawk.get("sdk_token"));
        assertEquals("", Http.sessionId);
    }

    @Test
    public void A11_logoutFromSettingsOpensLogin() {
        loginAsDemo();
        SettingActivity setting = start(SettingActivity.class, null);
        // Logging out clears the session, opens LoginActivity and finishes the settings screen.
        click(setting, R.id.tv_close);
        next(setting, LoginActivity.class);
        assertEquals("", Hawk.get("sdk_token"));
        assertEquals("", Http.sessionId);
        assertTrue(setting.isFinishing());
    }

    private Dialog versionDialog(String must) {
        // Raising in_version to 2 makes the server offer an update; must selects whether the
        // update is forced.
        JsonObject v = server.data.getAsJsonObject("version");
        v.addProperty("in_version", "2");
        v.addProperty("must", must);
        next(start(SplashActivity.class, null), MainActivity.class);
        // Waits for a showing dialog that has tv_decri, so that another dialog, or one not yet
        // shown, does not count.
        waitUntil("version dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_decri) != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void A12_versionCheckDownloadsAndInstallsTheUpdate() {
        Dialog d = versionDialog("0");
        assertEquals("修复已知问题", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // The first click starts the download; the button reads 完成 once the download finishes.
        click(d.findViewById(R.id.tv_decri));
        TextView button = d.findViewById(R.id.tv_decri);
        waitUntil("download done", () -> button.getText().toString().equals("完成"));
        click(button);
        // The second click starts the package installer on a content URI from the app's
        // FileProvider.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.example.teduparent.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void A12_forcedUpdateClosesTheAppWhenDeclined() {
        // The .invalid domain never resolves, so the download cannot succeed.
        server.data.getAsJsonObject("version").addProperty("url", "http://update.invalid/app.apk");
        Dialog d = versionDialog("1");
        // A forced update hides the close button.
        assertEquals(View.GONE, d.findViewById(R.id.tv_close).getVisibility());
        click(d.findViewById(R.id.tv_decri));
        click(d.findViewById(R.id.tv_decri));
        // After the two clicks the app kills its own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void codeLoginRoutesByPasswordAndChild() {
        // The demo user has a password and a child, so the code login goes to MainActivity.
        next(codeLogin(DEMO_PHONE), MainActivity.class);
        JsonObject demo = user("user_id", "1001");
        // With the password emptied, the same login goes to PassSettingActivity first, then to
        // MainActivity.
        demo.addProperty("password", "");
        PassSettingActivity setting = next(codeLogin(DEMO_PHONE), PassSettingActivity.class);
        type(setting, R.id.et_password, "abc123");
        type(setting, R.id.et_password2, "abc123");
        click(setting, R.id.tv_next);
        next(setting, MainActivity.class);
        // Without a child the login goes to InfoStudentActivity, with the user's id in the intent.
        demo.remove("child");
        InfoStudentActivity info = next(codeLogin(DEMO_PHONE), InfoStudentActivity.class);
        assertEquals("1001", info.getIntent().getStringExtra("user_id"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, DEMO_PHONE);
        type(login, R.id.et_code, "000000");
        // iv_tongyi accepts the agreement directly. The submit then goes out with a code the
        // server never issued, and the server's error message comes back as a toast.
        click(login, R.id.iv_tongyi);
        click(login, R.id.tv_complete);
        waitForToast("验证码错误");
    }
}
