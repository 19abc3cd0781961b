/*
 * Drives the Mine tab and the screens it leads to end to end against the AppTest server, logged in
 * as the demo user unless a test logs out. Tests reach a screen from the Mine tab or start it
 * directly, type into fields, drive dialogs and pickers, and then assert on toasts, shown text,
 * started intents and the JSON the server keeps for the demo user. Helpers tap views only after
 * idling the main looper, find views in dialog trees by predicate, and repeat a Mine row tap until
 * the tab's data is loaded and the row opens its screen with complete extras. Some tests edit
 * server.data first, so the screens load that fixture.
 */
package com.example.teduparent.Ui.Mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.teduparent.AppTest;
import com.example.teduparent.Dialog.ShareDialog;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Home.VideoActivity;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Ui.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.library.AMSConfig;
import com.library.http.Http;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Predicate;

public class MineJobsTest extends AppTest {


    @Before
    public void login() {
        loginAsDemo();
    }

    /**
     * The demo user is the first entry of the fixture's users array; points, orders, addresses and
     * the child profile are read back from it.
     */
    private JsonObject demo() {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Lets ButterKnife's click debouncer re-enable, then clicks. */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Opens the app's main screen on the Mine tab (after Home has loaded, as a user would). */
    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class, null);
        // When a session exists, the tab is only switched once the Home data has set the user
        // name; with no session there is nothing to wait for.
        if (!Http.sessionId.isEmpty()) waitUntil("home loaded", () -> !"".equals(AMSConfig.Username));
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.rb_mine);
        // The Mine fragment and its view are created asynchronously after the tab switch, so the
        // tab is only returned once both exist.
        waitUntil("Mine tab", () -> mine(main) != null && mine(main).getView() != null);
        return main;
    }

    private static Fragment mine(MainActivity main) {
        // Returns the first MineFragment attached to the main screen, or null if none is attached
        // yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f;
        return null;
    }

    /** Taps a Mine row until the tab's data has arrived and the row opens the screen with all its extras; returns that intent. */
    private static Intent rowIntent(MainActivity main, int row, Class<?> screen) {
        Intent[] got = new Intent[1];
        waitUntil(screen.getSimpleName() + " from Mine", () -> {
            // Taps again on every retry, since a tap made before the tab's data arrives may start
            // nothing or start the screen with missing values.
            tap(mine(main).getView().findViewById(row));
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                Bundle x = i.getExtras();
                // An intent counts only if it targets the wanted screen and every extra it carries
                // is non-null; an intent without extras is accepted as well.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())
                        && (x == null || x.keySet().stream().allMatch(k -> x.get(k) != null))) got[0] = i;
            }
            return got[0] != null;
        });
        return got[0];
    }

    private static <T extends Activity> T open(int row, Class<T> screen) {
        // Starts the screen with the exact intent the Mine row produced, so it sees the same
        // extras.
        return start(screen, rowIntent(mineTab(), row, screen));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null if the tree has none.
     */
    private static View find(View root, Predicate<View> p) {
        if (p.test(root)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null) return v;
        }
        return null;
    }

    /** Sets the columns of the open option picker and confirms. */
    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The columns of the picker share one parent, so the first NumberPicker's parent is the
        // row whose children are set by index.
        ViewGroup row = (ViewGroup) find(root, v -> v instanceof NumberPicker).getParent();
        for (int i = 0; i < values.length; i++) ((NumberPicker) row.getChildAt(i)).setValue(values[i]);
        // Confirms by clicking the first TextView in the dialog whose text is the confirm label.
        tap(find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定")));
    }

    @Test
    public void D1_mineDashboardShowsTheChild() {
        View tab = mine(mineTab()).getView();
        waitUntil("profile", () -> text(tab, R.id.tv_name).equals("Tom家长"));
        // The demo fixture shows 46 courses and 0 orders on the dashboard.
        assertEquals("46", text(tab, R.id.tv_course));
        assertEquals("0", text(tab, R.id.tv_order));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_edit).getVisibility());
        while (shadowOf((Activity) tab.getContext()).getNextStartedActivity() != null) ;
        tap(tab.findViewById(R.id.tv_name));
        // When logged in, tapping the name opens no screen.
        assertNull(shadowOf((Activity) tab.getContext()).getNextStartedActivity());
    }

    @Test
    public void loggedOutMineAsksForLoginOnEveryRow() {
        logout();
        // Clears the stored token too, so the tab shows the logged-out state.
        Hawk.put("sdk_token", "");
        View tab = mine(mineTab()).getView();
        assertEquals("登录/注册", text(tab, R.id.tv_name));
        for (int id : new int[]{R.id.tv_name, R.id.tv_edit, R.id.iv_avatar, R.id.ll_course, R.id.ll_order, R.id.ll_works, R.id.ll_address,
                R.id.ll_integral, R.id.ll_leave, R.id.ll_share, R.id.ll_class, R.id.ll_feedback, R.id.iv_message, R.id.ll_setting,
                R.id.ll_download, R.id.ll_share2}) {
            // Each listed row and icon must send a logged-out user to the login screen.
            tap(tab.findViewById(id));
            Intent i = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void D2_settingsFromBothEntriesAndLogout() {
        MainActivity main = mineTab();
        // The message icon must also open the settings screen; the intent is only checked, not
        // started.
        rowIntent(main, R.id.iv_message, SettingActivity.class);
        SettingActivity settings = start(SettingActivity.class, rowIntent(main, R.id.ll_setting, SettingActivity.class));
        click(settings, R.id.tv_close);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the session id and the stored token, opens login and closes settings.
        assertEquals("", Http.sessionId);
        assertEquals("", Hawk.get("sdk_token"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void D3_changePasswordBySmsCode() {
        SettingActivity settings = open(R.id.ll_setting, SettingActivity.class);
        click(settings, R.id.ll_password);
        PasswordActivity screen = next(settings, PasswordActivity.class);
        type(screen, R.id.et_phone, DEMO_PHONE);
        click(screen, R.id.tv_code);
        waitForToast("验证码已发送，请注意查收");
        // The code the server last sent to the demo phone is typed back in, so the password change
        // can succeed.
        type(screen, R.id.et_code, server.lastCode(DEMO_PHONE));
        type(screen, R.id.et_password, "abc654");
        click(screen, R.id.tv_complete);
        waitForToast("修改密码成功");
        assertEquals("abc654", demo().get("password").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void D4_aboutShowsNewVersionDialog() {
        // Raising the server's in_version to "2" makes the about screen report an update.
        server.data.getAsJsonObject("version").addProperty("in_version", "2");
        SettingActivity settings = open(R.id.ll_setting, SettingActivity.class);
        click(settings, R.id.ll_us);
        UsActivity screen = next(settings, UsActivity.class);
        waitUntil("update found", () -> text(screen.getWindow().getDecorView(), R.id.tv_descri).equals("有新版本可以更新"));
        click(screen, R.id.ll_check);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("修复已知问题", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void D5_editChildProfileAndAvatar() throws Exception {
        InfoActivity screen = open(R.id.tv_edit, InfoActivity.class);
        View root = screen.getWindow().getDecorView();
        // Waits until the profile fields are filled from the server before editing them.
        waitUntil("profile", () -> text(root, R.id.tv_name_china).equals("汤姆") && text(root, R.id.tv_base).equals("学过2-3年"));
        click(screen, R.id.ll_name_english);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et)).setText("Tim 2");
        tap(name.findViewById(R.id.tv));
        click(screen, R.id.ll_sex);
        // Picker indexes are stored one higher: index 1 for sex is saved as "2" and shown as the
        // girl option, and index 4 for the level is saved as "5".
        pick(1);
        click(screen, R.id.ll_base);
        pick(4);
        // The English name typed as "Tim 2" is expected to show, and later be saved, as just
        // "Tim".
        assertEquals("Tim", text(root, R.id.tv_name_english));
        assertEquals("女孩", text(root, R.id.tv_sex));

        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        // The picker result carries a content URI as its path and the temp file as its real path;
        // the avatar upload must read the bytes from the real path.
        media.setPath("content://media/external/images/media/7"); // the library's result on Android 10+
        media.setRealPath(photo.getPath());
        screen.onActivityResult(1001, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        JsonObject child = demo().getAsJsonObject("child");
        waitUntil("avatar saved", () -> child.get("headimgurl").getAsString().contains("/uploads/"));
        // Fetches the uploaded avatar from its new URL and checks that it holds the same three
        // bytes written to the temp file.
        try (InputStream in = new URL(child.get("headimgurl").getAsString()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }

        click(screen, R.id.tv_save);
        // Saving sends the edited name, sex and level, which the server then holds for the child.
        waitForToast("保存信息成功");
        assertEquals("Tim", child.get("nickname_en").getAsString());
        assertEquals("2", child.get("sex").getAsString());
        assertEquals("5", child.get("en_level").getAsString());
    }

    @Test
    public void D6_lessonHistoryOpensReplay() {
        CourseLastActivity screen = open(R.id.ll_course, CourseLastActivity.class);
        View r = row(screen, R.id.rv, 1, 0);
        assertEquals("Level 1 Unit 0 Warm up", text(r, R.id.item_name));
        r.findViewById(R.id.item_press).performClick();
        Intent replay = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), replay.getComponent().getClassName());
        // A replay opens the video screen with the lesson's recorded video URL.
        assertTrue(replay.getStringExtra("VideoUrl").endsWith("media/vod500.mp4"));
    }

    @Test
    public void D7_redeemGoodsForAnAddress() {
        MallActivity mall = open(R.id.ll_integral, MallActivity.class);
        // The demo user has 300 points; redeeming the 100-point item below leaves 200 and adds one
        // order.
        assertEquals("300", text(mall.getWindow().getDecorView(), R.id.tv_num));
        row(mall, R.id.rv, 3, 0).performClick();
        GoodsActivity goods = next(mall, GoodsActivity.class);
        click(goods, R.id.tv_duihuan);
        AddressActivity address = next(goods, AddressActivity.class);
        row(address, R.id.rv, 1, 0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the chosen address as province, city, district and street in
        // one line.
        assertEquals("北京市 市辖区 朝阳区 朝阳路 1 号", ((TextView) confirm.findViewById(R.id.item_addreaa)).getText().toString());
        tap(confirm.findViewById(R.id.tv_ok));
        OrderDtailActivity order = next(address, OrderDtailActivity.class);
        assertEquals("100", text(order.getWindow().getDecorView(), R.id.tv_num));
        assertEquals(200, demo().get("integral").getAsInt());
        assertEquals(1, demo().getAsJsonArray("orders").size());
    }

    private void spend() {
        // Adds a 100-point spend of type "2" to the demo user's points log, giving the spent and
        // redeemed lists an entry.
        JsonObject spent = new JsonObject();
        for (String[] kv : new String[][]{{"type", "2"}, {"event", "兑换英语绘本套装"}, {"value", "100"}, {"created_at", "2024-03-02 10:00:00"}})
            spent.addProperty(kv[0], kv[1]);
        demo().getAsJsonArray("integral_log").add(spent);
    }

    @Test
    public void D8_pointsEarnedAndSpent() {
        spend();
        MallActivity mall = start(MallActivity.class, null);
        click(mall, R.id.ll_detail);
        IntegralActivity points = next(mall, IntegralActivity.class);
        // The points the user already has show as a gain of +300, and the spend above as -100 on
        // the spent tab.
        assertEquals("+300", text(row(points, R.id.rv_get, 1, 0), R.id.item_num));
        click(points, R.id.ll_lose);
        assertEquals("-100", text(row(points, R.id.rv_lose, 1, 0), R.id.item_num));
    }

    @Test
    public void D9_redemptionRecords() {
        spend();
        MallActivity mall = start(MallActivity.class, null);
        click(mall, R.id.tv_right2);
        RecordActivity records = next(mall, RecordActivity.class);
        assertEquals("兑换英语绘本套装", text(row(records, R.id.rv, 1, 0), R.id.item_name));
    }

    @Test
    public void D10_addEditDeleteAddress() {
        // A controller is kept so the list can be paused and resumed later, which makes it reload
        // after each change.
        ActivityController<AddressActivity> c = Robolectric.buildActivity(AddressActivity.class, rowIntent(mineTab(), R.id.ll_address, AddressActivity.class)).setup();
        AddressActivity list = c.get();
        row(list, R.id.rv, 1, 0);
        // With a single address, a pull-up must leave the list at one row.
        pullUp(list.findViewById(R.id.refresh_layout));
        waitForReplies();
        row(list, R.id.rv, 1, 0);
        list.findViewById(R.id.tv_right).performClick();
        AddAddressActivity add = next(list, AddAddressActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_phone, "13900139000");
        click(add, R.id.ll_area);
        // The picker columns are province, city and district by index; these indexes are expected
        // to give the district saved as area 510107 and shown as its three names.
        pick(22, 0, 3);
        type(add, R.id.et_address, "武侯祠大街 2 号");
        click(add, R.id.tv_right);
        waitForToast("添加地址成功");
        // Pausing and resuming the list makes it reload, so the new address appears as the second
        // row.
        c.pause().resume();
        assertEquals("四川省 成都市 武侯区 武侯祠大街 2 号", text(row(list, R.id.rv, 2, 1), R.id.item_addreaa));
        assertEquals("510107", demo().getAsJsonArray("addresses").get(1).getAsJsonObject().get("area").getAsString());

        row(list, R.id.rv, 2, 1).findViewById(R.id.item_edit).performClick();
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("四川省 成都市 武侯区", text(edit.getWindow().getDecorView(), R.id.tv_area));
        type(edit, R.id.et_address, "武侯祠大街 3 号");
        click(edit, R.id.tv_right);
        waitForToast("编辑地址成功");
        c.pause().resume();
        // The edited row text is read again until the reload shows the new street.
        waitUntil("edited", () -> text(row(list, R.id.rv, 2, 1), R.id.item_addreaa).endsWith("武侯祠大街 3 号"));

        row(list, R.id.rv, 2, 1).findViewById(R.id.item_edit).performClick();
        click(next(list, AddAddressActivity.class), R.id.tv_delete);
        waitForToast("删除地址成功");
        c.pause().resume();
        row(list, R.id.rv, 1, 0);
        // Deleting the new address leaves the demo user with only the original one.
        assertEquals(1, demo().getAsJsonArray("addresses").size());
    }

    @Test
    public void addressWithEmptyOrWrongFieldIsRefused() {
        AddAddressActivity add = start(AddAddressActivity.class, new Intent().putExtra("add", true));
        // Each tap of save must stop at the first missing or wrong field, in this order: name,
        // phone, phone format, area, street.
        click(add, R.id.tv_right);
        waitForToast("请输入收货人名字");
        type(add, R.id.et_name, "王五");
        click(add, R.id.tv_right);
        waitForToast("请输入收货人号码");
        // A seven-digit number is refused as a wrong number, while the eleven-digit one is
        // accepted.
        type(add, R.id.et_phone, "1390013");
        click(add, R.id.tv_right);
        waitForToast("请输入正确的号码");
        type(add, R.id.et_phone, "13900139000");
        click(add, R.id.tv_right);
        waitForToast("请选择收货人所在地区");
        click(add, R.id.ll_area);
        pick(0, 0, 0);
        click(add, R.id.tv_right);
        waitForToast("请输入收货人详细地址");
        // None of the refused attempts may reach the server, so the demo user still has one
        // address.
        assertEquals(1, demo().getAsJsonArray("addresses").size());
    }

    @Test
    public void D11_inviteAndShareToWeChat() {
        ShareActivity share = open(R.id.ll_share, ShareActivity.class);
        assertEquals(server.baseUrl() + "web/invite", shadowOf((WebView) share.findViewById(R.id.web)).getLastLoadedUrl());
        // WeChat must be installed before the share sheet is used, so the share request can be
        // sent.
        installWeChat();
        click(share, R.id.tv_right2);
        waitUntil("share sheet", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.ll_pengyouquan));
        // Choosing the timeline target closes the sheet and sends a webpage share of the invite
        // page to the timeline.
        assertTrue(!sheet.isShowing());
        SendMessageToWX.Req req = sharedToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("邀请好友一起学英语", req.message.title);
        assertEquals(server.baseUrl() + "web/invite", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void D12_parentGuideImage() {
        ImageActivity image = open(R.id.ll_download, ImageActivity.class);
        assertEquals(server.baseUrl() + "media/jiazhang.png", image.getIntent().getStringExtra("imageUrl"));
        assertEquals(View.VISIBLE, image.findViewById(R.id.iv_cover).getVisibility());
        // A single guide image is shown in the cover view, with the image pager hidden.
        assertEquals(View.GONE, image.findViewById(R.id.vp).getVisibility());
    }

    @Test
    public void D13_ordersClassLeaveAndFeedbackPages() {
        MainActivity main = mineTab();
        // The orders, class and leave rows each open the web screen with their page URL.
        assertEquals(server.baseUrl() + "web/orders", rowIntent(main, R.id.ll_order, WebViewActivity.class).getStringExtra("URL"));
        assertEquals(server.baseUrl() + "web/myclass", rowIntent(main, R.id.ll_class, WebViewActivity.class).getStringExtra("URL"));
        assertEquals(server.baseUrl() + "web/rests", rowIntent(main, R.id.ll_leave, WebViewActivity.class).getStringExtra("URL"));
        WebViewActivity web = start(WebViewActivity.class, rowIntent(main, R.id.ll_feedback, WebViewActivity.class));
        // The feedback web screen has an extra top-right action that opens the feedback screen on
        // its own page.
        click(web, R.id.tv_right3);
        FeedbackActivity feedback = next(web, FeedbackActivity.class);
        assertEquals(server.baseUrl() + "web/feedback", shadowOf((WebView) feedback.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
