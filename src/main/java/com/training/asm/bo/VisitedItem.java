/*
 * Mutable record of one visited item: the item, its type, and the shop, route and category it
 * belongs to, plus a status. Every field is an int.
 */
package com.training.asm.bo;

/**
 * One visited screen item of a shop, stored in visited_item_table.
 */
public class VisitedItem {

    /**
     * Int fields default to 0, so an object left unset reads 0 for every id and for the status.
     */
    private int item;
    private int itemType;
    private int shopId;
    private int routeId;
    private int categoryId;
    /**
     * The status is a bare int. Nothing here limits its range.
     */
    private int itemStatus;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }
}
