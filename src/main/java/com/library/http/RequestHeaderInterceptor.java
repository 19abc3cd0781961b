/*
 * Signs each outgoing request before it is sent. It adds the session header when an id is set and
 * copies URL-encoded body parameters into the query string. It then appends origin_client, a
 * millisecond time and a sign that InterceptorUtil computes over the same body parameters. The
 * method and body are kept, so the parameters travel in both the body and the URL.
 */
package com.library.http;

import com.library.utils.CheckUtil;
import com.library.utils.InterceptorUtil;
import com.library.utils.LogUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    RequestBody body = request.body();
    Request.Builder req = request.newBuilder();

    if (!CheckUtil.isNull(Http.sessionId)) {
      req.addHeader("sessionId", Http.sessionId);
    }


    String reqparams = "";
    String str_post = request.method() + " " + request.url();
    if (body != null) {
      okio.Buffer buffer = new okio.Buffer();
      body.writeTo(buffer);
      String body_str =  buffer.readString(Charset.forName("UTF-8"));
      str_post = str_post + "?" + body_str;
    }
    LogUtil.i(str_post);
    if (body != null) {
      okio.Buffer buffer = new okio.Buffer();
      body.writeTo(buffer);
      reqparams = buffer.readString(Charset.forName("UTF-8"));
      LogUtil.e("RequestHeaderInterceptor:", request.method() + " " + request.url() + "?" + reqparams);
    }
    String time = System.currentTimeMillis() + "";

      // 将请求体参数复制到URL查询参数中
      HttpUrl.Builder b = request.url().newBuilder();
      // For the body "name=a%20b&age=&flag", name gets "a b", age gets "" because split drops the
      // trailing empty part, and flag, which has no "=", is skipped.
      String[] params = reqparams.split("&");
      for (String param : params) {
        int flag_index = param.indexOf("=");
        if(flag_index > -1) {
          if(param.intern().split("=").length == 1) {
            b.addQueryParameter(param.intern().split("=")[0], "");
          }else {
            b.addQueryParameter(param.intern().split("=")[0], URLDecoder.decode(param.intern().split("=")[1]));
          }
        }
      }

      b.addQueryParameter("origin_client", "1");
      b.addQueryParameter("time", time);
    // The sign covers only the body parameters plus these two, not query parameters already in the
    // URL; reqparams stays "" for a request without a body.
    String sign = InterceptorUtil.getSign(reqparams, time);
    b.addQueryParameter("sign", sign);
    return chain.proceed(req.url(b.build()).build());
  }


}
