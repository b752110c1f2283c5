/*
 * Serializable, read-only holder for a category's id, title and list of URL strings.
 */
package com.training.asm.bo;

import java.io.Serializable;
import java.util.ArrayList;

public class CycleCategory implements Serializable {

    private int id;
    private String title;
    /**
     * Nothing here creates the list, so the getter returns null until the field is filled.
     */
    private ArrayList<String> urlList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }
}
