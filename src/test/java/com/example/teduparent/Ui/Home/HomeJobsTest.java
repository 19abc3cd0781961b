/*
 * Robolectric tests of the home tab and the screens it opens, run against the local test server's
 * JSON data. A test either logs in as the demo user or creates a fresh parent record and logs in
 * with its token. It then drives the tab through clicks, dialogs and idled looper time, and checks
 * the views, the started activities and the records the server stored. Tests that change the
 * shared demo child's record put the old value back in a finally block.
 */
package com.example.teduparent.Ui.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.teduparent.AppTest;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Course.CoursingActivity;
import com.example.teduparent.Ui.Course.CoursingOpenActivity;
import com.example.teduparent.Ui.Course.CoursingProxyActivity;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Ui.Mine.InfoActivity;
import com.example.teduparent.Ui.Mine.MessageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

public class HomeJobsTest extends AppTest {

    /**
     * Returns the live record from server.data, or null when no user has this id.
     */
    private JsonObject user(String id) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A new parent of the demo child with no classes booked, logged in. */
    private JsonObject newParent(int classHours) {
        // The deep copy keeps the demo child and other data without sharing them with user 1001,
        // so changes to the new parent leave the demo record alone.
        JsonObject u = user("1001").deepCopy();
        // The id comes from the user count. For example, with 5 users the new id is "3005" and the
        // username is "13900003005".
        String id = "" + (3000 + server.data.getAsJsonArray("users").size());
        u.addProperty("user_id", id);
        u.addProperty("username", "1390000" + id);
        u.addProperty("surplus_class_hour", classHours);
        u.add("class_hours", new JsonArray());
        server.data.getAsJsonArray("users").add(u);
        // Maps the token to the new id on the server and stores the same token and uid where the
        // app reads its session, so the parent is logged in without going through the login
        // screen.
        server.data.getAsJsonObject("tokens").addProperty("tok" + id, id);
        Hawk.put("sdk_token", "tok" + id);
        Hawk.put("uid", id);
        Http.sessionId = "tok" + id;
        return u;
    }

    /** The Home tab (tab 0 of MainActivity) once its home data has arrived. */
    private MainActivity home() {
        MainActivity main = start(MainActivity.class, null);
        // The teacher list filling up is taken as the sign that the home data has arrived.
        waitUntil("home data", () -> ((RecyclerView) main.findViewById(R.id.rv_teacher)).getAdapter().getItemCount() > 0);
        return main;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) ;
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Chooses row {@code index} of the option picker that is showing and confirms it. */
    private static void pick(Dialog before, int index) {
        // The caller passes the dialog that was latest before the tap, so an older dialog is not
        // mistaken for the picker.
        waitUntil("picker", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Reaches the picker's views by child position: the third child of the root holds the
        // NumberPicker, and the third child of its first child is the confirm button. Any change
        // to the picker's layout order breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(0)).setValue(index);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private static View row(Activity a, int list, int index) {
        RecyclerView rv = a.findViewById(list);
        // Measures at 1080 px wide and at most 4000 px high, then lays the list out so view
        // holders exist. A row that does not fit in that height has no holder, and the method
        // throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void B1_homeDashboardLoadsRefreshesAndOpensProfileAndMessages() {
        loginAsDemo();
        MainActivity main = home();
        // The parent name is built from the child's nickname_en, so "Tom" shows as "Tom家长".
        waitUntil("parent name", () -> text(main.getWindow().getDecorView(), R.id.tv_name).equals("Tom家长"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_Study).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_schedule).getVisibility());
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_schedule)).getAdapter().getItemCount() >= 3);
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_teacher)).getAdapter().getItemCount());

        JsonObject child = user("1001").getAsJsonObject("child");
        child.addProperty("nickname_en", "Tommy");
        try {
            SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
            waitUntil("refreshed name", () -> text(main.getWindow().getDecorView(), R.id.tv_name).equals("Tommy家长") && !refresh.isRefreshing());
        } finally {
            // Put back even when the wait fails, so later tests see the demo child as before.
            child.addProperty("nickname_en", "Tom");
        }
        click(main, R.id.iv_avatar);
        assertEquals(InfoActivity.class.getName(), started(main));
        click(main, R.id.iv_message);
        assertEquals(MessageActivity.class.getName(), started(main));
    }

    @Test
    public void loggedOut_homeShowsGuestPageAndTapsAskForLogin() {
        MainActivity main = home();
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(View.GONE, main.findViewById(R.id.ll_Study).getVisibility());
        // Logged out, each of these taps must open the login screen instead of its own screen.
        for (int id : new int[]{R.id.iv_avatar, R.id.iv_message, R.id.tv_reserve, R.id.ll_study}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), started(main));
        }
        row(main, R.id.rv_teacher, 0).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void B2_newParentBooksTrialClassFromReserveDialog() {
        JsonObject u = newParent(0);
        // Set before the home tab starts, because it affects the reserve flow the tab shows on
        // opening.
        Constant.reserveLogin = 0;
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_reserve).getVisibility());
        // For a parent with no classes, the home tab opens the reserve dialog by itself.
        Dialog reserve = ShadowDialog.getLatestDialog();
        reserve.findViewById(R.id.iv_reserve).performClick();
        pick(reserve, 0);
        waitForToast("预约成功!");
        waitUntil("schedule", () -> ((RecyclerView) main.findViewById(R.id.rv_schedule)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.ll_reserve).getVisibility());
        // The server records the booked trial class id on the new parent.
        assertEquals("[\"505\"]", u.get("class_hours").toString());
    }

    @Test
    public void fullTrialClassCannotBeBooked() {
        JsonObject u = newParent(0);
        Constant.reserveLogin = 1;
        MainActivity main = home();
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, R.id.tv_reserve);
        // Picker row 1 is a trial class the server reports as full, so nothing is booked.
        pick(before, 1);
        waitForToast("该班报名人数已满");
        assertEquals(0, u.getAsJsonArray("class_hours").size());
    }

    @Test
    public void emptySchedule_showsEmptyView() {
        // A parent with class hours left but no classes booked gets the empty view instead of a
        // schedule.
        newParent(10);
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_kongbai).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_schedule).getVisibility());
    }

    @Test
    public void B3_scheduleRowsOpenTheLiveClassOfTheirType() {
        loginAsDemo();
        MainActivity main = home();
        String[] screens = {CoursingActivity.class.getName(), CoursingOpenActivity.class.getName(), CoursingProxyActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            // Rows 0 to 2 of the demo schedule must open the three live-class screens in that
            // order.
            row(main, R.id.rv_schedule, i).performClick();
            String[] got = new String[1];
            // A one-element array lets the lambda hand back the class name it found.
            waitUntil("live class " + i, () -> (got[0] = started(main)) != null);
            assertEquals(screens[i], got[0]);
        }
        // The fourth row is past its start time and only shows a toast.
        row(main, R.id.rv_schedule, 3).performClick();
        waitForToast("已经过了开课时间");
    }

    @Test
    public void B4_studyPanelOpensTextbookAndSwitchesIt() {
        loginAsDemo();
        MainActivity main = home();
        waitUntil("study panel", () -> text(main.getWindow().getDecorView(), R.id.tv_studyTitle).length() > 0);
        click(main, R.id.ll_study);
        TextBookActivity book = next(main, TextBookActivity.class);
        waitUntil("lessons", () -> ((RecyclerView) book.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        assertEquals("当前教材：Level 1", text(book.getWindow().getDecorView(), R.id.tv_title2));
        waitForReplies(); // the textbooks to switch to come in their own reply
        JsonObject child = user("1001").getAsJsonObject("child");
        try {
            Dialog before = ShadowDialog.getLatestDialog();
            click(book, R.id.tv_switch);
            pick(before, 1);
            waitUntil("level 2 lessons", () -> ((RecyclerView) book.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
            // Switching the textbook stores the new column_id on the server's child record. It is
            // reset to 11 in finally.
            waitUntil("stored textbook", () -> child.get("column_id").getAsString().equals("12"));
            assertEquals("当前教材：Level 2", text(book.getWindow().getDecorView(), R.id.tv_title2));
        } finally {
            child.addProperty("column_id", "11");
        }
    }

    @Test
    public void B5_previewVideoPlaysAndMarksLessonPrepared() {
        loginAsDemo();
        JsonObject progress = user("1001").getAsJsonObject("progress");
        // Removing the progress for lesson 301 makes it unprepared again.
        progress.remove("301");
        MainActivity main = home();
        waitUntil("study panel", () -> text(main.getWindow().getDecorView(), R.id.tv_studyTitle).equals("Unit 1 Hello"));
        String url = server.baseUrl() + "media/ready301.mp4";
        // The preview is given a 3000 ms length, so about three of the one-second polls below play
        // it to the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(main, R.id.tv_studyPre);
        VideoReadyActivity screen = next(main, VideoReadyActivity.class);
        Jzvd video = screen.findViewById(R.id.video);
        // Calling the listener by hand gives the video player a surface so playback starts.
        video.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        assertEquals(url, video.jzDataSource.getCurrentUrl());
        waitUntil("preview played to the end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return progress.has("301") && progress.getAsJsonObject("301").has("finish_ready_video");
        });
    }

    private static Fragment page(TopticActivity quiz, int position) {
        for (Fragment f : quiz.getSupportFragmentManager().getFragments()) {
            // Matches by the "position" argument, because the fragment manager's list order is not
            // the page order. A fragment without arguments would throw a NullPointerException
            // here.
            if (f.getArguments().getInt("position") == position) return f;
        }
        throw new AssertionError("no page " + position);
    }

    /** Taps the views of the question page in turn, then next, then the result dialog's next. */
    private static void answer(TopticActivity quiz, int position, int... ids) {
        View v = page(quiz, position).getView();
        for (int id : ids) {
            v.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        v.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.next_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void B6_unitQuizRecordsEveryAnswerAndOpensResult() {
        loginAsDemo();
        user("1001").getAsJsonObject("answers").remove("601");
        MainActivity main = home();
        waitUntil("study panel", () -> text(main.getWindow().getDecorView(), R.id.tv_studyTitle).equals("Unit 1 Hello"));
        click(main, R.id.tv_studyTest);
        TopticActivity quiz = next(main, TopticActivity.class);
        waitUntil("questions", () -> text(quiz.getWindow().getDecorView(), R.id.tv_page).equals("第1题/共6题"));

        answer(quiz, 0, R.id.linB);
        answer(quiz, 1, R.id.ivA);
        // Samples alternate between high bytes +40 and -40 with the low bytes at 0, giving a
        // steady signal to score, stored as "100.0".
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                for (int i = off; i + 1 < off + n; i += 2) {
                    b[i] = 0;
                    b[i + 1] = (byte) (i % 4 == 0 ? 40 : -40);
                }
                return n;
            }
        });
        View record = page(quiz, 2).getView();
        // Starts and then stops the spoken answer before moving on.
        record.findViewById(R.id.iv_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        record.findViewById(R.id.iv_record2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(quiz, 2);
        EditText[] blanks = new EditText[2];
        for (int i = 0; i < 2; i++) {
            // The two blanks are rows of the fill-in list, filled in with "am" and "boy".
            blanks[i] = row(quiz, R.id.ticfull_recyclerview, i).findViewById(R.id.etAnwer);
        }
        blanks[0].setText("am");
        blanks[1].setText("boy");
        answer(quiz, 3);
        answer(quiz, 4, R.id.iv_true);
        for (int i = 0; i < 3; i++) {
            row(quiz, R.id.topsletrot_recyclerview, i).findViewById(R.id.text_01).performClick();
        }
        answer(quiz, 5);

        WebViewTopicActivity result = next(quiz, WebViewTopicActivity.class);
        // The result page's URL must name subject 601.
        assertTrue(result.getIntent().getStringExtra("URL").endsWith("subject_id=601"));
        JsonArray stored = user("1001").getAsJsonObject("answers").getAsJsonArray("601");
        assertEquals(Arrays.asList("\"1\"", "\"0\"", "\"100.0\"", "{\"words\":\"am\",\"words2\":\"boy\"}", "\"1\"", "\"1\""),
                Arrays.asList(ans(stored, 0), ans(stored, 1), ans(stored, 2), ans(stored, 3), ans(stored, 4), ans(stored, 5)));
    }

    private static String ans(JsonArray a, int i) {
        // toString returns the answer as JSON text, so string answers keep their quotes and the
        // blanks answer stays an object.
        return a.get(i).getAsJsonObject().get("answer").toString();
    }
}
