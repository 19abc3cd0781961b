/*
 * Wraps a list of banner entries that each carry only an image string; getList returns the stored
 * list itself, null if never set.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class BannerDto {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
