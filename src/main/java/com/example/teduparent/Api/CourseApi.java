/*
 * Declares the Retrofit calls, reached through Api.COURSEAPI, for course lists, the study tab,
 * class-hour details, class status and permissions, and the English bookshelf. Most post form
 * fields to user/, with the method query choosing the action. getDataRecord instead calls the
 * ct=Token&ac=getQCTempToken route with no body fields and yields CredDto. Paging arguments are
 * strings, so page 1 with 20 rows is sent as "1" and "20".
 */
package com.example.teduparent.Api;

import com.example.teduparent.Dto.ClassInfoDto;
import com.example.teduparent.Dto.CourseMDto;
import com.example.teduparent.Dto.CredDto;
import com.example.teduparent.Dto.ShowDto;
import com.example.teduparent.Dto.StudentQuanxianDto;
import com.example.teduparent.Dto.StudyTabDto;
import com.library.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only the form keys reach the server, not the Java parameter names. courseList and
 * englishBookList page with the lower-case key pagesize, and englishBookList sends its argument
 * named sdk_token under the key sign, so those keys are what a change must keep.
 */
public interface CourseApi {
    /**
     * 课程筛选
     * @param type
     * @param page
     * @param pagesize
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=course.courseList")
    Call<JsonResult<CourseMDto>> courseList(@Field("type") String type,
                                            @Field("page") String page,
                                            @Field("pagesize") String pagesize,
                                            @Field("sdk_token") String sdk_token);
    /**
     * 学习tab
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=course.studyTab")
    Call<JsonResult<StudyTabDto>> getStudyTab(@Field("sdk_token") String sdk_token);

    /**
     * 班课档案
     * @return
     */
    @POST("user/?ct=Token&ac=getQCTempToken")
    Call<JsonResult<CredDto>>getDataRecord();

    /**获取课程详情
     * @param class_hour_id
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=class.infoList")
    Call<JsonResult<ClassInfoDto>>getClassInfo(@Field("class_hour_id") String class_hour_id,@Field("sdk_token")String sdk_token,@Field("role")String role);
    /**
     * Same class.infoList request as getClassInfo without the role field. getClassInfo called with
     * a null role sends an identical body, because Retrofit drops null fields.
     */
    @FormUrlEncoded
    @POST("user/?method=class.infoList")
    Call<JsonResult<ClassInfoDto>>getClassInfo2(@Field("class_hour_id") String class_hour_id,@Field("sdk_token")String sdk_token);

    /**
     * 检查上课状态
     *
     * @param class_hour_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=class.checkClassHourStatus")
    Call<JsonResult<String>> checkClassHourStatus(@Field("class_hour_id") String class_hour_id);

    /**
     * 获取课程权限
     * @param class_hour_id
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=class.configList")
    Call<JsonResult<List<StudentQuanxianDto>>>getClassConfigList(@Field("class_hour_id") String class_hour_id,@Field("sdk_token")String sdk_token);

    /**
     * 获取英语书架列表
     * @param option_id
     * @param page
     * @param pageSize
     * @param sdk_token
     * @return
     */
    @FormUrlEncoded
    @POST("user/?method=index.englishBookList")
    Call<JsonResult<ShowDto>> englishBookList(@Field("option_id") String option_id,
                                                         @Field("page") String page,
                                                         @Field("pagesize") String pageSize,
                                                         @Field("sign") String sdk_token);


}
