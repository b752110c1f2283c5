/*
 * Mutable price entry for one product: an int range with a text range type, and prices per case
 * and per unit. It is Serializable, which lets it be serialized inside a Brands price list.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class ProductsPrice implements Serializable {

    private int id;
    private String title;
    /**
     * The range is an int, but its unit comes from rangeType, which is kept as separate text.
     */
    private int range;
    private String rangeType;
    /**
     * Both prices are held as strings. No arithmetic, rounding or currency handling is done on
     * them here.
     */
    private String pricePerCase;
    private String pricePerUnit;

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

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getRangeType() {
        return rangeType;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public String getPricePerCase() {
        return pricePerCase;
    }

    public void setPricePerCase(String pricePerCase) {
        this.pricePerCase = pricePerCase;
    }

    public String getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(String pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }
}
