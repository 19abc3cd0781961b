/*
 * Wraps a reply whose data object holds a data string and an img string. Both are read-only.
 */
package com.example.teduparent.Dto;

public class VideoDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;
        private String img;

        public String getData() {
            return data;
        }

        public String getImg() {
            return img;
        }
    }
}
