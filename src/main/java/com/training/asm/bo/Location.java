/*
 * Mutable holder for a location's id, title, numeric type and code. Its interface,
 * bo.location.Location, has the same simple name, so the implements clause spells it out in full.
 */
package com.training.asm.bo;

/**
 * A location row of the competency tree (LocationList, location_table).
 */
public class Location implements com.training.asm.bo.location.Location {

    private int id;
    private String title;
    /**
     * The type is a bare int. Nothing in this class limits it to a particular set of values.
     */
    private int type;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
