/*
 * Holds the same three read-only strings as GetDto, an event, a creation time and a value, but as
 * a separate type.
 */
package com.example.teduparent.Dto;

public class LoseDto {
    private String event;
    private String created_at;
    private String value;

    public String getEvent() {
        return event;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getValue() {
        return value;
    }
}
