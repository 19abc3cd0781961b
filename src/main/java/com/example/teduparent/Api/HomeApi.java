/*
 * Declares the Retrofit calls, reached through Api.HOMEAPI, for the home page's classes and
 * teacher showcases, music, books and submitted works, auditions, sharing, the theatre feature,
 * the AI list and evaluations. Several server actions are reached by more than one method with a
 * different field set or response type. index.openClass is read as PubulicDto, CultureDto or
 * HomeDto.ParentStudyBean lists, and index.teacherShow is read as GoDearBean, ParentBean or
 * ForeignTeachersBean lists. The caller picks the method that matches the shape it expects,
 * because the declared type is how Retrofit reads the body. checkVersion fixes client=android in
 * its query string, so only origin is sent as a field.
 */
package com.example.teduparent.Api;

import com.example.teduparent.Dto.AiDto;
import com.example.teduparent.Dto.AiDto2;
import com.example.teduparent.Dto.AuditionDto;
import com.example.teduparent.Dto.BookDetailDto;
import com.example.teduparent.Dto.BookDto;
import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.Dto.CultureDto;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.Dto.MeetingGuestsDto;
import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.Dto.PubulicDto;
import com.example.teduparent.Dto.ShareDto;
import com.example.teduparent.Dto.SubjectAnwerDto;
import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.Dto.TheaterDto;
import com.example.teduparent.Dto.TheatreDetailDto;
import com.example.teduparent.Dto.VersionDto;
import com.library.dto.EmptyDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paging keys differ by action and must be kept as written: openClass, meetingGuests and
 * teacherShow send page alone; musicLists and the book calls use perPage; theatre.myTheatre uses
 * pagesize; class.getAiList and teacher4Show use pageSize. A value given under the wrong key is
 * just another form field, so the mismatch does not show up on the client side.
 */
public interface HomeApi {
    /**
     * 获取首页开班公开课和教研会
     *
     * @param type
     * @param page
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.openClass")
    Call<JsonResult<List<PubulicDto>>> openClass(@Field("type") String type,
                                                 @Field("page") String page,
                                                 @Field("sdk_token") String sdk_token);
    /**
     * 获取开班公开课和教研会
     *
     * @param type
     * @param page
     * @param sdk_token
     * @param second_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.openClass")
    Call<JsonResult<List<CultureDto>>> open2Class(@Field("type") String type,
                                                  @Field("page") String page,
                                                  @Field("sdk_token") String sdk_token,
                                                  @Field("second_id") String second_id);
    /**
     * 获取学段公开课和教研会
     *
     * @param type
     * @param page
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.openClass")
    Call<JsonResult<List<HomeDto.ParentStudyBean>>> open4Class(@Field("type") String type,
                                                  @Field("page") String page,
                                                  @Field("sdk_token") String sdk_token);
    /**
     * 外教分享和课程分享
     *
     * @param type
     * @param page
     * @param sdk_token
     * @param sortType
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.meetingGuests")
    Call<JsonResult<List<MeetingGuestsDto>>> meetingGuests(@Field("type") String type,
                                                           @Field("page") String page,
                                                           @Field("sdk_token") String sdk_token,
                                                           @Field("sortType") String sortType);

    /**
     * 获取歌曲
     *
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.musicLists")
    Call<JsonResult<List<MusicDto>>> getMusicList(@Field("sdk_token") String sdk_token, @Field("type") String type, @Field("page") String page, @Field("perPage") String pageSize);

    /**
     * Overload of getMusicList that adds levels_id. Java chooses it by the fifth argument, and the
     * four-argument form leaves levels_id out of the body entirely, as would passing null here.
     */
    @FormUrlEncoded
    @POST("user/?method=index.musicLists")
    Call<JsonResult<List<MusicDto>>> getMusicList(@Field("sdk_token") String sdk_token, @Field("type") String type, @Field("page") String page, @Field("perPage") String pageSize, @Field("levels_id") String levels_id);

    /**
     * 版本更新
     *
     * @param origin
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=setting.checkVersion&client=android")
    Call<JsonResult<VersionDto>> checkVersion(@Field("origin") String origin);

    /**
     * 作品列表
     *
     * @param sdk_token
     * @param page
     * @param perPage
     * @param levels_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=book.works")
    Call<JsonResult<List<BookDto>>> getWorksList(@Field("sdk_token") String sdk_token, @Field("page") String page, @Field("perPage") String perPage, @Field("levels_id") String levels_id);

    /**
     * 获取功课主页书籍
     *
     * @param sdk_token
     * @param levels_id
     * @param page
     * @param perPage
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=book.list")
    Call<JsonResult<List<BookDto>>> getBookList(@Field("sdk_token") String sdk_token, @Field("levels_id") String levels_id, @Field("page") String page, @Field("perPage") String perPage);

    /**
     * 功课作品列表
     *
     * @return
     */
    @POST("user/?method=book.levelList")
    Call<JsonResult<List<CategoryDto>>> getBookTitle();

    /**
     * 欣赏列表
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=book.levelList")
    Call<JsonResult<List<CategoryDto>>> getBookTitle(@Field("type") String type);

    /**
     * 完成试听
     *
     * @param sdk_token
     * @param class_hour_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.applyAudition")
    Call<JsonResult<List<EmptyDto>>> applyAudition(@Field("sdk_token") String sdk_token, @Field("class_hour_id") String class_hour_id);

    /**
     * Posts only sdk_token to index.applyAuditionList and reads a list of AuditionDto. The list it
     * returns is tied to the token sent, unlike applyAudition, which also sends a class_hour_id.
     */
    @FormUrlEncoded
    @POST("user/?method=index.applyAuditionList")
    Call<JsonResult<List<AuditionDto>>> AuditionList(@Field("sdk_token") String sdk_token);

    /**
     * 获取练习详情
     *
     * @param sdk_token
     * @param book_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=book.detail")
    Call<JsonResult<BookDetailDto>> getBookDetail(@Field("sdk_token") String sdk_token, @Field("book_id") String book_id);

    /**
     * 提交作品
     *
     * @param sdk_token
     * @param book_id
     * @param answer
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=book.submitWorks")
    Call<JsonResult<String>> submitWorks(@Field("sdk_token") String sdk_token, @Field("book_id") String book_id, @Field("answer") String answer);

    /**
     * 用户课时视频状态接口
     *
     * @param class_hour_id
     * @param course_hour_id
     * @param type
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=class.userVideoStatus")
    Call<JsonResult<EmptyDto>> userVideoStatus(@Field("class_hour_id") String class_hour_id, @Field("course_hour_id") String course_hour_id, @Field("type") String type, @Field("sdk_token") String sdk_token, @Field("begin_time") String begin_time);

    /**
     * 获取分享信息
     *
     * @param id
     * @param type
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.shareInfo")
    Call<JsonResult<ShareDto>> shareInfo(@Field("id") String id, @Field("type") String type, @Field("sdk_token") String sdk_token);

    /**
     * 用户分享
     *
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=user.share")
    Call<JsonResult<EmptyDto>> share(@Field("sdk_token") String sdk_token);

    /**
     * 小戏台列表
     *
     * @param sdk_token
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=theatre.myTheatre")
    Call<JsonResult<TheaterDto>> getTheater(@Field("sdk_token") String sdk_token, @Field("page") String page, @Field("pagesize") String pageSize);

    /**
     * 小戏台详情
     *
     * @param course_hour_id
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=theatre.getTheatreDetail")
    Call<JsonResult<TheatreDetailDto>> getTheatreDetail(@Field("course_hour_id") String course_hour_id, @Field("sdk_token") String sdk_token);

    /**
     * 删除戏台
     *
     * @param sdk_token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=theatre.deleteTheatre")
    Call<JsonResult<List<EmptyDto>>> deleteTheatre(@Field("sdk_token") String sdk_token, @Field("id") String id);

    /**
     * 提交小戏台
     *
     * @param title
     * @param theatre_id
     * @param video
     * @param course_hour_id
     * @param sdk_token
     * @param img
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=theatre.submitTheatre")
    Call<JsonResult<List<EmptyDto>>> submitTheatre(@Field("title") String title, @Field("theatre_id") String theatre_id, @Field("video") String video, @Field("course_hour_id") String course_hour_id, @Field("sdk_token") String sdk_token, @Field("img") String img);

    /**
     * 小戏台作品
     *
     * @param type
     * @param pageSize
     * @param page
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=class.getAiList")
    Call<JsonResult<AiDto>> getAiList(@Field("levels_id") String type, @Field("sdk_token") String sdk_token,
                                              @Field("page") String page,
                                              @Field("pageSize") String pageSize);

    /**
     * Same class.getAiList request as getAiList, with the same four fields and keys, but it reads
     * the data as a List of AiDto2 instead of a single AiDto object. The two differ only in the
     * shape they expect, so each fits a different form of the reply.
     */
    @FormUrlEncoded
    @POST("user/?method=class.getAiList")
    Call<JsonResult<List<AiDto2>>> getAiList2(@Field("levels_id") String type, @Field("sdk_token") String sdk_token,
                                               @Field("page") String page,
                                               @Field("pageSize") String pageSize);

    /**
     * 老师告白
     *
     * @param type
     * @param page
     * @param sdk_token
     * @param column_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.teacherShow")
    Call<JsonResult<List<HomeDto.GoDearBean>>> teacher2Show(@Field("type") String type,
                                                                  @Field("page") String page,
                                                                  @Field("sdk_token") String sdk_token,
                                                                  @Field("column_id") String column_id);

    /**
     * 金牌教师
     *
     * @param type
     * @param page
     * @param sdk_token
     * @param column_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.teacherShow")
    Call<JsonResult<List<HomeDto.ParentBean>>> teacher3Show(@Field("type") String type,
                                                                  @Field("page") String page,
                                                                  @Field("sdk_token") String sdk_token,
                                                                  @Field("column_id") String column_id);

    /**
     * 年度推荐
     *
     * @param type
     * @param page
     * @param sdk_token
     * @param column_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.teacherShow")
    Call<JsonResult<List<HomeDto.ParentBean>>> teacher4Show(@Field("type") String type,
                                                                  @Field("pageSize") String pageSize,
                                                                  @Field("page") String page,
                                                                  @Field("sdk_token") String sdk_token,
                                                                  @Field("column_id") String column_id);

    /**
     * 首页外教展示
     *
     * @param type
     * @param page
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.teacherShow")
    Call<JsonResult<List<HomeDto.ForeignTeachersBean>>> teacherShow(@Field("type") String type,
                                                            @Field("page") String page,
                                                            @Field("sdk_token") String sdk_token);

    /**
     * 获取评测
     *
     * @param sdk_token
     * @param subject_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=evaluating.getSubjectDetail")
    Call<JsonResult<SubjectDetailDto>> getSubjectDetail(@Field("sdk_token") String sdk_token, @Field("subject_id") String subject_id);

    /**
     * 提交评测
     *
     * @param sdk_token
     * @param subject_id
     * @param result
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=evaluating.submitResult")
    Call<JsonResult<SubjectAnwerDto>> submitResult(@Field("sdk_token") String sdk_token, @Field("subject_id") String subject_id, @Field("result") String result);
}
