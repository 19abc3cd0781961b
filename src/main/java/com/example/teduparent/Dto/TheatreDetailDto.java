/*
 * Describes one theatre piece: an id, a title, an English nickname, head and end video strings,
 * and an ordered content list of lines. Each line has text and an mp3. TheaterPreviewActivity
 * prints this content list as numbered lines. Only a line's text can be changed after loading.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class TheatreDetailDto {
    private String id;
    private String title;
    private String nickname_en;
    private String head_video;
    private String end_video;
    /**
     * The list order is the line order. TheaterPreviewActivity numbers the lines from 1 in this
     * order.
     */
    private List<ContentBean> content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname_en() {
        return nickname_en;
    }

    public String getHead_video() {
        return head_video;
    }

    public String getEnd_video() {
        return end_video;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Unlike TheaterDto.ListBean, this bean is not Serializable. It cannot go into an Intent extra
     * as a Serializable.
     */
    public static class ContentBean {
        private String text;
        private String mp3;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getMp3() {
            return mp3;
        }
    }
}
