/*
 * Holds five read-only floats, width, initWidth, initHeight, percentX and percentY; each is 0.0
 * until something fills the fields, since there are no setters or constructor.
 */
package com.example.teduparent.Dto;

public class BoardDto {
    private float width;
    private float initWidth;
    private float initHeight;
    private float percentX;
    private float percentY;

    public float getWidth() {
        return width;
    }

    public float getInitWidth() {
        return initWidth;
    }

    public float getInitHeight() {
        return initHeight;
    }

    public float getPercentX() {
        return percentX;
    }

    public float getPercentY() {
        return percentY;
    }
}
