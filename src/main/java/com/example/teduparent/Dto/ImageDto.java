/*
 * Wraps a nested DataBean whose only field is a string also named data, so the value is read as
 * getData().getData(), and the outer call returns null when the nested bean was never filled.
 */
package com.example.teduparent.Dto;

public class ImageDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
