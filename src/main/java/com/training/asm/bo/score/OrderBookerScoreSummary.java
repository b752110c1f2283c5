/*
 * Score summary for one sales team that keeps the team's shop scores and a list of nested shop
 * summaries alongside its own totals.
 */
package com.training.asm.bo.score;

import com.training.asm.bo.ShopScore;
import com.training.asm.bo.orderBooker.SalesTeam;

import java.util.ArrayList;

public class OrderBookerScoreSummary extends ShopsScoreSummary implements Comparable<OrderBookerScoreSummary> {

    private SalesTeam team;

    private ArrayList<ShopScore> shopsList = new ArrayList<>();
    private ArrayList<ShopsScoreSummary> scoreSummaryList = new ArrayList<>();

    public SalesTeam getTeam() {
        return team;
    }

    public void setTeam(SalesTeam team) {
        this.team = team;
    }

    public ArrayList<ShopScore> getShopsList() {
        return shopsList;
    }

    public void setShopsList(ArrayList<ShopScore> shopsList) {
        this.shopsList = shopsList;
    }

    public ArrayList<ShopsScoreSummary> getScoreSummaryList() {
        return scoreSummaryList;
    }

    public void setScoreSummaryList(ArrayList<ShopsScoreSummary> scoreSummaryList) {
        this.scoreSummaryList = scoreSummaryList;
    }

    /**
     * Orders ascending, unlike the area, distribution, location and TSE summaries: totals of 70
     * and 85 give 70 - 85 = -15, so the lower total sorts first. It calls totalScore() instead of
     * adding the two scores inline.
     */
    @Override
    public int compareTo(OrderBookerScoreSummary obScoreSummary) {
        int otherTotalScore = obScoreSummary.totalScore();
        int currTotalScore = totalScore();

        return currTotalScore - otherTotalScore;
    }


}
