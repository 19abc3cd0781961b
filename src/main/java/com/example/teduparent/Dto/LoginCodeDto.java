/*
 * Mutable record with user_id, username, nick_name, nickname_zh, sdk_token and three int flags.
 * Each getter returns exactly what its setter stored.
 */
package com.example.teduparent.Dto;

public class LoginCodeDto {
    /**
     * All String fields, user_id included, start null, so code that reads them before a setter
     * runs receives null.
     */
    private String user_id;
    private String username;
    private String nick_name;
    /**
     * sdk_token is held as plain text and returned by reference, with no expiry or format check
     * here.
     */
    private String sdk_token;
    /**
     * is_addChildren, is_setPwd and is_offline have no initializer and read 0 until set. Nothing
     * here restricts them to 0 or 1.
     */
    private int is_addChildren;
    private int is_setPwd;
    private int is_offline;
    private String nickname_zh;

    public String getNickname_zh() {
        return nickname_zh;
    }

    public void setNickname_zh(String nickname_zh) {
        this.nickname_zh = nickname_zh;
    }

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
}
