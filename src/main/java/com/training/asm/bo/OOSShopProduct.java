/*
 * Read-only record of one out-of-stock shop visit. shopId is an int and every other field is text,
 * including the date and coordinates. Nothing here parses or validates those values.
 */
package com.training.asm.bo;

/**
 * A shop found out of stock, as listed by /oosShopProducts.
 */
public class OOSShopProduct {

    private int shopId;
    private String shopName;
    private String shopImageUrl;
    private String surveyorName;
    private String surveyorPhone;
    /**
     * The out-of-stock detail stays a raw string, with no count or list structure imposed.
     */
    private String oos;
    private String shopAbnormallity;
    private String visitDate;
    private String program;
    /**
     * The coordinates are strings, so they must be parsed before any distance or map arithmetic.
     */
    private String latitude;
    private String longitude;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImageUrl() {
        return shopImageUrl;
    }

    public String getSurveyorName() {
        return surveyorName;
    }

    public String getSurveyorPhone() {
        return surveyorPhone;
    }

    public String getOos() {
        return oos;
    }

    public String getShopAbnormallity() {
        return shopAbnormallity;
    }

    /**
     * The visit date is returned exactly as received, with no date parsing.
     */
    public String getVisitDate() {
        return visitDate;
    }

    public String getProgram() {
        return program;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
