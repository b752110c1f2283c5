/*
 * Score summary for one TSE with its per-category breakdown, ordered by combined score.
 */
package com.training.asm.bo.score;

import com.training.asm.bo.Tse;
import com.training.asm.bo.orderBooker.SalesCategory;

import java.util.ArrayList;

public class TSEScoreSummary extends ShopsScoreSummary implements Comparable<TSEScoreSummary> {

    private Tse tse;
    /**
     * Starts empty; the setter replaces it with the caller's list without copying.
     */
    private ArrayList<SalesCategory> salesCategoryList = new ArrayList<>();

    public Tse getTse() {
        return tse;
    }

    public void setTse(Tse tse) {
        this.tse = tse;
    }

    public ArrayList<SalesCategory> getSalesCategoryList() {
        return salesCategoryList;
    }

    public void setSalesCategoryList(ArrayList<SalesCategory> salesCategoryList) {
        this.salesCategoryList = salesCategoryList;
    }

    /**
     * Sorts best score first: a sum of 40 against 65 returns 1, so this TSE sorts after the other.
     */
    @Override
    public int compareTo(TSEScoreSummary tseScoreSummary) {
        int score = getPlanogramScore() + getMustHaveWeightedScore();
        int otherScore = tseScoreSummary.getPlanogramScore() + tseScoreSummary.getMustHaveWeightedScore();

        if (score < otherScore) {
            return 1;
        } else if (otherScore < score) {
            return -1;
        } else {
            return 0;
        }
    }

}
