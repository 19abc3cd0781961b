/*
 * Mutable record with course_hour_title, an int operation, vod_url and created_at, each exposed
 * through a plain getter and setter.
 */
package com.example.teduparent.Dto;

public class LastDto {

    private String course_hour_title;
    private int operation;

    /**
     * vod_url starts as "", so an unset value reads as empty text. course_hour_title and
     * created_at read null, and operation reads 0, until set.
     */
    private String vod_url="";
    private String created_at;

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getCourse_hour_title() {
        return course_hour_title;
    }

    public void setCourse_hour_title(String course_hour_title) {
        this.course_hour_title = course_hour_title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
