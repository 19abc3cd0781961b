/*
 * Stores one child's id with five is_ switch values and a trophy value, all as Strings, with no
 * logic beyond plain accessors.
 */
package com.example.teduparent.Dto;

public class StudentQuanxianDto {
    private String children_id;
    /**
     * These is_ values are text, not booleans, so callers compare their string contents; any one
     * never set stays null, and the class imposes no allowed set of values or default.
     */
    private String is_video;
    private String is_micro;
    private String is_chat;
    private String is_ppt;
    private String is_paint;
    private String trophy;

    public String getTrophy() {
        return trophy;
    }

    public void setTrophy(String trophy) {
        this.trophy = trophy;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getIs_micro() {
        return is_micro;
    }

    public void setIs_micro(String is_micro) {
        this.is_micro = is_micro;
    }

    public String getIs_chat() {
        return is_chat;
    }

    public void setIs_chat(String is_chat) {
        this.is_chat = is_chat;
    }

    public String getIs_ppt() {
        return is_ppt;
    }

    public void setIs_ppt(String is_ppt) {
        this.is_ppt = is_ppt;
    }

    public String getIs_paint() {
        return is_paint;
    }

    public void setIs_paint(String is_paint) {
        this.is_paint = is_paint;
    }

    public String getChildren_id() {

        return children_id;
    }

    public void setChildren_id(String children_id) {
        this.children_id = children_id;
    }
}
