/*
 * Music entry with id, name, image, voice, level id and study count, all strings with both getters
 * and setters, and Serializable. study_num is a String here while HomeDto.StudyBean keeps
 * study_num as an int, so copying a count from this class into that one needs Integer.parseInt,
 * which throws NumberFormatException on text that is not a number.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;

public class MusicDto implements Serializable {
    private String id;
    private String name;
    private String img;
    private String voice;
    private String level_id;
    private String study_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }
}
