/*
 * Records each answered problem of a round as a display string, a per-character highlight array
 * and the time spent on it. The previous timestamp is kept, so each entry's time is measured from
 * the one before. Penalty times are also summed.
 */
package com.dalnenor.pj009.item.result;

import java.util.ArrayList;

public class Result {
	public static class Problem{
		public String outFormula;
		public float[] red;
		public boolean isCorrect;
		public int time;
	
		public Problem(String outFormula, boolean isCorrect, int time) {
			this.outFormula = outFormula;
			this.red = new float[this.outFormula.length()];
			this.isCorrect = isCorrect;
			this.time = time;
		}
		
		private Problem(){};
	} 
	
	public ArrayList<Problem> resultList = new ArrayList<Problem>();
	private int lastTtime = 0;	
	public int penaltyTotalTime = 0;
		
	public void addProblem(String outFormula, int correct, int miss, boolean isCorrect, float nowTime, float retryElapsedTime, float retryPanaltyTime){
		int aryTime = (int)Math.floor(nowTime * 10);
		int subTime = (int)Math.floor(retryElapsedTime * 10);
		int penTime = (int)Math.floor(retryPanaltyTime * 10);
		
		// A correct answer shows only miss; otherwise miss is followed by correct in parentheses.
		String correctStr = isCorrect ? String.valueOf(miss) : String.valueOf(miss) + " (" + String.valueOf(correct) + ")";
		
		// Times are floored to tenths; e.g. nowTime 12.34 gives 123, and with lastTtime 80, retry
		// elapsed 1.05 (10) and penalty 0.5 (5) the problem's time is 123 - 80 - 10 - 5 = 28.
		Problem problemIns = new Problem(outFormula + "=" + correctStr, isCorrect, aryTime - lastTtime - subTime - penTime);
		// Characters after the formula and "=" are flagged for highlighting
		for ( int i = 0; i < problemIns.red.length; i++ ) {
			problemIns.red[i] = (i < outFormula.length() + 1) ? 0 : 1;
		}
		this.resultList.add(problemIns);
		lastTtime = aryTime;
		penaltyTotalTime += penTime;
	}
}
