/*
 * Groups a Location list with a ScoreSummary through plain accessors with no checks. The setter
 * keeps the caller's list object, so later changes to that list show through the getter. toString
 * nests each element's own toString.
 */
package com.training.asm.bo;

import com.training.asm.bo.score.ScoreSummary;

import java.util.ArrayList;

public class LocationList {

    private ArrayList<Location> locationList;
    private ScoreSummary scoreSummary;

    public ArrayList<Location> getLocationList() {
        return locationList;
    }

    public void setLocationList(ArrayList<Location> locationList) {
        this.locationList = locationList;
    }

    public ScoreSummary getScoreSummary() {
        return scoreSummary;
    }

    public void setScoreSummary(ScoreSummary scoreSummary) {
        this.scoreSummary = scoreSummary;
    }

    @Override
    public String toString() {
        return "LocationList{" +
                "locationList=" + locationList +
                ", scoreSummary=" + scoreSummary +
                '}';
    }
}
