/*
 * Turns Retrofit callbacks for JsonResult bodies into success or fail hooks, mostly posted through
 * ThreadUtil to the UI thread. State "1" gives success with the data; any other state gives fail
 * with the body's code and message, and code "150" first clears the session and reopens the login
 * screen.
 */
package com.library.http;

import android.content.Intent;
import android.os.Bundle;

import com.library.activity.BaseActivity;
import com.library.utils.x;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallBack<T> implements Callback<JsonResult<T>> {

  @Override public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
    try {
      final JsonResult<T> result = response.body();

      // A null body, which Retrofit gives for non-2xx responses, calls fail directly on the
      // current thread, not through ThreadUtil.
      if (result == null) {
        fail("500001", "网络错误");
      } else {
          if (result.isOk()) {
              ThreadUtil.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      success(result.data);
                  }
              });
          }else {
              // Code "150" calls BaseActivity.finishAll, blanks the stored token and the id that
              // RequestHeaderInterceptor sends, and fail still runs afterwards.
              if (result.code.equals("150")) {
                  BaseActivity.finishAll();
                  Bundle b = new Bundle();
                  Hawk.put("sdk_token","");
                  Http.sessionId = "";
                  Intent intent = new Intent(x.app(), Class.forName("com.example.teduparent.Ui.Auth.LoginActivity"));
                  // NEW_TASK is needed because the activity is started from the application
                  // context rather than from an Activity.
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  x.app().startActivity(intent);

              }
              ThreadUtil.runOnUiThread(new Runnable() {
                  @Override public void run() {
                      fail(result.code, result.msg);
                  }
              });
          }

      }
    } catch (Exception e) {
      // Exceptions here, such as ClassNotFoundException from the lookup above, are only printed,
      // so fail is then not posted.
      e.printStackTrace();
    }
  }

  @Override public void onFailure(Call<JsonResult<T>> call, Throwable t) {
    try {
      // Gson parse errors are recognised by class name in the text and give "-10001"; timeouts and
      // other errors give "500001".
      if(t!=null&&t.toString().contains("JsonSyntaxException")){
        ThreadUtil.runOnUiThread(new Runnable() {
          @Override public void run() {
            fail("-10001", "数据错误");
          }
        });
      }else{
        ThreadUtil.runOnUiThread(new Runnable() {
          @Override public void run() {
            fail("500001", "网络错误");
          }
        });
      }
      t.printStackTrace();
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  public abstract void success(T data);

  public abstract void fail(String code, String msg);
}
