/*
 * Distribution counterpart of NonCompetencyAreaShops: one distribution, its aggregate ScoreSummary
 * and its shop scores, without the Serializable marker that the area version declares.
 */
package com.training.asm.bo.score;

import com.training.asm.bo.ShopScore;
import com.training.asm.bo.location.Distribution;

import java.util.ArrayList;

public class NonCompetencyDistributionShops {

    private Distribution distribution;



    private ScoreSummary scoreSummary;

    /**
     * Null until set, with no empty default like the one in the score summaries.
     */
    private ArrayList<ShopScore> shopScoreList;

    public ScoreSummary getScoreSummary() {
        return scoreSummary;
    }

    public void setScoreSummary(ScoreSummary scoreSummary) {
        this.scoreSummary = scoreSummary;
    }

    public Distribution getDistribution() {
        return distribution;
    }

    public void setDistribution(Distribution distribution) {
        this.distribution = distribution;
    }

    public ArrayList<ShopScore> getShopScoreList() {
        return shopScoreList;
    }

    public void setShopScoreList(ArrayList<ShopScore> shopScoreList) {
        this.shopScoreList = shopScoreList;
    }

}
