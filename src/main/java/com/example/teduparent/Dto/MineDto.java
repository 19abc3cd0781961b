/*
 * Holds one combined record in two nested parts: a BabeInfoBean with totals, an integral value,
 * two nicknames, an image link and a remaining-hours count, and a NotifyBean with a single integer
 * flag. Both parts are plain mutable beans reached through the outer getters and setters, and
 * nothing is computed, checked or converted.
 */
package com.example.teduparent.Dto;

public class MineDto {
    /**
     * Null until setBabe_info is called, so a chained call such as getBabe_info().getIntegral() on
     * an unfilled instance throws NullPointerException; notify behaves the same way.
     */
    private BabeInfoBean babe_info;
    private NotifyBean notify;

    public BabeInfoBean getBabe_info() {
        return babe_info;
    }

    public void setBabe_info(BabeInfoBean babe_info) {
        this.babe_info = babe_info;
    }

    public NotifyBean getNotify() {
        return notify;
    }

    public void setNotify(NotifyBean notify) {
        this.notify = notify;
    }

    /**
     * Static nested, so it is created without any outer MineDto; if_news is an int that reads 0
     * when never set, the same as an explicit 0.
     */
    public static class NotifyBean {
        private int if_news;

        public int getIf_news() {
            return if_news;
        }

        public void setIf_news(int if_news) {
            this.if_news = if_news;
        }
    }

    public static class BabeInfoBean {
        /**
         * The totals and integral are Strings while surplus_class_hour is an int, so callers must
         * parse these strings before arithmetic, and an unset one is null rather than 0.
         */
        private String book_total;
        private String order_total;
        private String integral;
        private String nickname_en;
        private String nickname_zh;
        private String headimgurl;
        private int surplus_class_hour;

        public String getBook_total() {
            return book_total;
        }

        public void setBook_total(String book_total) {
            this.book_total = book_total;
        }

        public String getOrder_total() {
            return order_total;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getNickname_en() {
            return nickname_en;
        }

        public void setNickname_en(String nickname_en) {
            this.nickname_en = nickname_en;
        }

        public String getNickname_zh() {
            return nickname_zh;
        }

        public void setNickname_zh(String nickname_zh) {
            this.nickname_zh = nickname_zh;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getSurplus_class_hour() {
            return surplus_class_hour;
        }

        public void setSurplus_class_hour(int surplus_class_hour) {
            this.surplus_class_hour = surplus_class_hour;
        }
    }
}
