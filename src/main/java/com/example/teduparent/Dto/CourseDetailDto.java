/*
 * Mutable model of one course item: ids, titles, game strings, a group of finish_ flags held as
 * text, an ai_url, music fields, and a nested bef_aft_video pair of ready and after strings.
 * Fields with explicit defaults read 0 or "" from construction. Fields without defaults read null
 * or 0, so null checks are needed only for that second group. Getters and setters do no
 * conversion.
 */
package com.example.teduparent.Dto;

public class CourseDetailDto {

    /**
     * bef_aft_video starts null, so calling getBef_aft_video().getReady() before the setter has
     * run throws NullPointerException.
     */
    private BefAftVideoBean bef_aft_video;
    private String title;
    private int id;
    private int book_id;
    private String course_title;
    /**
     * is_game and mobile_game have no initializer and stay null until set, unlike the finish_
     * strings below, which start as "".
     */
    private String is_game;
    private String mobile_game;
    /**
     * subject_id and theatre_id start at 0 explicitly, so an id that was never supplied reads as 0
     * and cannot be told apart from a supplied 0.
     */
    private int subject_id=0;
    private int theatre_id=0;
    private String ch_id="";
    /**
     * Each finish_ field is a String that defaults to "", so an unset flag reads as empty text
     * rather than null. Calling equals on the returned value does not throw unless a setter has
     * stored null.
     */
    private String finish_ready_video="";
    private String finish_after_game="";
    private String finish_test="";
    private String finish_theatre="";
    private String finish_all="";
    private String finish_ai="";
    /**
     * ai_url also starts as "" and is stored as a plain string with no format check.
     */
    private String ai_url="";

    /**
     * In the music group, music_id and study_num start at 0 and the three music strings start at
     * "". A course built without music data therefore reports 0 and empty text for all five.
     */
    private int music_id=0;
    private int study_num=0;
    private String music_voice="";
    private String music_img="";
    private String music_name="";

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public int getStudy_num() {
        return study_num;
    }

    public void setStudy_num(int study_num) {
        this.study_num = study_num;
    }

    public String getMusic_voice() {
        return music_voice;
    }

    public void setMusic_voice(String music_voice) {
        this.music_voice = music_voice;
    }

    public String getMusic_img() {
        return music_img;
    }

    public void setMusic_img(String music_img) {
        this.music_img = music_img;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getFinish_ai() {
        return finish_ai;
    }

    public void setFinish_ai(String finish_ai) {
        this.finish_ai = finish_ai;
    }

    public String getAi_url() {
        return ai_url;
    }

    public void setAi_url(String ai_url) {
        this.ai_url = ai_url;
    }

    public int getTheatre_id() {
        return theatre_id;
    }

    public void setTheatre_id(int theatre_id) {
        this.theatre_id = theatre_id;
    }

    public String getFinish_theatre() {
        return finish_theatre;
    }

    public void setFinish_theatre(String finish_theatre) {
        this.finish_theatre = finish_theatre;
    }

    public String getFinish_ready_video() {
        return finish_ready_video;
    }

    public void setFinish_ready_video(String finish_ready_video) {
        this.finish_ready_video = finish_ready_video;
    }

    public String getFinish_after_game() {
        return finish_after_game;
    }

    public void setFinish_after_game(String finish_after_game) {
        this.finish_after_game = finish_after_game;
    }

    public String getFinish_test() {
        return finish_test;
    }

    public void setFinish_test(String finish_test) {
        this.finish_test = finish_test;
    }

    public String getFinish_all() {
        return finish_all;
    }

    public void setFinish_all(String finish_all) {
        this.finish_all = finish_all;
    }

    public String getCh_id() {
        return ch_id;
    }

    public void setCh_id(String ch_id) {
        this.ch_id = ch_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getIs_game() {
        return is_game;
    }

    public void setIs_game(String is_game) {
        this.is_game = is_game;
    }

    public String getMobile_game() {
        return mobile_game;
    }

    public void setMobile_game(String mobile_game) {
        this.mobile_game = mobile_game;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BefAftVideoBean getBef_aft_video() {
        return bef_aft_video;
    }

    public void setBef_aft_video(BefAftVideoBean bef_aft_video) {
        this.bef_aft_video = bef_aft_video;
    }

    /**
     * Static nested pair of strings, ready and after, both null until set. It holds no reference
     * back to its CourseDetailDto.
     */
    public static class BefAftVideoBean {

        private String ready;
        private String after;

        public String getReady() {
            return ready;
        }

        public void setReady(String ready) {
            this.ready = ready;
        }

        public String getAfter() {
            return after;
        }

        public void setAfter(String after) {
            this.after = after;
        }


    }
}
