/*
 * Lists study tabs, each a title and a url, for a caller to build tabs from. Every field is
 * read-only.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class StudyTabDto {
    /**
     * Null until set from outside. The tab order is the list's order.
     */
    private List<TabListBean> tabList;

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public static class TabListBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
