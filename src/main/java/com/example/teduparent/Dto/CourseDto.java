/*
 * Course with id, title and image; id and img have setters but title can only be read, so it keeps
 * whatever value it was first given.
 */
package com.example.teduparent.Dto;

public class CourseDto {
    private String id;
    private String title;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
