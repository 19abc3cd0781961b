/*
 * Pairs a cover url with a selected flag; the url is fixed by the constructor, while setSeleted
 * lets a list switch which cover is chosen.
 */
package com.example.teduparent.Dto;

public class CoverDto {
    private String url;
    private boolean seleted;

    public CoverDto(String url, boolean seleted) {
        this.url = url;
        this.seleted = seleted;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
