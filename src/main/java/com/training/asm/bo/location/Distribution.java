/*
 * Serializable, mutable distribution record with an id, title and ScoreSummary. Unlike Areas,
 * Region and Zone, it defines no sort order.
 */
package com.training.asm.bo.location;

import com.training.asm.bo.score.ScoreSummary;

import java.io.Serializable;

public class Distribution implements Serializable {

    private int id;
    private String title;
    /**
     * The summary may be null. Nothing here requires one to be set.
     */
    private ScoreSummary scoreSummary;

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
}
