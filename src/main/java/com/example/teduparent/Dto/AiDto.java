/*
 * Wraps a list of ListBean items, each with an id, type, link, title, image, level and pricing
 * fields. Prices and has_num are strings while type and promotion are ints, so callers must parse
 * the strings before any arithmetic.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class AiDto {
    /**
     * getList returns this field itself, null if never assigned, so changes a caller makes to the
     * list are seen by every other holder of this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only id, type, img and level_id have setters; url, title, price, sale_price, promotion and
     * has_num can only be read, so an item built by hand keeps them null or zero.
     */
    public static class ListBean {
        private String id;
        private int type;
        private String url;
        private String title;
        private String img;
        private String level_id;
        private String price;
        private String sale_price;
        private int promotion;
        private String has_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getPrice() {
            return price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public int getPromotion() {
            return promotion;
        }

        public String getHas_num() {
            return has_num;
        }
    }
}
