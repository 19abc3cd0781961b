/*
 * Category with an id and title plus a seleted flag, the only field with a setter, so a list of
 * these can mark which entry is picked. The no-argument constructor leaves id and title null and
 * the flag false.
 */
package com.example.teduparent.Dto;

public class CategoryDto {
    private String id;
    private String title;
    private boolean seleted;

    public CategoryDto() {
    }

    public CategoryDto(String id, String title, boolean seleted) {
        this.id = id;
        this.title = title;
        this.seleted = seleted;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
