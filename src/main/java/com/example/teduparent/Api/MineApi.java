/*
 * Declares the Retrofit calls for the user-centre features: profile, child information, points
 * history, course usage, tag lists, the gift shop with delivery addresses and exchange, and
 * messages. Each method only describes a form-encoded POST whose path picks the server action
 * through the method query parameter. Retrofit builds the implementation, and the returned Call
 * sends nothing until the caller executes or enqueues it. Every request carries sdk_token as a
 * form field, and every response is parsed into a JsonResult wrapping the DTO or list named in the
 * return type. Some server actions are reached through two methods that differ only in what they
 * send or how the reply is typed.
 */
package com.example.teduparent.Api;

import com.example.teduparent.Dto.AddressDto;
import com.example.teduparent.Dto.ExchangeDto;
import com.example.teduparent.Dto.GetDto;
import com.example.teduparent.Dto.GoodsDto;
import com.example.teduparent.Dto.InfoDto;
import com.example.teduparent.Dto.LastDto;
import com.example.teduparent.Dto.LoseDto;
import com.example.teduparent.Dto.MessageDto;
import com.example.teduparent.Dto.MineDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineApi {

    //用户中心
    @FormUrlEncoded
    @POST("user/?method=setting.index")
    Call<JsonResult<MineDto>> mine(
            @Field("sdk_token") String sdk_token
    );
    //孩子信息
    @FormUrlEncoded
    @POST("user/?method=user.childrenInfo")
    Call<JsonResult<InfoDto>> childrenInfo(
            @Field("uid") String uid,
            @Field("sdk_token") String sdk_token
    );

    //积分赚取
    @FormUrlEncoded
    @POST("user/?method=user.integralDetailed")
    Call<JsonResult<List<GetDto>>> integralGet(
            @Field("sdk_token") String sdk_token,
            @Field("type") String type
    );

    //积分支出
    @FormUrlEncoded
    @POST("user/?method=user.integralDetailed")
    Call<JsonResult<List<LoseDto>>> integralLose(
            @Field("sdk_token") String sdk_token,
            @Field("type") String type
    );

    //课程消耗记录
    @FormUrlEncoded
    @POST("user/?method=index.courseConsume")
    Call<JsonResult<List<LastDto>>> courseConsume(
            @Field("sdk_token") String sdk_token
    );

    //标签
    @FormUrlEncoded
    @POST("user/?method=setting.getList")
    Call<JsonResult<List<String>>> getBaseList(
            @Field("type") String type,
            @Field("sdk_token") String sdk_token
    );

    //更新宝宝信息
    @FormUrlEncoded
    @POST("user/?method=user.updateBabyInformation")
    Call<JsonResult<InfoDto>> updateBabyInformation(
            @Field("uid") String uid,
            @Field("nickname_zh") String nickname_zh,
            @Field("nickname_en") String nickname_en,
            @Field("en_level") String en_level,
            @Field("sex") String sex,
            @Field("headimgurl") String headimgurl,
            @Field("sdk_token") String sdk_token
    );

    //更新宝宝信息
    @FormUrlEncoded
    @POST("user/?method=user.updateBabyInformation")
    Call<JsonResult<InfoDto>> updateBabyInformation2(
            @Field("uid") String uid,
            @Field("column_id") String column_id,
            @Field("sdk_token") String sdk_token
    );

    //商品列表接口 user.market
    @FormUrlEncoded
    @POST("user/?method=user.market")
    Call<JsonResult<GoodsDto>> market(
            @Field("sdk_token") String sdk_token
    );

    //地址列表
    @FormUrlEncoded
    @POST("user/?method=user.addressList")
    Call<JsonResult<List<AddressDto>>> addressList(
            @Field("sdk_token") String sdk_token
    );

    //地址删除
    @FormUrlEncoded
    @POST("user/?method=user.addressDel")
    Call<JsonResult<String>> addressDel(
            @Field("sdk_token") String sdk_token,
            @Field("id") String id
    );

    //添加地址
    @FormUrlEncoded
    @POST("user/?method=user.addressAdd")
    Call<JsonResult<String>> addressAdd(
            @Field("sdk_token") String sdk_token,
            @Field("consignee") String consignee,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address") String address,
            @Field("is_default") String is_default
    );

    //修改地址
    @FormUrlEncoded
    @POST("user/?method=user.addressUpdate")
    Call<JsonResult<String>> addressUpdate(
            @Field("sdk_token") String sdk_token,
            @Field("consignee") String consignee,
            @Field("phone") String phone,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("address") String address,
            @Field("is_default") String is_default,
            @Field("id") String id
    );

    //礼品兑换接口 user.exchange
    @FormUrlEncoded
    @POST("user/?method=user.exchange")
    Call<JsonResult<ExchangeDto>> exchange(
            @Field("sdk_token") String sdk_token,
            @Field("address_id") String address_id,
            @Field("integral_item_id") String integral_item_id
    );

    //消息列表 setting.messageList
    @FormUrlEncoded
    @POST("user/?method=setting.messageList")
    Call<JsonResult<List<MessageDto>>> messageList(
            @Field("sdk_token") String sdk_token
    );

    //消息是否已读 setting.setMessage
    @FormUrlEncoded
    @POST("user/?method=setting.setMessage")
    Call<JsonResult<List<EmptyDto>>> setMessage(
            @Field("msg_id") String msg_id,
            @Field("status") String status,
            @Field("sdk_token") String sdk_token
    );
}
