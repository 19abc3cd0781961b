/*
 * Bundles a user id, a user token, an English nickname and a children id for one student, all set
 * at construction and still changeable through setters.
 */
package com.example.teduparent.Dto;

public class StudentDto {
    private String tencent_user_id;
    private String tencent_user_token;
    private String nickname_en;
    private String children_id;

    /**
     * As the only constructor it takes all four values, so Java supplies no no-argument
     * constructor and code that must create instances without arguments cannot build this class;
     * arguments are stored as given, nulls included.
     */
    public StudentDto(String tencent_user_id, String tencent_user_token, String nickname_en, String children_id) {
        this.tencent_user_id = tencent_user_id;
        this.tencent_user_token = tencent_user_token;
        this.nickname_en = nickname_en;
        this.children_id = children_id;
    }

    public String getTencent_user_id() {
        return tencent_user_id;
    }

    public void setTencent_user_id(String tencent_user_id) {
        this.tencent_user_id = tencent_user_id;
    }

    public String getTencent_user_token() {
        return tencent_user_token;
    }

    public void setTencent_user_token(String tencent_user_token) {
        this.tencent_user_token = tencent_user_token;
    }

    public String getNickname_en() {
        return nickname_en;
    }

    public void setNickname_en(String nickname_en) {
        this.nickname_en = nickname_en;
    }

    public String getChildren_id() {
        return children_id;
    }

    public void setChildren_id(String children_id) {
        this.children_id = children_id;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null', looking the same as
        // the four-letter string, for example children_id='null'.
        return "StudentDto{" +
                "tencent_user_id='" + tencent_user_id + '\'' +
                ", tencent_user_token='" + tencent_user_token + '\'' +
                ", nickname_en='" + nickname_en + '\'' +
                ", children_id='" + children_id + '\'' +
                '}';
    }
}
