/*
 * Robolectric tests that drive the picture-book recording, song-player, works-list and
 * theatre-recording screens against the local test server, then check both what the screens show
 * and what the server's JSON data now holds. Before each test the demo user is logged in and every
 * media source is made to report a one-second length. Looper time moves only when a test idles it,
 * so songs end, takes stop and scores appear only when the test asks. A test that needs
 * MusicService keeps its controller in a field, and the after-step destroys it.
 */
package com.example.teduparent.Ui.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.teduparent.AppTest;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.Music.MusicDtosCollector;
import com.example.teduparent.Music.MusicService;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class BookMusicTheatreJobsTest extends AppTest {

    /**
     * Stays null in tests that never build the service, so restore has nothing to destroy for
     * them.
     */
    private ServiceController<MusicService> music;

    @Before
    public void login() {
        // The one-second length matters to musicCommandsFollowTheOrderMode: idling 1100 ms there
        // moves past the end of the current song, so the service's completion handling runs.
        loginAsDemo();
        // the media host's part: every URL or file plays for one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void restore() {
        // Destroying the service ends its player and any receiver it registered before the next
        // test starts.
        if (music != null) {
            music.destroy();
        }
    }

    /**
     * Returns the live object from server.data, not a copy, so changes the app makes through the
     * server show up here and edits here reach the app. Fails the test if user 1001 is absent.
     */
    private JsonObject demo() {
        for (JsonElement u : server.data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("user_id").getAsString().equals("1001")) return u.getAsJsonObject();
        }
        throw new AssertionError("no demo user");
    }

    /**
     * Appends one theatre work with id 1 to the demo user, with a cover image and one video served
     * from the server's media path. After this the works screen has exactly one theatre row.
     */
    private void addTheatreWork() {
        demo().getAsJsonArray("theatres").add(JsonParser.parseString("{\"id\":1,\"title\":\"Hello Friends\",\"img\":\"" + server.baseUrl()
                + "media/c.png\",\"nickname_zh\":\"汤姆\",\"video\":[\"" + server.baseUrl() + "media/w.mp4\"]}"));
    }

    /**
     * Idling after the click runs the handlers the click posted before the test checks the result.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Android creates the service the screen started. */
    private void createStartedMusicService() {
        // Takes the intent the screen passed to startService and builds the service from it. Only
        // create() is run here, so onStartCommand is not called by this helper.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        music = Robolectric.buildService(MusicService.class, started).create();
    }

    /** Waits frame by frame until the service plays the song and the screen names it. */
    private void assertPlaying(MusicActivity player, String name, String file) {
        // Reads the service's private "player" field by reflection, so renaming that field breaks
        // the test.
        MediaPlayer p = ReflectionHelpers.getField(music.get(), "player");
        String source = server.baseUrl() + "media/" + file + ".mp3";
        // Each poll advances exactly one frame delay, so the song cannot end between polls. It
        // passes once the service status is 0, the player's data source is this song's URL, and
        // the title view shows the song's name.
        waitUntil(name, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            return MusicService.getCurrent_status() == 0 && source.equals(ReflectionHelpers.getField(shadowOf(p).getDataSource(), "dataSource"))
                    && name.equals(shown(player, R.id.tv_title));
        });
    }

    private static void command(int command, String key, int value) {
        // The action string must match the service's receiver exactly. Commands that need no
        // argument send an empty key with 0.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("MusicService.ACTTION_CONTROL").putExtra("command", command).putExtra(key, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The level of the sound at the end of a take. */
    private static int level(InputStream take) throws IOException {
        // readAllBytes leaves the stream at its end, so the stream is closed here. An empty take
        // makes b.length - 1 equal -1 and throws ArrayIndexOutOfBoundsException.
        byte[] b = take.readAllBytes();
        take.close();
        // B13 arms the microphone with byte page + 1 before each take and then expects this last
        // byte to equal it, so the value tells which page a take came from.
        return b[b.length - 1];
    }

    /** The audio that the reader plays. */
    private static String source(BookListen2Activity listen) {
        MediaPlayer player = ReflectionHelpers.getField(listen, "mediaPlayer");
        // The shadow stores the source in a DataSource whose "dataSource" field is read by
        // reflection. Here it is the local path or URL given to setDataSource.
        return ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
    }

    private static int playing(BookListen2Activity listen) throws IOException {
        // Works only when the reader plays a local file, because the source is opened as a file
        // path, not a URL.
        return level(new FileInputStream(source(listen)));
    }

    @Test
    public void B13_recordedPictureBookIsSubmittedAsWork() throws IOException {
        // Book 201 in category 1 must be the two-page book titled "Hello!" in the server data,
        // because the page count "1/2" is checked throughout this test.
        BookActivity book = start(BookActivity.class, new Intent().putExtra("bookId", "201").putExtra("categoryId", "1"));
        waitUntil("book", () -> shown(book, R.id.tv_name).equals("Hello!"));
        row(book, R.id.rv, 1, 0);
        click(book, R.id.tv_listen);
        BookListenActivity listen = next(book, BookListenActivity.class);
        waitUntil("listening", () -> shown(listen, R.id.tv_page).equals("1/2"));

        click(book, R.id.tv_record);
        BookRecordActivity record = next(book, BookRecordActivity.class);
        waitUntil("pages", () -> shown(record, R.id.tv_page).equals("1/2"));
        // For each of the two pages, the test turns to the page, arms the microphone with that
        // page's byte, starts a take, waits until the take has been heard, then stops it with
        // iv_recording.
        for (int page = 0; page < 2; page++) {
            ((ViewPager) record.findViewById(R.id.viewPager)).setCurrentItem(page);
            BooleanSupplier heard = microphone((byte) (page + 1));
            click(record, R.id.iv_record);
            waitUntil("page " + (page + 1) + "'s take", heard);
            click(record, R.id.iv_recording);
        }
        click(record, R.id.iv_submit);
        Book2Activity recorded = next(record, Book2Activity.class);
        click(recorded, R.id.iv_speaker);
        BookListen2Activity mine = next(recorded, BookListen2Activity.class);
        waitUntil("my reading", () -> shown(mine, R.id.tv_page).equals("1/2"));
        // Page 1 plays the take recorded with byte 1.
        assertEquals(1, playing(mine));
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil("page 2 plays its take", () -> {
            try {
                // An IOException counts as not ready yet, so the poll tries again rather than
                // failing.
                return shown(mine, R.id.tv_page).equals("2/2") && playing(mine) == 2;
            } catch (IOException e) {
                return false;
            }
        });

        click(recorded, R.id.tv_submit);
        waitForToast("提交成功");
        // After submitting, the server keeps one entry per page under works."201" for the demo
        // user.
        JsonArray work = demo().getAsJsonObject("works").getAsJsonArray("201");
        assertEquals(2, work.size());
        // Fetches each uploaded audio from the server. Getting last bytes 1 then 2 shows that each
        // page's take was uploaded in page order.
        for (int page = 0; page < 2; page++)
            assertEquals(page + 1, level(new URL(work.get(page).getAsJsonObject().get("audio").getAsString()).openStream()));
    }

    @Test
    public void B14_songPlaysThroughServiceWithBubble() {
        // Lets the service add its floating bubble window.
        ShadowSettings.setCanDrawOverlays(true);
        MusicListActivity list = start(MusicListActivity.class, new Intent().putExtra("type", "1").putExtra("title", "儿歌"));
        View song = row(list, R.id.rv, 2, 1);
        MusicActivity player;
        // the player's request waits for the server's lock until Android has created the service it started
        synchronized (server) {
            song.performClick();
            player = next(list, MusicActivity.class);
            createStartedMusicService();
        }
        ShadowChoreographer.setPaused(true); // the discs' animations move the clock on no more: songs end only when the test says
        // Traced: the list opens on Color Song (song2). Next gives Hello Song (song1), previous
        // goes back to Color Song, and picking the first row of the playlist dialog gives Hello
        // Song again.
        assertPlaying(player, "Color Song", "song2");
        assertEquals("学习人数 96人", shown(player, R.id.tv_num));
        click(player, R.id.iv_next);
        assertPlaying(player, "Hello Song", "song1");
        click(player, R.id.iv_pre);
        assertPlaying(player, "Color Song", "song2");
        click(player, R.id.iv_list);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rvMusic), 2, 0).performClick();
        assertPlaying(player, "Hello Song", "song1");
        ShadowChoreographer.setPaused(false);

        // 200 ms lets the service finish adding the bubble. MusicService.add is a static count of
        // additions, expected to be exactly 1 here.
        idleFor(200);
        assertEquals(1, MusicService.add);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The last view added to the window manager is taken as the bubble. It stays hidden while
        // the player screen is in front and shows once another screen is started.
        View bubble = windows.get(windows.size() - 1);
        assertEquals(View.GONE, bubble.getVisibility());
        start(MusicListActivity.class, new Intent().putExtra("type", "1"));
        assertEquals(View.VISIBLE, bubble.getVisibility());

        bubble.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping close on the bubble must end the service through stopSelf.
        assertTrue(shadowOf(music.get()).isStoppedBySelf());
    }

    @Test
    public void musicCommandsFollowTheOrderMode() {
        // Three songs, s0 to s2, are put into the shared static song list before the service is
        // created, so the service finds them when it starts.
        ArrayList<MusicDto> songs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MusicDto m = new MusicDto();
            m.setVoice(server.baseUrl() + "media/s" + i + ".mp3");
            songs.add(m);
        }
        MusicDtosCollector.setMusicDtosList(songs);
        music = Robolectric.buildService(MusicService.class).create();

        // Traced: command 0 with number 2 plays song 2 and gives status 0. Command 5 then moves
        // from 2 to 0, and command 4 moves from 0 back to 2. Command 1 gives status 1, and command
        // 3 gives status 0 again.
        command(0, "number", 2);
        assertEquals(0, MusicService.getCurrent_status());
        command(5, "", 0);
        assertEquals(0, MusicService.getCurrent_number());
        command(4, "", 0);
        assertEquals(2, MusicService.getCurrent_number());
        command(1, "", 0);
        assertEquals(1, MusicService.getCurrent_status());
        command(3, "", 0);
        assertEquals(0, MusicService.getCurrent_status());

        // Traced: song 2 ends after its one second and the service moves to 0. After command 9,
        // song 0 ends and the service stays on 0. After command 8, song 0 ends and the service
        // moves to 1 and keeps playing with status 0.
        idleFor(1100);
        assertEquals(0, MusicService.getCurrent_number());
        command(9, "", 0);
        idleFor(1100);
        assertEquals(0, MusicService.getCurrent_number());
        command(8, "", 0);
        idleFor(1100);
        assertEquals(1, MusicService.getCurrent_number());
        assertEquals(0, MusicService.getCurrent_status());
    }

    @Test
    public void B15_myWorksOpenTheTheatreAndTheBook() {
        // Two takes stored for book 201 make that book appear in the works list, and the theatre
        // added here gives one theatre row.
        addTheatreWork();
        String take1 = server.baseUrl() + "uploads/a1.wav", take2 = server.baseUrl() + "uploads/a2.wav";
        demo().getAsJsonObject("works").add("201", JsonParser.parseString("[{\"audio\":\"" + take1 + "\"},{\"audio\":\"" + take2 + "\"}]"));
        WorksActivity works = start(WorksActivity.class, null);
        row(works, R.id.rv_theater, 1, 0).findViewById(R.id.item_cover).performClick();
        TheaterPlayActivity play = next(works, TheaterPlayActivity.class);
        assertEquals("作品名称：Hello Friends", shown(play, R.id.tv_title));

        // Choosing the second entry of rv_title switches the works list to the book works, whose
        // first row opens the reader.
        row(works, R.id.rv_title, 3, 1).performClick();
        row(works, R.id.rv, 1, 0).performClick();
        BookListen2Activity listen = next(works, BookListen2Activity.class);
        waitUntil("my reading", () -> shown(listen, R.id.tv_page).equals("1/2"));
        // Here the reader plays the stored URL of each take, not a local file.
        assertEquals(take1, source(listen));
        ((ViewPager) listen.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil("page 2 plays my take", () -> take2.equals(source(listen)));
    }

    @Test
    public void deletingASelectedWorkRemovesIt() {
        addTheatreWork();
        WorksActivity works = start(WorksActivity.class, null);
        // The long press puts the row into select mode. The row is looked up again afterwards, so
        // the delete icon is read from the view as it stands after the press.
        row(works, R.id.rv_theater, 1, 0).findViewById(R.id.item_cover).performLongClick();
        View selected = row(works, R.id.rv_theater, 1, 0).findViewById(R.id.item_dele);
        assertEquals(View.VISIBLE, selected.getVisibility());
        selected.performClick();
        waitForToast("删除成功");
        // Deleting must remove the work from both the server's theatres and the list shown on
        // screen.
        assertEquals(0, demo().getAsJsonArray("theatres").size());
        assertEquals(0, ((RecyclerView) works.findViewById(R.id.rv_theater)).getAdapter().getItemCount());
    }

    /** The camera's part: recording writes a clip to the output file. */
    @Implements(MediaRecorder.class)
    public static class ClipRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The shadow's own stop runs first, then a fixed eight-byte header is written to the
            // output path so the screen finds a file it can go on with. A write failure becomes
            // IllegalStateException, which fails the test.
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p'});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The microphone's part: a loud voice, or silence. */
    private static void voice(boolean loud) {
        // Only the high byte (i + 1) of each two-byte sample is set, and the low bytes are left as
        // they were. Traced with off 0 and n 8 when loud: b[1] = 40, b[3] = 0, b[5] = 40, b[7] =
        // 0. The i % 4 test uses the absolute index, not an index relative to off. Returning n
        // reports every requested byte as read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
                for (int i = off; i + 1 < off + n; i += 2) {
                    b[i + 1] = (byte) (loud && i % 4 == 0 ? 40 : 0);
                }
                return n;
            }
        });
    }

    private static TheaterRecordActivity recordScreen(Activity from) {
        TheaterRecordActivity record = next(from, TheaterRecordActivity.class);
        // The record screen is ready once the first script line shows.
        waitUntil("first line", () -> shown(record, R.id.tv_content).equals("Hello, I am a cat."));
        return record;
    }

    /** Records the line shown; the take stops by itself after 10 s and is scored. */
    private static void recordLine(TheaterRecordActivity record, int shows) {
        click(record, R.id.iv_record);
        View shown = record.findViewById(shows);
        waitUntil("scored", () -> {
            // Each poll idles 500 ms of looper time, so the ten-second take runs out after about
            // twenty polls. The expected view is rl_record after a kept take and ll_gif after a
            // low score.
            idleFor(500);
            return shown.getVisibility() == View.VISIBLE;
        });
    }

    @Test
    @Config(shadows = ClipRecorder.class)
    public void B16_theatreIsRecordedAndPublished() throws InterruptedException {
        // Grants the permissions the recording screens ask for, so no permission prompt blocks the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permissions);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The camera is registered as front-facing at id 0, with a 480p profile whose 640x480
        // frame matches the surface handed to the texture listener below.
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_480P, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        voice(true);

        TheaterStartActivity start = start(TheaterStartActivity.class, new Intent().putExtra("id", "301"));
        waitUntil("theatre", () -> shown(start, R.id.tv_title2).equals("Hello Friends"));
        click(start, R.id.iv_next);
        TheaterPreviewActivity preview = next(start, TheaterPreviewActivity.class);
        waitUntil("script", () -> shown(preview, R.id.tv_content).equals("1. Hello, I am a cat.\n\n2. Nice to meet you!"));
        click(preview, R.id.iv_next);
        TheaterRecordActivity record = recordScreen(preview);
        TextureView camera = record.findViewById(R.id.textureview);
        // Calling the listener by hand is what makes the screen open the camera and recorder on
        // this surface.
        camera.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        recordLine(record, R.id.rl_record);
        click(record, R.id.iv_jixu);
        Thread.sleep(2000); // the record button ignores taps for 2 s of wall-clock time
        recordLine(record, R.id.rl_record);
        click(record, R.id.iv_jixu);

        TheaterStart3Activity recorded = next(record, TheaterStart3Activity.class);
        assertEquals("Hello Friends", shown(recorded, R.id.tv_title2));
        click(recorded, R.id.iv_play);
        click(recorded, R.id.iv_next);
        TheaterCoverActivity cover = next(recorded, TheaterCoverActivity.class);
        row(cover, R.id.rv, 2, 1).performClick();
        click(cover, R.id.iv_next);
        TheaterUploadActivity upload = next(cover, TheaterUploadActivity.class);
        waitUntil("detail", () -> shown(upload, R.id.tv_title).equals("作品名称：Hello Friends"));
        click(upload, R.id.iv_next);
        waitUntil("published", () -> demo().getAsJsonArray("theatres").size() == 1);
        JsonArray composed = demo().getAsJsonArray("theatres").get(0).getAsJsonObject().getAsJsonArray("video");
        // The two recorded lines must come back from the server as one composed video.
        assertEquals(1, composed.size());
        click(upload, R.id.rl_comple);
        WorksActivity works = next(upload, WorksActivity.class);
        row(works, R.id.rv_theater, 1, 0).findViewById(R.id.item_cover).performClick();
        TheaterPlayActivity play = next(works, TheaterPlayActivity.class);
        click(play, R.id.iv_play);
        // Checks that the play screen loads the composed video URL the server stored.
        assertEquals(composed.get(0).getAsString(), ((Video3Theater) play.findViewById(R.id.video)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void aClipScoringUnder80IsNotKept() {
        // With a silent voice, the take scores too low and shows ll_gif.
        voice(false);
        TheaterPreviewActivity preview = start(TheaterPreviewActivity.class, new Intent().putExtra("id", "301"));
        click(preview, R.id.iv_next);
        TheaterRecordActivity record = recordScreen(preview);
        recordLine(record, R.id.ll_gif);
        // Half a second later, the take still has not been kept and the screen is still on the
        // first line.
        idleFor(500);
        assertEquals(View.GONE, record.findViewById(R.id.rl_record).getVisibility());
        assertEquals("Hello, I am a cat.", shown(record, R.id.tv_content));
    }
}
