/*
 * Drives the live-class screens (small class, parent monitor, open class and proxy class) under
 * Robolectric. Each test logs in, enters a room with a board, then plays teacher and classmate
 * messages into the IM group and checks the views each message changes. The @Before hook records
 * every text the screen sends into `sent`. `enter` sets `room` and `teacher`, which `say` needs,
 * and returns only once the board has a child and the screen has sent "code:10012". `send` and
 * `chat` push outgoing messages and read chat rows back, so assertions cover both sides of the
 * conversation.
 */
package com.example.teduparent.Ui.Course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.teduparent.AppTest;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dialog.XiakeDialog;
import com.example.teduparent.R;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.trtc.TRTCCloud;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** C6-C9: the live classes against the backend, IM, TRTC and whiteboard stand-ins. */
@Config(qualifiers = "w960dp-h540dp-land")
public class LiveClassJobsTest extends AppTest {

    /**
     * ME is the user id the tests later give the logged-in child, and the id the small-class seat
     * 02 and the commands address; AMY is a classmate whose commands and video go to seat 01.
     */
    private static final String ME = "student_9002", AMY = "student_9001";
    /**
     * Both are set by enter. say delivers into room, and the trophy test shows that only commands
     * sent as teacher take effect.
     */
    private String room, teacher;
    /**
     * Texts of the messages the screen sent, in order; JUnit builds a new test instance per test,
     * so each test starts with an empty list.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void freshIm() {
        // Every media source reports a 1000 ms duration and no preparation delay, so players the
        // screens prepare do not stall.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The listener casts the first element of the first message to a text element and records
        // its text, so it assumes outgoing messages start with text.
        TIMManager.getInstance().addMessageUpdateListener(l -> !sent.add(((TIMTextElem) l.get(0).getElement(0)).getText()));
    }

    /** Opens a class screen with the extras its openers pass, and waits until it is in the room with the board ready. */
    private <T extends Activity> T enter(Class<T> screen, String classHourId, String parent, String teacherId, int roomId) {
        // Login comes first because the screens read the logged-in user when they start.
        loginAsDemo();
        // Grants the app's permission list up front, so the screen's checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permissions);
        // Kept as a string because that is the form say hands to deliver.
        room = roomId + "";
        teacher = teacherId;
        Intent i = new Intent().putExtra("classHourId", classHourId);
        // Only the open and proxy classes pass a parent extra; the small class and the monitor
        // pass null, so none is put.
        if (parent != null) i.putExtra("parent", parent);
        T a;
        synchronized (server) { // on a phone the first layout comes before the reply (the screen places its seats then)
            a = start(screen, i);
        }
        ViewGroup board = a.findViewById(R.id.board_view_container);
        // Both conditions are needed: the board view must be in its container and the screen must
        // have sent "code:10012". Speaking after only one of them could reach a screen that is not
        // yet set up.
        waitUntil("board ready", () -> board.getChildCount() > 0 && sent.contains("code:10012"));
        return a;
    }

    /**
     * Each text arrives as its own message from `from`. Idling the main looper afterwards lets the
     * screen finish handling it before the caller asserts; C6 shows two texts becoming two chat
     * rows.
     */
    private void say(String from, String... texts) {
        TIMManager.getInstance().deliver(room, from, texts);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates and binds a fresh holder for pos instead of reading a laid-out child, so any row can
     * be read whether or not it is on screen. Returns the id text followed by the message text.
     */
    private static String chat(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // The unchecked cast is needed because createViewHolder and bindViewHolder require the
        // adapter's own holder type.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return text(h.itemView, R.id.item_id) + text(h.itemView, R.id.item_message);
    }

    private static int chats(Activity a) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(R.id.rv)).getAdapter();
        // An adapter that is not yet set counts as zero rows.
        return ad == null ? 0 : ad.getItemCount();
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_massege)).setText(text);
        // Clicking the send button after filling the input, then idling, lets both the local row
        // and the outgoing message appear before the caller checks.
        a.findViewById(R.id.rl_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shown(Activity a, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE for the caller to compare.
        return a.findViewById(id).getVisibility();
    }

    /** The user id whose video TRTC renders in the frame, or null. */
    private static String video(Activity a, int id) {
        ViewGroup v = a.findViewById(id);
        // An empty frame means nothing is rendered; otherwise the first child's content
        // description carries the user id.
        return v.getChildCount() == 0 ? null : v.getChildAt(0).getContentDescription().toString();
    }

    private CoursingActivity smallClass() {
        // The small class uses class hour 501, teacher_501 and room 50101. The wait ends when
        // ll_jiangbei02 becomes GONE, the sign the wait label gives for the class's config list
        // having been applied.
        CoursingActivity a = enter(CoursingActivity.class, "501", null, "teacher_501", 50101);
        waitUntil("class.configList", () -> shown(a, R.id.ll_jiangbei02) == View.GONE);
        return a;
    }

    private void assertEnded(Activity a) {
        // The latest dialog must be a showing XiakeDialog. After three seconds of looper time the
        // screen must be finishing, so the dialog closes the class within that delay.
        assertTrue(ShadowDialog.getLatestDialog() instanceof XiakeDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
    }

    @Test
    public void C6_smallClassJoinsShowsTeacherChatsAndEnds() {
        CoursingActivity a = smallClass();
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.tv_num01)); // Amy's trophies in the class hour's record
        assertEquals(ME, video(a, R.id.video_stud02));
        assertEquals("Tom", text(a.getWindow().getDecorView(), R.id.tv_stud02));
        // The teacher's name and video show only once the teacher enters the TRTC room.
        TRTCCloud.sharedInstance(a).remoteUserEnter("teacher_501");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lucy", text(a.getWindow().getDecorView(), R.id.tv_teacher));
        assertEquals("teacher_501", video(a, R.id.txCloudVideoView));

        // The sent text goes out over IM and also becomes local row 0.
        send(a, "Hello Lucy");
        assertTrue(sent.contains("Hello Lucy"));
        assertEquals("Tom：Hello Lucy", chat(a, 0));
        say(teacher, "Good job", "Well done");
        assertEquals("Lucy：Good job", chat(a, 1));
        assertEquals("Lucy：Well done", chat(a, 2));
        // Opens the face panel, and 100 ms lets it show. Clicking face 1 sends "face:1" and hides
        // the panel, giving 4 rows: one sent text, two teacher texts and the face.
        a.findViewById(R.id.rl_bq).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView faces = a.findViewById(R.id.rv_bq);
        faces.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.contains("face:1"));
        assertEquals(View.GONE, faces.getVisibility());
        assertEquals(4, chats(a));

        say(teacher, "code:10000");
        assertEnded(a);
        // After the end message the student's own video frame is emptied.
        assertNull(video(a, R.id.video_stud02));
    }

    @Test
    public void C6_trophiesAddAndTakeAwayOnlyFromTheTeacher() {
        CoursingActivity a = smallClass();
        // A command from a classmate changes nothing: the trophy strip stays hidden.
        say(AMY, "code:10001:" + ME);
        assertEquals(View.GONE, shown(a, R.id.ll_jiangbei02));
        // Two teacher commands raise the count to 2 and show the strip; the two opposite commands
        // bring it to 0 and hide the strip again.
        say(teacher, "code:10001:" + ME);
        say(teacher, "code:10001:" + ME);
        assertEquals(View.VISIBLE, shown(a, R.id.ll_jiangbei02));
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.tv_num02));
        say(teacher, "code:10002:" + ME);
        say(teacher, "code:10002:" + ME);
        assertEquals("0", text(a.getWindow().getDecorView(), R.id.tv_num02));
        assertEquals(View.GONE, shown(a, R.id.ll_jiangbei02));
    }

    @Test
    public void C6_afterPauseAndResumeEachMessageIsHandledOnce() {
        CoursingActivity a = smallClass();
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        // Pause and resume, then waitForReplies so any requests the resume made are answered. One
        // trophy then reads "1" and one chat adds one row, which shows resume did not register the
        // handlers a second time.
        phone.callActivityOnPause(a);
        phone.callActivityOnResume(a);
        waitForReplies();
        say(teacher, "code:10001:" + ME);
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_num02));
        say(teacher, "Good job");
        assertEquals(1, chats(a));
    }

    @Test
    public void C6_micCameraBoardAndChatPermissions() {
        CoursingActivity a = smallClass();
        // 10006 shows iv_jinmai02 and 10005 hides it.
        say(teacher, "code:10006:" + ME);
        assertEquals(View.VISIBLE, shown(a, R.id.iv_jinmai02));
        say(teacher, "code:10005:" + ME);
        assertEquals(View.GONE, shown(a, R.id.iv_jinmai02));

        // 10008 hides the own video frame and removes its render view; 10007 brings both back.
        say(teacher, "code:10008:" + ME);
        assertEquals(View.GONE, shown(a, R.id.video_stud02));
        assertNull(video(a, R.id.video_stud02));
        say(teacher, "code:10007:" + ME);
        assertEquals(View.VISIBLE, shown(a, R.id.video_stud02));
        assertEquals(ME, video(a, R.id.video_stud02));
        waitForReplies(); // rejoining restarted the board, which reloads the seats' settings

        // 10009 shows the toolbar and iv_jinppt02. 10010 makes the toolbar INVISIBLE but the icon
        // GONE.
        say(teacher, "code:10009:" + ME);
        assertEquals(View.VISIBLE, shown(a, R.id.ll_toolbar));
        assertEquals(View.VISIBLE, shown(a, R.id.iv_jinppt02));
        say(teacher, "code:10010:" + ME);
        assertEquals(View.INVISIBLE, shown(a, R.id.ll_toolbar));
        assertEquals(View.GONE, shown(a, R.id.iv_jinppt02));

        // After 10004 a sent text only raises the toast and never goes out; 10003 lets the next
        // one through.
        say(teacher, "code:10004:" + ME);
        send(a, "hi");
        waitForToast("你已经被禁言,请遵守课堂纪律哦");
        assertFalse(sent.contains("hi"));
        say(teacher, "code:10003:" + ME);
        send(a, "hi");
        assertTrue(sent.contains("hi"));
    }

    @Test
    public void C6_seatQueueAndVideoWindows() {
        CoursingActivity a = smallClass();
        String queue = "[{\"tencent_user_id\":\"" + ME + "\"},{\"tencent_user_id\":\"" + AMY + "\"}]";
        // The queue command names the teacher, a sequence number and a JSON list of seats; with
        // two seats both cards show.
        say(teacher, "code:10011:teacher_501:00000001:" + queue);
        assertEquals(View.VISIBLE, shown(a, R.id.cv01));
        assertEquals(View.VISIBLE, shown(a, R.id.cv02));
        // Sequence 00000002 with only ME hides cv01. Resending the older 00000001 leaves it
        // hidden, so an earlier queue does not override a later one.
        say(teacher, "code:10011:teacher_501:00000002:[{\"tencent_user_id\":\"" + ME + "\"}]");
        assertEquals(View.INVISIBLE, shown(a, R.id.cv01));
        say(teacher, "code:10011:teacher_501:00000001:" + queue);
        assertEquals(View.INVISIBLE, shown(a, R.id.cv01));

        ViewGroup control = a.findViewById(R.id.rl_control);
        // The box asks for a window 200 wide, first sized 200 by 150, placed at 10 percent from
        // the left and top.
        String box = "&{\"width\":200,\"initWidth\":200,\"initHeight\":150,\"percentX\":10,\"percentY\":10}";
        // 10031 puts AMY into a floating window, kept as rl_control's tag rl01, holding her video
        // and her name.
        say(teacher, "code:10031:" + AMY + ":" + box);
        ViewGroup window = (ViewGroup) control.getTag(R.id.rl01);
        assertNotNull(window.getParent());
        assertEquals(AMY, ((ViewGroup) window.getChildAt(0)).getChildAt(0).getContentDescription());
        assertEquals("Amy", ((TextView) window.getChildAt(1)).getText().toString());
        // 10035 swaps in a new window as wide as rl_control, detaching the old one.
        say(teacher, "code:10035:" + AMY + ":" + box);
        assertNull(window.getParent());
        window = (ViewGroup) control.getTag(R.id.rl01);
        assertEquals(control.getWidth(), window.getLayoutParams().width);
        // 10032 removes the window, and AMY's video goes back to seat 01.
        say(teacher, "code:10032:" + AMY);
        assertNull(window.getParent());
        assertEquals(AMY, video(a, R.id.video_stud01));
        // 10013 carries a JSON map from user id to that user's last window command, with the box's
        // quotes escaped. Replaying it opens the window again and takes the video off the seat.
        say(teacher, "code:10013:{\"" + AMY + "\":\"code:10031:" + AMY + box.replace("\"", "\\\"") + "\"}");
        assertNotNull(((View) control.getTag(R.id.rl01)).getParent());
        assertNull(video(a, R.id.video_stud01));
        // Replaying a 10035 inside 10013 gives the full-width window again.
        say(teacher, "code:10013:{\"" + AMY + "\":\"code:10035:" + AMY + ":" + box.replace("\"", "\\\"") + "\"}");
        assertEquals(control.getWidth(), ((View) control.getTag(R.id.rl01)).getLayoutParams().width);
    }

    @Test
    public void C6_leavingTheClassQuitsGroupAndRoom() {
        CoursingActivity a = smallClass();
        say(teacher, "Bye");
        // Back finishes the screen, empties the own video frame and removes the board. A later
        // message adds no row, so only "Bye" remains.
        a.findViewById(R.id.iv_back2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertNull(video(a, R.id.video_stud02));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.board_view_container)).getChildCount());
        say(teacher, "Are you there?");
        assertEquals(1, chats(a));
    }

    @Test
    public void C7_parentWatchesTrophiesAndClassOver() {
        // The parent's monitor opens the same hour and room as the small class without a parent
        // extra.
        CourseMonitorActivity a = enter(CourseMonitorActivity.class, "501", null, "teacher_501", 50101);
        waitUntil("class.configList", () -> shown(a, R.id.ll_jiangbei02) == View.GONE);
        TRTCCloud.sharedInstance(a).remoteUserEnter("teacher_501");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lucy", text(a.getWindow().getDecorView(), R.id.tv_teacher));
        say(teacher, "code:10001:" + ME);
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_num02));
        // A command for AMY shows her seat's iv_jinmai01, not ME's.
        say(teacher, "code:10006:" + AMY);
        assertEquals(View.VISIBLE, shown(a, R.id.iv_jinmai01));
        say(teacher, "code:10000");
        assertEnded(a);
    }

    @Test
    public void C8_openClassRaiseHandAndGoOnMic() {
        // The open class uses hour 503, parent "0", teacher_502 and room 50301.
        CoursingOpenActivity a = enter(CoursingOpenActivity.class, "503", "0", "teacher_502", 50301);
        TRTCCloud.sharedInstance(a).remoteUserEnter("teacher_502");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mike", text(a.getWindow().getDecorView(), R.id.tv_teacher));
        // 10014 shows the hand button. Clicking it sends "code:10015:" with ME and hides the
        // button.
        say(teacher, "code:10014:x:false");
        assertEquals(View.VISIBLE, shown(a, R.id.iv_hr));
        a.findViewById(R.id.iv_hr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.contains("code:10015:" + ME));
        assertEquals(View.GONE, shown(a, R.id.iv_hr));

        // Each on-mic change from the teacher also adds a notice row to the chat, counted here as
        // rows 0 to 3 before the sent text lands at row 4.
        say(teacher, "code:10016:" + ME);
        assertEquals(View.VISIBLE, shown(a, R.id.ll_lianmai));
        assertEquals("Mike正在与Tom连麦中", chat(a, 0));
        say(teacher, "code:10017:" + ME);
        assertEquals(View.GONE, shown(a, R.id.ll_lianmai));
        assertEquals("连麦结束", chat(a, 1));
        say(teacher, "code:10018:all:true");
        assertEquals("全体自由麦", chat(a, 2));
        say(teacher, "code:10019:all");
        assertEquals("连麦结束", chat(a, 3));
        send(a, "Thank you");
        assertEquals("Tom：Thank you", chat(a, 4));
    }

    /** Runs the main thread's work as it falls due, for two seconds; false if it never runs out, as when a retry reposts itself at once. */
    private static boolean settles() {
        // Both limits count: up to 1000 tasks run, and an empty queue still waits out the two
        // seconds of wall time. Without the wait, replies posted later from network threads would
        // be missed. A retry that reposts at once uses up the 1000 runs first.
        long end = System.currentTimeMillis() + 2000;
        for (int ran = 0; ran < 1000; ) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                ran++;
            } else if (System.currentTimeMillis() > end) {
                return true;
            } else {
                try {
                    Thread.sleep(20); // the replies come from OkHttp's threads; the looper's clock stands
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        shadowOf(Looper.getMainLooper().getQueue()).reset(); // drops the runaway work, so the test can end
        return false;
    }

    @Test
    public void C8_imOrRoomThatKeepsRefusingIsAskedAgainAfterAPause() {
        loginAsDemo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permissions);
        // Edits the server's first user's child record in place, so later logins during this test
        // see the changed fields.
        JsonObject child = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("child");
        child.addProperty("tencent_user_id", ""); // IM refuses the login
        // Screen i opens class hour classes[i][0] with parent extra classes[i][1]. The first run
        // meets the IM refusal and the other three meet the room refusal.
        String[][] classes = {{"503", "0"}, {"503", "0"}, {"504", "0"}, {"501", null}};
        List<Class<? extends Activity>> screens = Arrays.asList(CoursingOpenActivity.class, CoursingOpenActivity.class, CoursingProxyActivity.class, CourseMonitorActivity.class);
        for (int i = 0; i < classes.length; i++) {
            if (i == 1) {
                child.addProperty("tencent_user_id", ME);
                child.addProperty("tencent_user_token", ""); // the room refuses the entry
            }
            synchronized (server) {
                start(screens.get(i), new Intent().putExtra("classHourId", classes[i][0]).putExtra("parent", classes[i][1]));
            }
            // Each screen must settle, meaning a refused login or entry is not retried in a tight
            // loop; the screen's name is the failure message.
            assertTrue(screens.get(i).getSimpleName(), settles());
        }
    }

    @Test
    public void C9_proxyClassShowsGroupMembersAvatars() {
        // The proxy class uses hour 504, parent "0" and room 50401, and its avatar strip lists
        // three group members.
        CoursingProxyActivity a = enter(CoursingProxyActivity.class, "504", "0", "teacher_501", 50401);
        RecyclerView avatars = a.findViewById(R.id.rv_avatar);
        waitUntil("avatar strip", () -> avatars.getAdapter() != null);
        assertEquals(3, avatars.getAdapter().getItemCount());
        say(teacher, "code:10000");
        assertEnded(a);
    }
}
