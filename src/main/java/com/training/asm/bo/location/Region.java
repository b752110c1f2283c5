/*
 * Serializable region record holding its own ScoreSummary and a list of its areas. Sorting puts
 * the highest ScoreSummary.totalScore() first, and both regions need a non-null summary.
 */
package com.training.asm.bo.location;

import com.training.asm.bo.score.ScoreSummary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A region; sorts best total score first.
 */
public class Region implements Comparable<Region>, Serializable {

    private int id;
    private String title;
    private ScoreSummary scoreSummary;
    /**
     * The list has a getter but no setter, so it is filled from outside this class's public
     * methods.
     */
    private ArrayList<Areas> areasList;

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

    public ArrayList<Areas> getAreasList() {
        return areasList;
    }

    @Override
    public int compareTo(Region other) {
        // The other region's total comes first to reverse the order. With totals 50 here and 70
        // there, compare(70, 50) returns 1, so the region with 70 sorts ahead.
        return Integer.compare(other.getScoreSummary().totalScore(), scoreSummary.totalScore());
    }
}
