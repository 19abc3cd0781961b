/*
 * Holds the shared OkHttpClient and Retrofit instance that API interfaces are built from. initHttp
 * must run before Http.http is used, and each call rebuilds both and replaces the static client.
 * Base URLs come from system properties with fixed defaults, read once when the class loads.
 */
package com.library.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {

    public static Http http;

    public static void initHttp(Context context) {
        http = new Http(context);
    }


    private Retrofit mRetrofit;

    public static final long DEFAULT_TIMEOUT = 40;

    public static OkHttpClient client;

    public static String sessionId = "";

    public static String baseUrl = System.getProperty("teduparent.baseUrl", "https://sdk.appvendor.example/");
    public static String basewebUrl = System.getProperty("teduparent.basewebUrl", "https://live.appvendor.example/");
    public static String nickname_zh = "";
    /**
     * OkHttp runs application interceptors in the order added, so RequestLogInterceptor sees each
     * request before the session header and signature are added.
     */
    public Http(Context context) {
        //手动创建一个OkHttpClient并设置超时时间
        client = new OkHttpClient.Builder()
                .addInterceptor(new RequestLogInterceptor())
                .addInterceptor(new RequestHeaderInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Retrofit captures baseUrl here, so a later change to the static field takes effect only
        // after initHttp runs again.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }
    public <T> T createApi(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }
}
