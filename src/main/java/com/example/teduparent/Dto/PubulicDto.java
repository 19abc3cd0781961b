/*
 * Same shape as CultureDto: id, title, description, a client link and a list of header images
 * holding one url each. Its HeaderImgsBean is its own type, so image lists cannot be shared with
 * CultureDto without copying.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class PubulicDto {
    private String id;
    private String title;
    private String describe;
    private String client_url;
    private List<HeaderImgsBean> header_imgs;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getClient_url() {
        return client_url;
    }

    public List<HeaderImgsBean> getHeader_imgs() {
        return header_imgs;
    }

    public static class HeaderImgsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
