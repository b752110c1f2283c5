/*
 * Serializable, read-only holder for a brand's id, title and product price list; it has no
 * setters.
 */
package com.training.asm.bo;

import java.io.Serializable;
import java.util.ArrayList;

public class Brands implements Serializable {

    private int id;
    private String title;
    private ArrayList<ProductsPrice> priceList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes alter this object.
     */
    public ArrayList<ProductsPrice> getPriceList() {
        return priceList;
    }
}
