/*
 * Mutable holder for one brand's scope: text fields for channel, classification, region and launch
 * date, plus the ProductBrand they belong to. No setter checks its input, so nulls are stored as
 * given.
 */
package com.training.asm.bo;

public class BrandScope {

    private int id;
    private String channel;
    private String classification;
    private String region;
    /**
     * The launch date is plain text and is never parsed here.
     */
    private String launchDate;
    /**
     * The setter stores the reference it is passed, so later changes to that ProductBrand show up
     * through this object.
     */
    private ProductBrand productBrand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public ProductBrand getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(ProductBrand productBrand) {
        this.productBrand = productBrand;
    }
}
