/*
 * Subtraction difficulty whose formula setup steps up with the stage, scored against a 75
 * threshold.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T01_Subtraction;

public class Dif_0101 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int level){
		T01_Subtraction fml;
		// Stages 0-2 use init02 with candidates 1-9 and stages 3-5 use init03 with 10-19. All
		// other values, negatives included, use init04 with 10-29.
		if(level == 0 || level == 1 || level == 2){
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.init02();
			fml.addCandidateList(1, 9);
			fml.setFormula(false);
			return fml;
		}else if(level == 3 || level == 4 || level == 5){
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.init03();
			fml.addCandidateList(10, 19);
			fml.setFormula(false);
			return fml;
		}else{
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.init04();
			fml.addCandidateList(10, 29);
			fml.setFormula(false);
			return fml;
		}
	}

	/**
	 * Base (5 - level) * 2 + 1, dropping to 1 above level 4, plus 0.6 per unit under 75: level 5
	 * at time 80 gets just 1.
	 */
	@Override
	public int getEx(float time, int level){
		int ex;
		if(level > 4){
			ex = 0;
		}else{
			ex = (5 - level) * 2;
		}
		ex += 1;

		double exd = ex;
		if(time > 75){
			exd += 0;
		}else{
			exd += (75 - time) * 0.6;
		}
		ex = (int)exd;

		return ex;
	}

}
