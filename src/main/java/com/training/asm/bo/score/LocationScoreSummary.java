/*
 * Score summary for one location that also records time spent, last ranking and last training date
 * along with its per-category breakdown, and sorts locations from best to worst combined score.
 */
package com.training.asm.bo.score;

import com.google.gson.annotations.Expose;
import com.training.asm.bo.Location;
import com.training.asm.bo.orderBooker.SalesCategory;

import java.util.ArrayList;

public class LocationScoreSummary extends ShopsScoreSummary implements Comparable<LocationScoreSummary> {

    @Expose
    private Location location;

    /**
     * No unit is fixed here; the value is stored as given.
     */
    private int timeSpent;

    /**
     * Ranking and training date are kept as strings and never parsed here.
     */
    private String lastRanking;

    private String lastTrainingDate;

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    /**
     * Declared after the timeSpent accessors, but it is still initialized to an empty list before
     * the constructor body runs, like any field initializer.
     */
    @Expose
    private ArrayList<SalesCategory> salesCategoryList = new ArrayList<>();

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public ArrayList<SalesCategory> getSalesCategoryList() {
        return salesCategoryList;
    }

    public void setSalesCategoryList(ArrayList<SalesCategory> salesCategoryList) {
        this.salesCategoryList = salesCategoryList;
    }

    public String getLastRanking() {
        return lastRanking;
    }

    public void setLastRanking(String lastRanking) {
        this.lastRanking = lastRanking;
    }

    public String getLastTrainingDate() {
        return lastTrainingDate;
    }

    public void setLastTrainingDate(String lastTrainingDate) {
        this.lastTrainingDate = lastTrainingDate;
    }

    /**
     * Returns 1 when this sum is lower, -1 when higher and 0 on a tie, so sorting puts the
     * highest-scoring location first; for example, 55 against 55 gives 0.
     */
    @Override
    public int compareTo(LocationScoreSummary locationScoreSummary) {
        int score = getPlanogramScore() + getMustHaveWeightedScore();
        int otherScore = locationScoreSummary.getPlanogramScore() + locationScoreSummary.getMustHaveWeightedScore();

        if (score < otherScore) {
            return 1;
        } else if (otherScore < score) {
            return -1;
        } else {
            return 0;
        }
    }

}
