package com.training.asm.bo;

import java.io.Serializable;

/**
 * A local picture file and the time it was taken.
 */
public class Image implements Serializable {

    private String url;
    /**
     * The time is stored as text, in whatever format the caller writes it.
     */
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
