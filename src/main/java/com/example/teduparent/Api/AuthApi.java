/*
 * Declares the Retrofit calls for sign-in, account setup and start-up lookups, reached through
 * Api.AUTHAPI, against the server's user/ entry point, where the method query parameter picks the
 * action. Each method returns a Call that sends nothing until it is executed or enqueued, and
 * whose body is read as a JsonResult around the listed type. The login calls by code, by sdk token
 * or by open login yield LoginCodeDto or LoginWXDto, while calls such as babyInformation,
 * bindPhone, getColumnList and urls send an sdk_token field. Every argument is a String, so ids
 * and flags travel as text, for example a column id of 3 is sent as "3".
 */
package com.example.teduparent.Api;

import com.example.teduparent.Dto.BannerDto;
import com.example.teduparent.Dto.BindPhoneDto;
import com.example.teduparent.Dto.CourseDetailDto;
import com.example.teduparent.Dto.CourseDto;
import com.example.teduparent.Dto.LoginCodeDto;
import com.example.teduparent.Dto.LoginWXDto;
import com.example.teduparent.Dto.OpenScreenDto;
import com.example.teduparent.Dto.UrlsDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {
  /**
   * 获取开屏广告
   *
   * @param type
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=setting.openScreen")
  Call<JsonResult<OpenScreenDto>> getOpenScreen(@Field("type") String type);

  /**
   * 验证码登录
   *
   * @param phone
   * @param code
   * @param is_reg 是否注册
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=user.loginByCode")
  Call<JsonResult<LoginCodeDto>> loginCode(@Field("username") String phone, @Field("code") String code, @Field("reg") String is_reg);
  /**
   * 获取验证码
   *
   * @param phone
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=smsCode.send")
  Call<JsonResult<ArrayList<EmptyDto>>> getCode(@Field("phone") String phone, @Field("type") String type);

  /**
   * token登录
   * @param sdk_token
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=user.sdkTokenLogin")
  Call<JsonResult<LoginCodeDto>>TokenLogin(@Field("sdk_token")String sdk_token);

  /**
   * 微信登录
   *
   * @param auth
   * @param app_id
   * @param open_type
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=user.openLogin")
  Call<JsonResult<LoginWXDto>> wxLoginResponse(@Field("auth") String auth, @Field("app_id") String app_id, @Field("open_type") String open_type);

  /**
   * 填写宝宝信息
   *
   * @param column_id
   * @param age
   * @param en_level
   * @param sdk_token
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=user.babyInformation")
  Call<JsonResult<LoginCodeDto>> babyInformation(@Field("column_id") String column_id,
                                                 @Field("age") String age,
                                                 @Field("en_level") String en_level,
                                                 @Field("sdk_token") String sdk_token,
                                                 @Field("uid") String uid,
                                                 @Field("nickname_zh") String nickname_zh,
                                                 @Field("nickname_en") String nickname_en);
  /**
   * 绑定手机
   * @param phone
   * @param code
   * @param sdk_token
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=user.bindPhone")
  Call<JsonResult<BindPhoneDto>>bindPhone(@Field("phone") String phone,
                                          @Field("code") String code,
                                          @Field("sdk_token") String sdk_token);


  /**
   * 忘记密码
   * @param phone
   * @param pwd
   * @param code
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=user.editPwdByPhone")
  Call<JsonResult<LoginCodeDto>>editPwdByPhone(@Field("username") String phone,
                                               @Field("password") String pwd,
                                               @Field("code") String code);

  /**
   * 获取首页 并读Banner
   * @param sdk_token
   * @param column_id
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=index.getColumnDetail")
  Call<JsonResult<List<CourseDetailDto>>> getColumnDetail(@Field("sdk_token") String sdk_token,@Field("column_id") String column_id);


  /**
   * 课程列表
   * @param sdk_token
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=index.getColumnList")
  Call<JsonResult<List<CourseDto>>> getColumnList(@Field("sdk_token") String sdk_token);

  /**
   * Same server action and response type as getColumnList, with column_id and is_column added to
   * the form body. Called with null for both, it sends exactly the one-field request of
   * getColumnList.
   */
  @FormUrlEncoded
  @POST("user/?method=index.getColumnList")
  Call<JsonResult<List<CourseDto>>> getColumnList2(@Field("sdk_token") String sdk_token,@Field("column_id")String column_id,@Field("is_column")String is_column);

  /**
   * 首页教师展示 并读widget
   * @param parent_id
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=index.teacherShowOption")
  Call<JsonResult<List<CourseDto>>> teacherShowOption(@Field("id") String parent_id);

  /**
   * Java picks this overload over the one-argument teacherShowOption by argument count, and it
   * adds a type field. Both send the argument named parent_id under the form key id.
   */
  @FormUrlEncoded
  @POST("user/?method=index.teacherShowOption")
  Call<JsonResult<List<CourseDto>>> teacherShowOption(@Field("id") String parent_id,@Field("type") String type);

  /**
   * 首页教师展示
   * @param type
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=index.teacherShowOption")
  Call<JsonResult<List<CourseDto>>> teacherShowOption2(@Field("type") String type);

  /**
   * 获取用户协议和隐私协议
   * @return
   */
  @POST("user/?method=dict.userAgreement")
  Call<JsonResult<String>> userAgreement();


  /**
   * 获取Banner
   * @param column_id
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=index.getBannerList")
  Call<JsonResult<BannerDto>> getBannerList(@Field("type") String column_id);


  /**
   * 获取OSS参数
   *
   * @return
   */
  @FormUrlEncoded
  @POST("user/?method=setting.urls")
  Call<JsonResult<UrlsDto>> urls(@Field("partner_id") String partner_id,@Field("sdk_token")String sdk_token);
  /**
   * Unlike the other calls here, event logging goes to a route chosen by the ct and ac query
   * parameters rather than by method. The payload type is EmptyDto, so callers get no data back
   * beyond the JsonResult wrapper.
   */
  @FormUrlEncoded
  @POST("user/?ct=RmsEvents&ac=event")
  Call<JsonResult<EmptyDto>>RmsEvents(@Field("event_type")String event_type,
                                      @Field("app_type")String app_type,
                                      @Field("client_type")String client_type,
                                      @Field("sdk_token")String sdk_token);
  /**
   * Same event route with ele_id and offset_id added. The four-argument form sends the same
   * request as this one called with null for both of those, since Retrofit skips null fields.
   */
  @FormUrlEncoded
  @POST("user/?ct=RmsEvents&ac=event")
  Call<JsonResult<EmptyDto>>RmsEvents(@Field("event_type")String event_type,
                                      @Field("app_type")String app_type,
                                      @Field("client_type")String client_type,
                                      @Field("sdk_token")String sdk_token,
                                      @Field("ele_id")String ele_id,
                                      @Field("offset_id")String offset_id);

}
