/*
 * Carries five text values for an opening screen (title, image, description, link and video) in a
 * mutable, serializable bean with no logic of its own.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class OpenScreenDto implements Serializable {
    private String openscreen_title;
    private String openscreen_img;
    private String openscreen_des;
    private String openscreen_url;
    private String openscreen_video;

    public String getOpenscreen_title() {
        return openscreen_title;
    }

    public void setOpenscreen_title(String openscreen_title) {
        this.openscreen_title = openscreen_title;
    }

    public String getOpenscreen_img() {
        return openscreen_img;
    }

    public void setOpenscreen_img(String openscreen_img) {
        this.openscreen_img = openscreen_img;
    }

    public String getOpenscreen_des() {
        return openscreen_des;
    }

    public void setOpenscreen_des(String openscreen_des) {
        this.openscreen_des = openscreen_des;
    }

    public String getOpenscreen_url() {
        return openscreen_url;
    }

    public void setOpenscreen_url(String openscreen_url) {
        this.openscreen_url = openscreen_url;
    }

    public String getOpenscreen_video() {
        return openscreen_video;
    }

    public void setOpenscreen_video(String openscreen_video) {
        this.openscreen_video = openscreen_video;
    }
}
