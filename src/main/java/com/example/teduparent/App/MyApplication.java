/*
 * Sets up the app's shared services once per process: local storage, file directories, image
 * loading, the HTTP layer, WeChat, file downloads, JPush, Tencent IM listeners and Bugly crash
 * reporting, and sends a device-info event at start-up. Static fields expose the application
 * context, the WeChat API handle and the two IM callbacks to the rest of the app. Incoming and
 * updated IM text messages are routed to whichever listener was last set. Video caching goes
 * through one lazily created proxy server per application.
 */
package com.example.teduparent.App;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.example.teduparent.BroadcastReceiver.OnImReceiveListener;
import com.example.teduparent.BroadcastReceiver.OnImSendListener;
import com.example.teduparent.Ui.Home.jiaoziVideo.MyFileNameGenerator;
import com.example.teduparent.Utils.OkhttpUtils;
import com.example.teduparent.Utils.Util;
import com.library.http.Http;
import com.library.utils.SdCardUtil;
import com.library.utils.glide.GlideUtil;
import com.library.utils.x;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so it is still null during attachBaseContext and any code that runs before
     * onCreate.
     */
    public static Context mContext;

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI mWXapi;
    public String WX_APP_ID = "YOUR_WX_APP_ID";
    private HttpProxyCacheServer proxy;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
        x.Ext.init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because registerToWX and the start-up event further down
        // both read mContext.
        mContext = this;
        //轻量本地数据库hawk初始化
        Hawk.init(this).build();
        SdCardUtil.initFileDir(this);
        //glide初始化
        GlideUtil.init(this);
        //retrofit初始化
        Http.initHttp(this);

        //微信初始化
        registerToWX();
        FileDownloader.init(this);
        //jpush初始化
        JPushInterface.setDebugMode(true);
        // Debug mode is switched on just before this call, so init already runs with it.
        JPushInterface.init(this);
        addTIMListener();
        // The detail string joins the device model, the Android release and the app version code,
        // separated by semicolons.
        OkhttpUtils.event("unknow","unknow","unknow","phone","model:"+ Build.MODEL+";system version:"+Build.VERSION.RELEASE+";app version:"+ Util.getVersionCode(mContext));
        initCrashReport();
    }

    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                // On a crash this sends the same device details plus the error type, message and
                // stack as an exception event; returning null adds no extra key-value data to the
                // report.
                OkhttpUtils.event("unknow","unknow","unknow","exception","model:"+ Build.MODEL+";system version:"+Build.VERSION.RELEASE+";app version:"+ Util.getVersionCode(mContext)+";errorType:"+errorType+";errorMessage:"+errorMessage+";errorStack:"+errorStack);
                return null;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    // Attaches the fixed UTF-8 bytes of "Extra data." to the report, or nothing if
                    // the encoding lookup throws.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 设置监听
     */
    private void addTIMListener() {
        TIMManager.getInstance().addMessageListener(list -> {
            for (int i = 0; i < list.size(); i++) {
                // Only messages whose first element is text are forwarded; other messages are
                // skipped, and nothing is forwarded while no receive listener is set.
                if (((TIMMessage) list.get(i)).getElement(0) instanceof TIMTextElem) {
                    if (imReceiveListener!=null){
                        imReceiveListener.onImReceive(((TIMMessage) list.get(i)).getSender(),((TIMTextElem)(((TIMMessage) list.get(i)).getElement(0))).getText());
                    }
                }
            }

            return true;
        });
        TIMManager.getInstance().addMessageUpdateListener(list -> {
            // Looks only at the first message of each update and forwards its sender and text to
            // the send listener when one is set.
            if (((TIMMessage) list.get(0)).getElement(0) instanceof TIMTextElem) {
                if (imSendListener!=null){
                    imSendListener.onImSend(((TIMMessage) list.get(0)).getSender(),((TIMTextElem)(((TIMMessage) list.get(0)).getElement(0))).getText());
                }
            }

            return false;
        });
    }

    /**
     * Holds one listener at a time; each setter replaces the previous one, and setting null stops
     * forwarding.
     */
    public static OnImReceiveListener imReceiveListener;

    public static OnImSendListener imSendListener;
    public static void setImReceiveListener(OnImReceiveListener imReceiveListener) {
        MyApplication.imReceiveListener = imReceiveListener;
    }

    public static void setImSendListener(OnImSendListener imSendListener) {
        MyApplication.imSendListener = imSendListener;
    }

    /**
     * 将APPId注册到微信
     */
    private void registerToWX() {
        // The same app id both creates the handle and registers it with WeChat.
        mWXapi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
        mWXapi.registerApp(WX_APP_ID);
    }


    /**
     * Creates the proxy on the first call and reuses it afterwards; the context's application must
     * be a MyApplication or the cast throws ClassCastException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Caps the cache at 1024*1024*1024 bytes, which is 1 GiB, and names cached files with
        // MyFileNameGenerator.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }
}
