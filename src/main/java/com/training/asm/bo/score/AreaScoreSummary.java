/*
 * Score summary for one area, carrying the area and its per-category breakdown, and ordering areas
 * by combined score.
 */
package com.training.asm.bo.score;

import com.training.asm.bo.location.Areas;
import com.training.asm.bo.orderBooker.SalesCategory;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaScoreSummary extends ShopsScoreSummary implements Comparable<AreaScoreSummary>, Serializable {

    private Areas area;

    /**
     * Empty by default; the getter hands out the live list, so callers can add categories in
     * place.
     */
    private ArrayList<SalesCategory> salesCategoryList = new ArrayList<>();

    public ArrayList<SalesCategory> getSalesCategoryList() {
        return salesCategoryList;
    }

    public void setSalesCategoryList(ArrayList<SalesCategory> salesCategoryList) {
        this.salesCategoryList = salesCategoryList;
    }

    public Areas getArea() {
        return area;
    }

    public void setArea(Areas area) {
        this.area = area;
    }

    /**
     * Sorts highest score first by comparing the planogram plus must-have sums in reverse: with
     * this at 72 and the other at 85 it returns 1, so this area goes after. Equal sums return 0,
     * so ties keep their input order under a stable sort such as Collections.sort.
     */
    @Override
    public int compareTo(AreaScoreSummary areaScoreSummary) {
        int score = getPlanogramScore() + getMustHaveWeightedScore();
        int otherScore = areaScoreSummary.getPlanogramScore() + areaScoreSummary.getMustHaveWeightedScore();

        if (score < otherScore) {
            return 1;
        } else if (otherScore < score) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "AreaScoreSummary{" +
                "area=" + area +
                ", salesCategoryList=" + salesCategoryList +
                '}';
    }
}
