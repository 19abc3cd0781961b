/*
 * Guest entry whose id, name, intro, image and resource strings are read-only; selected is its
 * only mutable field and starts false, so a list of guests can track which ones are picked.
 */
package com.example.teduparent.Dto;

public class MeetingGuestsDto {
    private String id;
    private String name;
    private String intro;
    private String img;
    private String resource;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getResource() {
        return resource;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
