/*
 * Wraps a list of goods, each with a link, a list of image entries, an item id, a name and a price
 * string. Every field is read-only and each list getter returns the stored list, so getImg gives
 * null for an item whose images were never filled.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class GoodsDto {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String client_url;
        private List<ImgBean> img;
        private String integral_item_id;
        private String name;
        private String price;

        public String getClient_url() {
            return client_url;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public String getIntegral_item_id() {
            return integral_item_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public static class ImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
