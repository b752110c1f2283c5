/*
 * Serializable area record with id, title, ASM name, code and a ScoreSummary. Its natural order
 * puts the highest ScoreSummary.totalScore() first, and the summary must be non-null on both sides
 * before sorting.
 */
package com.training.asm.bo.location;

import com.training.asm.bo.score.ScoreSummary;

import java.io.Serializable;

/**
 * An area (ASM); sorts best total score first.
 */
public class Areas implements Comparable<Areas>, Serializable {

    private int id;
    private String title;
    private String asmName;
    private String code;
    private ScoreSummary scoreSummary;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ScoreSummary getScoreSummary() {
        return scoreSummary;
    }

    public void setScoreSummary(ScoreSummary scoreSummary) {
        this.scoreSummary = scoreSummary;
    }

    /**
     * Falls back to the ASM name when no title is set. For example, with title null and asmName
     * "North" this returns "North"; when both are null it returns null.
     */
    public String getTitle() {
        return title != null ? title : asmName;
    }

    @Override
    public int compareTo(Areas other) {
        // The arguments are swapped to give descending order. With this total 80 and the other's
        // 60, compare(60, 80) returns -1, so this area sorts first; equal totals return 0.
        return Integer.compare(other.getScoreSummary().totalScore(), scoreSummary.totalScore());
    }
}
