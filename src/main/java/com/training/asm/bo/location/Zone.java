/*
 * Serializable zone record holding its own ScoreSummary and a list of regions. Sorting puts the
 * highest ScoreSummary.totalScore() first, and both zones need a non-null summary.
 */
package com.training.asm.bo.location;

import com.training.asm.bo.score.ScoreSummary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A zone; sorts best total score first.
 */
public class Zone implements Comparable<Zone>, Serializable {

    private int id;
    private String title;
    private ScoreSummary scoreSummary;
    /**
     * The list is exposed only through a getter, and each Region in it carries its own list of
     * areas.
     */
    private ArrayList<Region> regionList;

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

    public ScoreSummary getScoreSummary() {
        return scoreSummary;
    }

    public void setScoreSummary(ScoreSummary scoreSummary) {
        this.scoreSummary = scoreSummary;
    }

    public ArrayList<Region> getRegionList() {
        return regionList;
    }

    @Override
    public int compareTo(Zone other) {
        // The arguments are swapped for descending order. With totals 40 here and 40 there the
        // result is 0, so Collections.sort, being stable, keeps their existing order.
        return Integer.compare(other.getScoreSummary().totalScore(), scoreSummary.totalScore());
    }
}
