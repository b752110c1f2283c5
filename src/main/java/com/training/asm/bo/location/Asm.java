/*
 * Serializable, read-only holder for an ASM's id, title and list of Distribution entries.
 */
package com.training.asm.bo.location;

import java.io.Serializable;
import java.util.ArrayList;

public class Asm implements Serializable {

    private int id;
    private String title;
    /**
     * Returned directly, so a caller's edits change this object's list.
     */
    private ArrayList<Distribution> distributionList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Distribution> getDistributionList() {
        return distributionList;
    }
}
