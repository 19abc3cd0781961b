/*
 * Mutable message record: text, sender user id and two flags, teacher and system. Every field has
 * a setter, so code can build one step by step; until set, the flags are false and the strings
 * null.
 */
package com.example.teduparent.Dto;

public class CustomMessageDto {
    private String message;
    private String userId;
    private boolean teacher;
    private boolean system;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public void setTeacher(boolean teacher) {
        this.teacher = teacher;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }
}
