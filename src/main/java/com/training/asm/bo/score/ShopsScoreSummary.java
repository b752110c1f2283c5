/*
 * Adds a mutable project title to the values it inherits from ScoreSummary.
 */
package com.training.asm.bo.score;

/**
 * A score summary for one project.
 */
public class ShopsScoreSummary extends ScoreSummary {

    private String projectTitle;

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }
}
