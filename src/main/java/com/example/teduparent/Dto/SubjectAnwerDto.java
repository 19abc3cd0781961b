/*
 * Holds one test result: an int tested value plus a nested InfoBean with per-area scores and their
 * paired comment strings, integer counts, and several free-text fields. The outer class and the
 * bean are plain mutable holders, and nothing relates the string scores to the int counts or
 * checks that they agree.
 */
package com.example.teduparent.Dto;

public class SubjectAnwerDto {
    /**
     * Null until setInfo is called, so reading fields through getInfo() on a fresh instance throws
     * NullPointerException, while tested, an int, reads 0 instead.
     */
    private InfoBean info;
    private int tested;

    public int getTested() {
        return tested;
    }

    public void setTested(int tested) {
        this.tested = tested;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so an instance exists independently of any outer SubjectAnwerDto; setInfo
     * stores the reference itself, so one InfoBean set into two holders is shared and a change
     * through one is seen by the other.
     */
    public static class InfoBean {
        /**
         * Each area (listen, mouth, vocabulary, grammar) has a String value followed by a matching
         * _comment String; all_score is a String while total_score below is an int, and no code
         * keeps the two consistent.
         */
        private String all_score;
        private String listen;
        private String listen_comment;
        private String mouth;
        private String mouth_comment;
        private String vocabulary;
        private String vocabulary_comment;
        private String grammar;
        private String grammar_comment;
        /**
         * These counts are ints defaulting to 0, so a count never set looks the same as a real
         * zero; there are listen, mouth and grammar counts but no vocabulary count.
         */
        private int total_score;
        private int right_num;
        private int listen_num;
        private int mouth_num;
        private int grammar_num;
        private int level_col;
        /**
         * percentage is a String, so its text is kept exactly as set and must be parsed before any
         * arithmetic; attendance, say, knowledge and suggest are free text with no length or
         * format rule here.
         */
        private String percentage;
        private String attendance;
        private String say;
        private String knowledge;
        private String suggest;

        public String getAll_score() {
            return all_score;
        }

        public void setAll_score(String all_score) {
            this.all_score = all_score;
        }

        public String getListen() {
            return listen;
        }

        public void setListen(String listen) {
            this.listen = listen;
        }

        public String getListen_comment() {
            return listen_comment;
        }

        public void setListen_comment(String listen_comment) {
            this.listen_comment = listen_comment;
        }

        public String getMouth() {
            return mouth;
        }

        public void setMouth(String mouth) {
            this.mouth = mouth;
        }

        public String getMouth_comment() {
            return mouth_comment;
        }

        public void setMouth_comment(String mouth_comment) {
            this.mouth_comment = mouth_comment;
        }

        public String getVocabulary() {
            return vocabulary;
        }

        public void setVocabulary(String vocabulary) {
            this.vocabulary = vocabulary;
        }

        public String getVocabulary_comment() {
            return vocabulary_comment;
        }

        public void setVocabulary_comment(String vocabulary_comment) {
            this.vocabulary_comment = vocabulary_comment;
        }

        public String getGrammar() {
            return grammar;
        }

        public void setGrammar(String grammar) {
            this.grammar = grammar;
        }

        public String getGrammar_comment() {
            return grammar_comment;
        }

        public void setGrammar_comment(String grammar_comment) {
            this.grammar_comment = grammar_comment;
        }

        public int getTotal_score() {
            return total_score;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public int getRight_num() {
            return right_num;
        }

        public void setRight_num(int right_num) {
            this.right_num = right_num;
        }

        public int getListen_num() {
            return listen_num;
        }

        public void setListen_num(int listen_num) {
            this.listen_num = listen_num;
        }

        public int getMouth_num() {
            return mouth_num;
        }

        public void setMouth_num(int mouth_num) {
            this.mouth_num = mouth_num;
        }

        public int getGrammar_num() {
            return grammar_num;
        }

        public void setGrammar_num(int grammar_num) {
            this.grammar_num = grammar_num;
        }

        public int getLevel_col() {
            return level_col;
        }

        public void setLevel_col(int level_col) {
            this.level_col = level_col;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }

        public String getSay() {
            return say;
        }

        public void setSay(String say) {
            this.say = say;
        }

        public String getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }
    }
}
