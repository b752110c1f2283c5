/*
 * Score summary for one distribution, holding the distribution and its per-category breakdown and
 * sorting by combined score. Unlike AreaScoreSummary, it does not itself declare Serializable or
 * override toString.
 */
package com.training.asm.bo.score;

import com.training.asm.bo.location.Distribution;
import com.training.asm.bo.orderBooker.SalesCategory;

import java.util.ArrayList;

public class DistributionScoreSummary extends ShopsScoreSummary implements Comparable<DistributionScoreSummary> {

    private Distribution distribution;

    /**
     * Empty by default; the getter returns the live list, not a copy.
     */
    private ArrayList<SalesCategory> salesCategoryList = new ArrayList<>();

    public Distribution getDistribution() {
        return distribution;
    }

    public void setDistribution(Distribution distribution) {
        this.distribution = distribution;
    }

    public ArrayList<SalesCategory> getSalesCategoryList() {
        return salesCategoryList;
    }

    public void setSalesCategoryList(ArrayList<SalesCategory> salesCategoryList) {
        this.salesCategoryList = salesCategoryList;
    }

    /**
     * Same descending rule as the other summaries: a planogram plus must-have sum of 90 against 60
     * returns -1, placing this distribution first.
     */
    @Override
    public int compareTo(DistributionScoreSummary distributionScoreSummary) {
        int score = getPlanogramScore() + getMustHaveWeightedScore();
        int otherScore = distributionScoreSummary.getPlanogramScore() + distributionScoreSummary.getMustHaveWeightedScore();

        if (score < otherScore) {
            return 1;
        } else if (otherScore < score) {
            return -1;
        } else {
            return 0;
        }
    }

}
