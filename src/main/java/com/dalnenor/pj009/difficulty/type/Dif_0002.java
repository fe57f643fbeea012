/*
 * Addition difficulty with two formula setups split at stage 5, scored against a 90 threshold.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T00_Addition;

public class Dif_0002 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int level){
		T00_Addition fml;
		// Stages 0-4 use init05 with candidates 30-59; all others, negatives too, use init06 with
		// 50-99.
		if(level == 0 || level == 1 || level == 2 || level == 3 || level == 4){
			fml = (T00_Addition)FctFormula.create(0);
			fml.init05();
			fml.addCandidateList(30, 59);
			fml.setFormula(false);
			return fml;
		}else{
			fml = (T00_Addition)FctFormula.create(0);
			fml.init06();
			fml.addCandidateList(50, 99);
			fml.setFormula(false);
			return fml;
		}
	}

	/**
	 * Base (5 - level) * 3 + 1, or 1 above level 4, plus 1.9 per unit under 90, truncated: level 0
	 * at time 80 gives 16 + 19 = 35.
	 */
	@Override
	public int getEx(float time, int level){
		int ex;
		if(level > 4){
			ex = 0;
		}else{
			ex = (5 - level) * 3;
		}
		ex += 1;

		double exd = ex;
		if(time > 90){
			exd += 0;
		}else{
			exd += (90 - time) * 1.9;
		}
		ex = (int)exd;

		return ex;
	}

}
