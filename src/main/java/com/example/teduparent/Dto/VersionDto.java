/*
 * Holds a version check reply: two version strings, an update url, a must value and a log text.
 * Every field is a read-only string.
 */
package com.example.teduparent.Dto;

public class VersionDto {
    private String in_version;
    private String out_version;
    private String url;
    /**
     * Stored as a String, not a boolean. A caller must compare it against a literal value to
     * decide anything.
     */
    private String must;
    private String log;

    public String getIn_version() {
        return in_version;
    }

    public String getOut_version() {
        return out_version;
    }

    public String getUrl() {
        return url;
    }

    public String getMust() {
        return must;
    }

    public String getLog() {
        return log;
    }
}
