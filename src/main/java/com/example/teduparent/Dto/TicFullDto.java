/*
 * Groups four strings, str_id, text, yuliuText and ets, in a mutable holder whose fields start as
 * empty strings rather than null.
 */
package com.example.teduparent.Dto;

public class TicFullDto {
    /**
     * With these initializers a fresh instance returns an empty string from every getter, and only
     * passing null to a setter makes a getter return null.
     */
    private String str_id = "";
    private String text = "";
    private String yuliuText = "";
    private String ets = "";

    public String getEts() {
        return ets;
    }

    public void setEts(String ets) {
        this.ets = ets;
    }

    public String getYuliuText() {
        return yuliuText;
    }

    public void setYuliuText(String yuliuText) {
        this.yuliuText = yuliuText;
    }

    public String getStr_id() {
        return str_id;
    }

    public void setStr_id(String str_id) {
        this.str_id = str_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
