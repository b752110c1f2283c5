/*
 * Groups one area with an aggregate ScoreSummary and the individual shop scores behind it.
 */
package com.training.asm.bo.score;

import com.training.asm.bo.ShopScore;
import com.training.asm.bo.location.Areas;

import java.io.Serializable;
import java.util.ArrayList;

public class NonCompetencyAreaShops implements Serializable {

    private Areas area;

    private ScoreSummary scoreSummary;

    /**
     * Has no initializer, so it is null until setShopScoreList runs; the setter keeps the caller's
     * list itself.
     */
    private ArrayList<ShopScore> shopScoreList;

    public ScoreSummary getScoreSummary() {
        return scoreSummary;
    }

    public void setScoreSummary(ScoreSummary scoreSummary) {
        this.scoreSummary = scoreSummary;
    }

    public Areas getArea() {
        return area;
    }

    public void setArea(Areas area) {
        this.area = area;
    }

    public ArrayList<ShopScore> getShopScoreList() {
        return shopScoreList;
    }

    public void setShopScoreList(ArrayList<ShopScore> shopScoreList) {
        this.shopScoreList = shopScoreList;
    }

}
