/*
 * Mutable record combining login fields (user_id, username, nick_name, sdk_token and int flags)
 * with profile strings such as nickname_en, headimgurl, sex, age, en_level and open_type. Each
 * getter returns what its setter last stored, without validation.
 */
package com.example.teduparent.Dto;

public class LoginWXDto {

    private String user_id;
    private String username;
    private String nick_name;
    private String sdk_token;
    /**
     * is_addChildren, is_offline, is_setPwd and first_wx are ints with no initializer, so each
     * reads 0 until set and accepts any int unchanged.
     */
    private int is_addChildren;
    private int is_offline;
    private int is_setPwd;
    /**
     * None of the String fields here has a default, unlike InfoDto, which starts headimgurl as "".
     * Here getHeadimgurl returns null when never set.
     */
    private String nickname_zh;
    private String nickname_en;
    private String headimgurl;
    private String sex;
    private String en_level;
    /**
     * age is kept as text, so callers that need a number must parse it and handle null or
     * non-numeric values.
     */
    private String age;
    /**
     * open_type is a String while first_wx is an int, so checks on open_type use string comparison
     * and checks on first_wx use numeric comparison.
     */
    private String open_type;
    private int first_wx;

    public int getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSdk_token() {
        return sdk_token;
    }

    public void setSdk_token(String sdk_token) {
        this.sdk_token = sdk_token;
    }

    public int getIs_addChildren() {
        return is_addChildren;
    }

    public void setIs_addChildren(int is_addChildren) {
        this.is_addChildren = is_addChildren;
    }

    public int getIs_setPwd() {
        return is_setPwd;
    }

    public void setIs_setPwd(int is_setPwd) {
        this.is_setPwd = is_setPwd;
    }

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

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEn_level() {
        return en_level;
    }

    public void setEn_level(String en_level) {
        this.en_level = en_level;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public int getFirst_wx() {
        return first_wx;
    }

    public void setFirst_wx(int first_wx) {
        this.first_wx = first_wx;
    }



}
