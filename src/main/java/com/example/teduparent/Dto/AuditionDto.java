/*
 * Mutable holder for one record with class and class-hour ids, a title, begin and show times held
 * as strings, a duration and two counters. Every member is a plain field with a getter and setter
 * that does no checking or conversion.
 */
package com.example.teduparent.Dto;

public class AuditionDto {
    private int class_id;
    private int class_hour_id;
    private String title;
    private String begin_time;
    private int duration;
    private String show_time;
    /**
     * Explicitly starts at 0, the same as the int default, so getUsed_total reads 0 until
     * setUsed_total runs. all_total has no initializer but also starts at 0, and nothing here
     * keeps used_total at or below it.
     */
    private int used_total=0;
    private int all_total;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAll_total() {
        return all_total;
    }

    public void setAll_total(int all_total) {
        this.all_total = all_total;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getClass_hour_id() {
        return class_hour_id;
    }

    public void setClass_hour_id(int class_hour_id) {
        this.class_hour_id = class_hour_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public int getUsed_total() {
        return used_total;
    }

    public void setUsed_total(int used_total) {
        this.used_total = used_total;
    }
}
