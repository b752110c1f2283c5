package com.training.asm.bo;

import java.io.Serializable;

/**
 * Base of the titled lists (Category, SalesCategory).
 */
public class Item implements Serializable {

    /**
     * Subclasses inherit this title; Project adds only an id.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
