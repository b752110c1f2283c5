/*
 * Holds raw audit counts (desired and actual facings, allocated and available SKUs, shops audited)
 * and turns them into weighted scores. Facings give up to 60 points and SKU availability up to 40,
 * and totalScore adds them for a 0 to 100 scale when counts are non-negative. Scores are
 * recomputed from the current counts on every call and never cached, so a setter change shows up
 * in the next score.
 */
package com.training.asm.bo.score;

import java.io.Serializable;

/**
 * Scale point are for planogram score percentage and must-have percentage
 */
public class ScoreSummary implements Serializable {

    public static final int PLANOGRAM_WEIGHTED_SCORE_MAX = 60;
    public static final int MUST_HAVE_WEIGHTED_SCORE_MAX = 40;

    protected int desiredFacing;
    protected int facing;
    protected int allocatedSku;
    protected int availableSku;
    protected int shopsAudited;

    public int getShopsAudited() {
        return shopsAudited;
    }

    public void setShopsAudited(int shopsAudited) {
        this.shopsAudited = shopsAudited;
    }

    public void setDesiredFacing(int desiredFacing) {
        this.desiredFacing = desiredFacing;
    }

    public int getDesiredFacing() {
        return desiredFacing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public void setAllocatedSku(int allocatedSku) {
        this.allocatedSku = allocatedSku;
    }

    public int getAllocatedSku() {
        return allocatedSku;
    }

    public void setAvailableSku(int availableSku) {
        this.availableSku = availableSku;
    }

    public int getAvailableSku() {
        return availableSku;
    }


    /**
     * Available over allocated SKUs, scaled to 40 and rounded to the nearest integer; a zero or
     * negative allocatedSku gives 0 instead of dividing, and more available than allocated is
     * capped at 40. For example, 22464 of 32120 is about 0.6994, times 40 is 27.98, which rounds
     * to 28.
     */
    public int getMustHaveWeightedScore() {
        int mustHaveScore = 0;
        if (allocatedSku > 0) {
            mustHaveScore = Math.round(((float) availableSku / allocatedSku) * MUST_HAVE_WEIGHTED_SCORE_MAX);
            if (mustHaveScore > MUST_HAVE_WEIGHTED_SCORE_MAX) {
                mustHaveScore = MUST_HAVE_WEIGHTED_SCORE_MAX;
            }
        }
        return mustHaveScore;
    }

    /**
     * Same rule for facings against a cap of 60: 57864 of 60336 is about 0.959, times 60 is 57.54,
     * which rounds to 58.
     */
    public int getPlanogramScore() {
        int planogramScore = 0;
        if (desiredFacing > 0) {
            planogramScore = Math.round(((float) facing / desiredFacing) * PLANOGRAM_WEIGHTED_SCORE_MAX);
            if (planogramScore > PLANOGRAM_WEIGHTED_SCORE_MAX) {
                planogramScore = PLANOGRAM_WEIGHTED_SCORE_MAX;
            }
        }
        return planogramScore;
    }

    public int totalScore() {
        return getPlanogramScore() + getMustHaveWeightedScore();
    }

    /**
     * Fills in sample counts and prints them through toString, which lists only the raw counts,
     * not the computed scores (58 and 28 for these numbers).
     */
    public static void main(String[] args) {
        ScoreSummary scoreSummary = new ScoreSummary();
        scoreSummary.setFacing(57864);
        scoreSummary.setDesiredFacing(60336);
        scoreSummary.setAllocatedSku(32120);
        scoreSummary.setAvailableSku(22464);
        System.out.println(scoreSummary);
    }

    @Override
    public String toString() {
        return "ScoreSummary{" +
                "desiredFacing=" + desiredFacing +
                ", facing=" + facing +
                ", allocatedSku=" + allocatedSku +
                ", availableSku=" + availableSku +
                ", shopsAudited=" + shopsAudited +
                '}';
    }
}
