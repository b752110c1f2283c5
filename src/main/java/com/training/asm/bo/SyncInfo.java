/*
 * Describes one item's sync state: a shop title, a training-type string and an int syncStatus
 * whose values this class does not define. Plain accessors, no checks.
 */
package com.training.asm.bo;

public class SyncInfo {

    private String shopTitle;
    private String trainingType;
    private int syncStatus;

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }
}
