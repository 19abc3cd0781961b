/*
 * Sends form-encoded POST requests through the shared Http.client. Each call builds a FormBody,
 * wraps it in a Request and uses enqueue, so every method returns at once. Results reach the
 * caller's Callback on an OkHttp thread, and that callback then owns the Response. API calls pick
 * their server method with the "method" query parameter after Http.baseUrl. The event calls post
 * to a fixed absolute address instead.
 */
package com.example.teduparent.Utils;

import com.library.http.Http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpUtils {
    //密码登录
    public static void loginPassword(String account, String psw, Callback callback){
        FormBody formBody = new FormBody.Builder().add("username", account)
                .add("password",psw)
                .build();
        // The server operation is selected by the query string, not by the URL path.
        Request request = new Request.Builder().url(Http.baseUrl+"user/?method=user.login").post(formBody).build();
        Http.client.newCall(request).enqueue(callback);
    }
    //首页
    public static void dataHome(String sign,String category_id,String sdk_token,Callback callback){
        // The body carries only sign and category_id and is posted to the index.info method.
        FormBody formBody = new FormBody.Builder()
                .add("sign", sign)
                .add("category_id",category_id)
                .build();
        Request request = new Request.Builder().url(Http.baseUrl+"user/?method=index.info").post(formBody).build();
        Http.client.newCall(request).enqueue(callback);
    }

    /**
     * An overload told apart by its parameter count. It posts sdk_token and category_id to the
     * index.index method.
     */
    public static void dataHome(String sdk_token,String type,String category_id,String limit,Callback callback){
        FormBody formBody = new FormBody.Builder()
                .add("sdk_token", sdk_token)
                .add("category_id",category_id)
                .build();
        String url = Http.baseUrl + "user/?method=index.index";
        Request request = new Request.Builder().url(url).post(formBody).build();
        Http.client.newCall(request).enqueue(callback);
    }

    //测评详情
    public static void getSubjectDetail(String sdk_token,String subject_id,Callback callback){
        FormBody formBody = new FormBody.Builder()
                .add("sdk_token", sdk_token)
                .add("subject_id",subject_id)
                .build();
        Request request = new Request.Builder().url(Http.baseUrl+"user/?method=evaluating.getSubjectDetail")
                .post(formBody).build();
        Http.client.newCall(request).enqueue(callback);
    }

    public static void event(String class_hour_id,String child_id,String user_id,String type,String msg){
        // A fire-and-forget report: the thread only enqueues the request, failures are dropped,
        // and the response is closed. Note that child_id + "" turns a null into the text "null".
        new Thread(() -> event(class_hour_id,child_id+"",user_id,type,msg, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response must be closed so its body and connection go back to OkHttp's pool;
                // otherwise the connection leaks.
                response.close();
            }
        })).start();
    }

    public static void event(String class_hour_id,String child_id,String user_id,String type,String msg,Callback callback){
        // The fixed "client" value tags the sender, and user_id is sent under a different form
        // field name.
        FormBody formBody = new FormBody.Builder()
                .add("client", "android_parent")
                .add("class_hour_id", class_hour_id)
                .add("child_id", child_id + "")
                .add("tencent_user_id", user_id)
                .add("type",type)
                .add("msg",msg)
                .build();
        // An absolute address that is not built from Http.baseUrl, so changing the base URL does
        // not affect event reports.
        String url = "https://event-dev.example/";
        Request request = new Request.Builder().url(url).post(formBody).build();
        Http.client.newCall(request).enqueue(callback);
    }
}
