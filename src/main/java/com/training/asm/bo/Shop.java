/*
 * Serializable, mutable shop record with an id, name, channel (both id and name), project name, a
 * status code and two allocation flags. It has a plain getter and setter for each field, and no
 * setter validates its value.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class Shop implements Serializable {

    private int id;
    /**
     * The field keeps an underscore in its name, and so do its accessors, getShop_name and
     * setShop_name.
     */
    private String shop_name;
    /**
     * channelId and channelName are set independently, and nothing keeps them consistent with each
     * other.
     */
    private int channelId;
    private String channelName;
    private String projectName;
    /**
     * The status is a bare int. Its allowed values are not enforced here.
     */
    private int shopStatus;
    /**
     * The allocation flags are ints rather than booleans, so any int is accepted and the meaning
     * of each value is up to the code that reads them.
     */
    private int isChillerAllocated;
    private int isHangerAllocated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public int getIsChillerAllocated() {
        return isChillerAllocated;
    }

    public void setIsChillerAllocated(int isChillerAllocated) {
        this.isChillerAllocated = isChillerAllocated;
    }

    public int getIsHangerAllocated() {
        return isHangerAllocated;
    }

    public void setIsHangerAllocated(int isHangerAllocated) {
        this.isHangerAllocated = isHangerAllocated;
    }
}
