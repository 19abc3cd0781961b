/*
 * Wraps a list of course entries, each with a link, id, title, a list of header images, and price
 * and count fields kept as strings beside an int promotion. Every field of an entry is read-only,
 * so entries come either fully filled from outside or from the one-argument constructor.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class CourseMDto {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String client_url;
        private String id;
        private String title;
        private List<HeaderImgsBean> header_imgs;
        private String sale_price;
        private int promotion;
        private String has_num;
        private String price;

        public ListBean() {
        }

        /**
         * Sets only the title, leaving link, id, images and prices null and promotion 0, so code
         * showing such an item must handle a missing link and missing prices.
         */
        public ListBean(String title) {
            this.title = title;
        }

        public String getClient_url() {
            return client_url;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Null unless filled and possibly empty, so reading the first image's url needs both a
         * null check and a size check.
         */
        public List<HeaderImgsBean> getHeader_imgs() {
            return header_imgs;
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

        public String getPrice() {
            return price;
        }

        public static class HeaderImgsBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
