/*
 * Read-only message with id, title, content, a recdate string, a client_type and a url. It is
 * Serializable, and since every field is a String, writing a whole instance with Java
 * serialization needs no further types.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;

public class MessageDto implements Serializable {
    private String id;
    private String title;
    private String content;
    private String recdate;
    private String client_type;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRecdate() {
        return recdate;
    }

    public String getClient_type() {
        return client_type;
    }

    public String getUrl() {
        return url;
    }
}
