/*
 * Holds one client per request interface, each built by Http.http.createApi when a field is first
 * read.
 */
package com.example.teduparent.Api;

import com.library.http.Http;

public interface Api {
    AuthApi AUTHAPI = Http.http.createApi(AuthApi.class);
    HomeApi HOMEAPI = Http.http.createApi(HomeApi.class);
    CourseApi COURSEAPI = Http.http.createApi(CourseApi.class);
    MineApi MINEAPI = Http.http.createApi(MineApi.class);

}
