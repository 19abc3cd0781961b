/*
 * Holds one entry's url, title, level id and image as read-only strings, the same four fields
 * AiDto.ListBean has but without type or pricing.
 */
package com.example.teduparent.Dto;

public class AiDto2 {
    private String url;
    private String title;
    private String level_id;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getImg() {
        return img;
    }
}
