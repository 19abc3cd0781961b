package com.example.teduparent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.teduparent.backend.AppTestRunner;
import com.example.teduparent.backend.BackendServer;
import com.example.teduparent.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.library.http.Http;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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

    /** Android binds FileDownloader's service for the app; Robolectric needs the binder handed over. */
    @Before
    public void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** ButterKnife ignores clicks until its re-enabling post runs; the looper reset between tests drops that post. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** A phone's process starts with a fresh event bus; each test starts from the seeded store. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        synchronized (server) {
            seeded = server.data.deepCopy();
        }
    }

    @After
    public void logout() {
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

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
