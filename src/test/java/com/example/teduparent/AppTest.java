package com.example.teduparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.App.MyApplication;
import com.example.teduparent.backend.AppTestRunner;
import com.example.teduparent.backend.BackendServer;
import com.example.teduparent.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.library.http.Http;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.BaseFileServiceUIGuard;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.trtc.TRTCCloud;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the backend stand-in, a logged-in demo family, and waiting for replies. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected static final String DEMO_PHONE = "13800138000";
    protected static final String DEMO_TOKEN = "demo-sdk-token";

    protected final BackendServer server = AppTestRunner.server;

    private JsonObject seeded;

    /** Logs the demo parent in the way the app keeps a session. */
    protected void loginAsDemo() {
        Hawk.put("sdk_token", DEMO_TOKEN);
        Hawk.put("uid", "1001");
        Http.sessionId = DEMO_TOKEN;
    }

    /**
     * A phone's process starts without the last one's downloads or download service; Android binds FileDownloader's
     * service for the app, here in the app's own process.
     */
    @Before
    public void freshDownloader() {
        if (FileDownloadServiceProxy.getImpl().isConnected()) {
            ReflectionHelpers.callInstanceMethod(BaseFileServiceUIGuard.class, ReflectionHelpers.getField(FileDownloadServiceProxy.getImpl(), "handler"),
                    "releaseConnect", ClassParameter.from(boolean.class, false));
        }
        ReflectionHelpers.<Collection<?>>getField(FileDownloadList.getImpl(), "mList").clear();
        Object lost = ReflectionHelpers.getField(FileDownloader.getImpl(), "mLostConnectedHandler");
        if (lost != null) ReflectionHelpers.<Collection<?>>getField(lost, "mWaitingList").clear();
        FileDownloader.setGlobalPost2UIInterval(0); // reports come at once: the paused clock stands while a test waits
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate()); // the service's onCreate took the app's reports over
    }

    /** The phone's shared storage, which the app names /storage/emulated/0/, is Robolectric's (robolectric.properties). */
    @Implements(value = DownloadTask.class, isInAndroidSdk = false)
    public static class PhoneStorage {
        @RealObject
        private DownloadTask task;

        @Implementation
        protected BaseDownloadTask setPath(String path) {
            String root = "/storage/emulated/0/";
            return task.setPath(path.startsWith(root) ? new File(Environment.getExternalStorageDirectory(), path.substring(root.length())).getPath() : path, false);
        }
    }

    /** On Android Retrofit answers on the main thread; on this JVM it would answer on OkHttp's threads (robolectric.properties). */
    @Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
    public static class AndroidRetrofit {
        @Implementation
        protected static Object findPlatform() {
            return ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(AndroidRetrofit.class.getClassLoader(), "retrofit2.Platform$Android"));
        }
    }

    /** ButterKnife ignores clicks until its re-enabling post runs; the looper reset between tests drops that post. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** A phone's process starts with a fresh event bus, IM and TRTC; each test starts from the seeded store. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TRTCCloud.destroySharedInstance();
        TIMManager.getInstance().reset(); // the Application had joined the last process's IM: join the fresh one
        java.lang.reflect.Method join = MyApplication.class.getDeclaredMethod("addTIMListener");
        join.setAccessible(true);
        join.invoke(RuntimeEnvironment.getApplication());
        synchronized (server) {
            seeded = server.data.deepCopy();
        }
    }

    /** The test's process ends once its calls are answered: later they would reach the next test's store and screens. */
    @After
    public void logout() {
        waitForReplies();
        Http.sessionId = "";
        synchronized (server) {
            for (String k : seeded.keySet()) server.data.add(k, seeded.get(k));
        }
    }

    /** WeChat's part: it answers a request by starting the app's WXEntryActivity with its reply. */
    protected static WXEntryActivity wechatReplies(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(app).getNextStartedActivity();
        return start(WXEntryActivity.class, reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    /** WeChat's package (only its name), so that the SDK sends its requests. */
    protected static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The request that the app handed to WeChat last. */
    protected static Intent weChatRequest() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        return i;
    }

    /** The share request that the app handed to WeChat last. */
    protected static SendMessageToWX.Req sharedToWeChat() {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(weChatRequest().getExtras());
        return req;
    }

    /** Waits until the app's calls (Api's client and Http.client) are answered and the answers handled: the screen has settled. */
    protected static void waitForReplies() {
        Dispatcher api = ((OkHttpClient) ((Retrofit) ReflectionHelpers.getField(Proxy.getInvocationHandler(Api.AUTHAPI), "this$0")).callFactory()).dispatcher();
        Dispatcher http = Http.client.dispatcher();
        waitUntil("the app's calls", () -> api.runningCallsCount() + api.queuedCallsCount() + http.runningCallsCount() + http.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent == null
                ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent.setClass(RuntimeEnvironment.getApplication(), screen));
        return c.setup().get();
    }

    /** Waits until the screen starts the given screen, and starts it as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return start(screen, started[0]);
    }

    /** The microphone: a take started after this has sound once the result holds (the recorder's thread may start late). */
    protected static BooleanSupplier microphone() {
        return microphone((byte) 0);
    }

    /** The microphone, hearing a sound of the given level. */
    protected static BooleanSupplier microphone(byte level) {
        AtomicBoolean heard = new AtomicBoolean();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                Arrays.fill(audio, offset, offset + size, level);
                heard.set(true);
                return size;
            }
        });
        return heard::get;
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the list holds n rows and returns row i laid out. */
    protected static View row(View list, int n, int i) {
        RecyclerView rv = (RecyclerView) list;
        waitUntil(n + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static View row(Activity a, int list, int n, int i) {
        return row(a.findViewById(list), n, i);
    }

    /** Drags the list up from near its bottom edge to near its top, as a finger asks for more. */
    protected static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float from = layout.getHeight() * 0.8f, to = layout.getHeight() * 0.1f;
        float[] ys = {from, (from + to) / 2, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, actions[i], layout.getWidth() / 2f, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
