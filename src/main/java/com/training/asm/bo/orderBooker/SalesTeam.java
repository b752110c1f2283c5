/*
 * Serializable, mutable record for one order booker: an id, name, phone and a newDSF int.
 * PhoneAdapter reads the name and phone for its rows.
 */
package com.training.asm.bo.orderBooker;

import java.io.Serializable;

/**
 * A DSF (order booker).
 */
public class SalesTeam implements Serializable {

    private int id;
    private String name;
    /**
     * newDSF is an int rather than a boolean, so any value is stored without a check.
     */
    private int newDSF;
    /**
     * The phone is kept as text in whatever format it arrives.
     */
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewDSF() {
        return newDSF;
    }

    public void setNewDSF(int newDSF) {
        this.newDSF = newDSF;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
