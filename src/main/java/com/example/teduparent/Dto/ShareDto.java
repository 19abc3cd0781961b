/*
 * Carries a share link's url, title, description and thumbData as strings. Only getters exist, so
 * nothing in this class sets them.
 */
package com.example.teduparent.Dto;

public class ShareDto {
    private String url;
    private String title;
    private String description;
    private String thumbData;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbData() {
        return thumbData;
    }
}
