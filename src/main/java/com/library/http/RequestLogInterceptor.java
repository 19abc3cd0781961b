/*
 * OkHttp interceptor that times each call from proceed to reply, writes a debug line through
 * LogUtil and returns the response unchanged.
 */
package com.library.http;

import com.library.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its reply (status, time, start of the body).
 */
public class RequestLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        LogUtil.d(request.method() + " " + request.url() + " -> " + response.code() + " ("
                + (System.currentTimeMillis() - start) + "ms) " + response.peekBody(4096).string());
        return response;
    }
}
