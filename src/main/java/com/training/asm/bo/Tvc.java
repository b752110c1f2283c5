/*
 * Serializable, read-only pair of a title and a URL string.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class Tvc implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
