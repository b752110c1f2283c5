/*
 * Item subtype that pairs its own int id with a list of per-team score summaries.
 */
package com.training.asm.bo.orderBooker;

import com.training.asm.bo.Item;
import com.training.asm.bo.score.OrderBookerScoreSummary;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesCategory extends Item implements Serializable {

    private int id;

    /**
     * Starts as an empty list, so the getter returns null only after a setter passes null; the
     * setter keeps the caller's list rather than copying it.
     */
    private ArrayList<OrderBookerScoreSummary> salesTeamList = new ArrayList<>();

    public ArrayList<OrderBookerScoreSummary> getSalesTeamList() {
        return salesTeamList;
    }

    public void setSalesTeamList(ArrayList<OrderBookerScoreSummary> salesTeamList) {
        this.salesTeamList = salesTeamList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints only id and the list, nothing inherited from Item.
     */
    @Override
    public String toString() {
        return "SalesCategory{" +
                "id=" + id +
                ", salesTeamList=" + salesTeamList +
                '}';
    }
}
