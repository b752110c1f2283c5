/*
 * Holds one Tse together with its shop score list and score summary; @Expose marks each field for
 * Gson when the Gson builder is set to include only exposed fields.
 */
package com.training.asm.ui;

import com.google.gson.annotations.Expose;
import com.training.asm.bo.ShopScore;
import com.training.asm.bo.Tse;
import com.training.asm.bo.score.ScoreSummary;

import java.util.ArrayList;

public class NonCompetencyTseShops {

    @Expose
    private Tse tse;
    @Expose
    private ArrayList<ShopScore> shopScoreList;
    @Expose
    private ScoreSummary scoreSummary;

    public Tse getTse() {
        return tse;
    }

    public void setTse(Tse tse) {
        this.tse = tse;
    }

    public ArrayList<ShopScore> getShopScoreList() {
        return shopScoreList;
    }

    public void setShopScoreList(ArrayList<ShopScore> shopScoreList) {
        this.shopScoreList = shopScoreList;
    }

    public ScoreSummary getScoreSummary() {
        return scoreSummary;
    }

    public void setScoreSummary(ScoreSummary scoreSummary) {
        this.scoreSummary = scoreSummary;
    }
}
