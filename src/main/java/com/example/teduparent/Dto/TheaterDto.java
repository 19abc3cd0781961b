/*
 * Lists theatre items, each with an id, a title, an image, a Chinese nickname and a list of video
 * strings. Each ListBean is Serializable so it can be passed to another screen. The only writable
 * field is seleted, a flag the client can set on an item, for example to mark the item it has
 * chosen.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;
import java.util.List;

public class TheaterDto {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String img;
        private String nickname_zh;
        /**
         * Serializable needs the concrete list stored here to be serializable too.
         */
        private List<String> video;
        /**
         * A primitive boolean, so it is false until setSeleted(true) is called. Nothing else in
         * this class reads it.
         */
        private boolean seleted;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getNickname_zh() {
            return nickname_zh;
        }

        public List<String> getVideo() {
            return video;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }
    }
}
