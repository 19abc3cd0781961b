/*
 * Pairs an id with an answer string; both are fixed by the constructor, since the class has no
 * setters.
 */
package com.example.teduparent.Dto;

public class AnwerDto {
    private String id;
    private String answer;

    public AnwerDto(String id, String answer) {
        this.id = id;
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }
}
