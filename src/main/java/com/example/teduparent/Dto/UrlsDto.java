/*
 * Collects eight named string entries and one nested InvitationBean of title, image, description
 * and link strings, as a mutable holder with no logic. The outer class is not Serializable but its
 * nested bean is, so an InvitationBean can be serialized on its own while a whole UrlsDto cannot.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one leaves all eight string fields and
 * invitation null until their setters run.
 */
public class UrlsDto {

    /**
     * Null until setInvitation is called, so chaining getInvitation().getInvitation_url() on an
     * unfilled instance throws NullPointerException.
     */
    private InvitationBean invitation;
    private String index_timetable;
    private String setting_feedback;
    private String setting_suggest;
    private String setting_myclass;
    private String setting_rests;
    private String setting_orders;
    private String setting_jiazhang;

    public String getSetting_jiazhang() {
        return setting_jiazhang;
    }

    public void setSetting_jiazhang(String setting_jiazhang) {
        this.setting_jiazhang = setting_jiazhang;
    }

    public String getSetting_orders() {
        return setting_orders;
    }

    public void setSetting_orders(String setting_orders) {
        this.setting_orders = setting_orders;
    }

    public String getSetting_rests() {
        return setting_rests;
    }

    public void setSetting_rests(String setting_rests) {
        this.setting_rests = setting_rests;
    }

    public String getSetting_myclass() {
        return setting_myclass;
    }

    public void setSetting_myclass(String setting_myclass) {
        this.setting_myclass = setting_myclass;
    }

    public String getSetting_suggest() {
        return setting_suggest;
    }

    public void setSetting_suggest(String setting_suggest) {
        this.setting_suggest = setting_suggest;
    }

    public String getSetting_feedback() {
        return setting_feedback;
    }

    public void setSetting_feedback(String setting_feedback) {
        this.setting_feedback = setting_feedback;
    }

    public String getIndex_timetable() {
        return index_timetable;
    }

    public void setIndex_timetable(String index_timetable) {
        this.index_timetable = index_timetable;
    }

    public InvitationBean getInvitation() {
        return invitation;
    }

    public void setInvitation(InvitationBean invitation) {
        this.invitation = invitation;
    }

    /**
     * Static nested, so it holds no reference to an outer UrlsDto, which lets it be serialized
     * though the outer class is not; with no serialVersionUID declared, changing its fields
     * changes the computed value and breaks reading older serialized copies.
     */
    public static class InvitationBean implements Serializable {
        private String invitation_title;
        private String invitation_img;
        private String invitation_des;
        private String invitation_url;

        public String getInvitation_title() {
            return invitation_title;
        }

        public void setInvitation_title(String invitation_title) {
            this.invitation_title = invitation_title;
        }

        public String getInvitation_img() {
            return invitation_img;
        }

        public void setInvitation_img(String invitation_img) {
            this.invitation_img = invitation_img;
        }

        public String getInvitation_des() {
            return invitation_des;
        }

        public void setInvitation_des(String invitation_des) {
            this.invitation_des = invitation_des;
        }

        public String getInvitation_url() {
            return invitation_url;
        }

        public void setInvitation_url(String invitation_url) {
            this.invitation_url = invitation_url;
        }
    }
}
