/*
 * Mutable profile record with children_id, two nickname fields, age, sex, en_level, headimgurl and
 * self_testing. All are Strings with plain getters and setters.
 */
package com.example.teduparent.Dto;

public class InfoDto {

    private String nickname_zh;
    private String children_id;
    private String age;
    /**
     * headimgurl is the only field that starts as "", so getHeadimgurl returns empty text rather
     * than null when never set. Every other field here reads null until set.
     */
    private String headimgurl="";
    private String en_level;
    private String sex;
    private String nickname_en;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getChildren_id() {
        return children_id;
    }

    public void setChildren_id(String children_id) {
        this.children_id = children_id;
    }

    /**
     * self_testing is declared between the methods, but it is an ordinary instance field like the
     * others, and its position has no effect on behavior.
     */
    private String self_testing;

    public String getNickname_zh() {
        return nickname_zh;
    }

    public void setNickname_zh(String nickname_zh) {
        this.nickname_zh = nickname_zh;
    }

    public String getNickname_en() {
        return nickname_en;
    }

    public void setNickname_en(String nickname_en) {
        this.nickname_en = nickname_en;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEn_level() {
        return en_level;
    }

    public void setEn_level(String en_level) {
        this.en_level = en_level;
    }


    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSelf_testing() {
        return self_testing;
    }

    public void setSelf_testing(String self_testing) {
        this.self_testing = self_testing;
    }

}
