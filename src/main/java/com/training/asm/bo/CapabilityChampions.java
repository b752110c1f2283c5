/*
 * Holds one ASM's training counts and the scores derived from them, and orders instances for a
 * ranking. The setters that take no arguments compute from fields already set, so call order
 * matters. First set trainedDsf, totalDsf, trainingsAchieved and targetedTrainings. Then call
 * setTrainedDsfAchievement and setTargetTrainingAchievement, then setTotalAchievement, which adds
 * those two results. compareTo places a higher total first.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class CapabilityChampions implements Serializable,Comparable<CapabilityChampions>{

	/**
	 * With an explicit id, Java serialization does not compute one from the class's shape.
	 */
	private static final long serialVersionUID = -1269757342224560861L;

	private int asmId;
	private String asmName;
	private int totalDsf;
	private int trainedDsf;
	private int targetedTrainings;
	private int trainingsAchieved;
	private double trainedDsfAchievement;
	private double targetTrainingAchievement;
	private double totalAchievement;
	private String tradeTrainingTime;
	private double evaluatedTraining;
	private double compliantTraining;


	private double needImprovementRatingPercentage;
	private double standardRatingPercentage;
	private double developedRatingPercentage;
	public double getEvaluatedTraining() {
		return evaluatedTraining;
	}
	public void setEvaluatedTraining(double evaluatedTraining) {
		this.evaluatedTraining = evaluatedTraining;
	}
	public double getCompliantTraining() {
		return compliantTraining;
	}
	public void setCompliantTraining(double compliantTraining) {
		this.compliantTraining = compliantTraining;
	}
	public int getAsmId() {
		return asmId;
	}
	public void setAsmId(int asmId) {
		this.asmId = asmId;
	}
	public String getAsmName() {
		return asmName;
	}
	public void setAsmName(String asmName) {
		this.asmName = asmName;
	}
	public int getTotalDsf() {
		return totalDsf;
	}
	public void setTotalDsf(int totalDsf) {
		this.totalDsf = totalDsf;
	}
	public int getTrainedDsf() {
		return trainedDsf;
	}
	public void setTrainedDsf(int trainedDsf) {
		this.trainedDsf = trainedDsf;
	}
	public int getTargetedTrainings() {
		return targetedTrainings;
	}
	public void setTargetedTrainings(int targetedTrainings) {
		this.targetedTrainings = targetedTrainings;
	}
	public int getTrainingsAchieved() {
		return trainingsAchieved;
	}
	public void setTrainingsAchieved(int trainingsAchieved) {
		this.trainingsAchieved = trainingsAchieved;
	}
	public String getTradeTrainingTime() {
		return tradeTrainingTime;
	}
	public void setTradeTrainingTime(String tradeTrainingTime) {
		this.tradeTrainingTime = tradeTrainingTime;
	}

	public double getTrainedDsfAchievement() {
		return trainedDsfAchievement;
	}

	/**
	 * Gives up to 50 points, reached when every DSF is trained. For 3 of 4 trained, 0.75 × 50 =
	 * 37.5, which rounds to 38. If totalDsf is 0, the division gives Infinity or NaN, and
	 * Math.round turns those into Long.MAX_VALUE or 0.
	 */
	public void setTrainedDsfAchievement() {
		this.trainedDsfAchievement = Math.round((((double)this.trainedDsf/this.totalDsf)*50));
	}

	public double getTargetTrainingAchievement() {
		return targetTrainingAchievement;
	}

	/**
	 * Uses the same 50-point scale. For 5 of 8 targeted trainings, 31.25 rounds to 31. If
	 * targetedTrainings is 0, it behaves as in the DSF case above.
	 */
	public void setTargetTrainingAchievement() {
		this.targetTrainingAchievement = Math.round((((double)this.trainingsAchieved/this.targetedTrainings)*50));
	}

	public double getTotalAchievement() {
		return totalAchievement;
	}

	/**
	 * Must run after both achievement setters, or it adds their 0 defaults. The total reaches 100
	 * when both ratios are 1.
	 */
	public void setTotalAchievement() {
		this.totalAchievement = this.targetTrainingAchievement + this.trainedDsfAchievement;
	}

	public double getNeedImprovementRatingPercentage() {
		return needImprovementRatingPercentage;
	}

	/**
	 * Takes totalDsf as an argument instead of reading the field. For 2 of 7, 28.57 rounds to 29.
	 * The three percentages are rounded separately, so they need not sum to 100: three equal
	 * thirds give 33 + 33 + 33 = 99.
	 */
	public void setNeedImprovementRatingPercentage(int totalDsf,int needImprovementCount) {
		this.needImprovementRatingPercentage = Math.round((((double)needImprovementCount/totalDsf)*100));
	}

	public double getStandardRatingPercentage() {
		return standardRatingPercentage;
	}

	public void setStandardRatingPercentage(int totalDsf,int standardCount) {
		this.standardRatingPercentage = Math.round((((double)standardCount/totalDsf)*100));
	}

	public double getDevelopedRatingPercentage() {
		return developedRatingPercentage;
	}

	public void setDevelopedRatingPercentage(int totalDsf, int developedCount) {
		this.developedRatingPercentage = Math.round((((double)developedCount/totalDsf)*100));
	}


	/**
	 * Ties on total achievement are broken by trade training time, with the lower time first. The
	 * time string must parse as a number or Double.valueOf throws. Equal times give 0.
	 */
	@Override
	public int compareTo(CapabilityChampions other) {
		// Returns 1 when this total is lower, so higher totals sort first.
		if (this.totalAchievement < other.getTotalAchievement()) {
			return 1;
		} else if (this.totalAchievement == other.getTotalAchievement()) {
			if (Double.valueOf(this.tradeTrainingTime) > Double
					.valueOf(other.getTradeTrainingTime())) {
				return 1;
			} else if (Double.valueOf(this.tradeTrainingTime).equals(Double
					.valueOf(other.getTradeTrainingTime()))) {
				return 0;
			} else {
				return -1;
			}
		} else if (this.totalAchievement > other.getTotalAchievement()) {
			return -1;
		} else {
			// Reached only when a total is NaN, since all three comparisons are then false.
			return 0;
		}
	}

}
