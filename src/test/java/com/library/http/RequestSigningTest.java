/*
 * Checks RequestHeaderInterceptor on a POST form request. The form fields must appear in the URL
 * query next to origin_client=1 and a time value. sign must be the MD5 from
 * InterceptorUtil.md5Decode32 of the query pairs other than method, sorted by key, joined with &
 * and followed by a fixed suffix.
 */
package com.library.http;

import static org.junit.Assert.assertEquals;

import com.example.teduparent.backend.AppTestRunner;
import com.library.utils.InterceptorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(AppTestRunner.class)
public class RequestSigningTest {

    @Test
    public void bodyFieldsAreCopiedToQueryAndSignedInKeyOrder() throws Exception {
        HttpUrl[] sent = new HttpUrl[1];
        // The second interceptor runs after RequestHeaderInterceptor. It records the rewritten URL
        // and answers with an empty JSON 200 response, so no network is used.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestHeaderInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request().url();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
                })
                .build();
        // The space in code shows the signed string uses the decoded value, since queryParameter
        // decodes %20 back to a space.
        FormBody body = new FormBody.Builder().add("phone", "13800000000").add("code", "12 34").build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/user/?method=user.loginByCode").post(body).build()).execute();

        HttpUrl url = sent[0];
        assertEquals("13800000000", url.queryParameter("phone"));
        assertEquals("12 34", url.queryParameter("code"));
        assertEquals("1", url.queryParameter("origin_client"));
        // time is read back from the sent URL because the interceptor sets it itself, so the
        // expected sign can only be rebuilt from that value.
        String time = url.queryParameter("time");
        String expected = InterceptorUtil.md5Decode32(
                "code=12 34&origin_client=1&phone=13800000000&time=" + time + "SIGN_SALT_PLACEHOLDER");
        assertEquals(expected, url.queryParameter("sign"));
    }
}
