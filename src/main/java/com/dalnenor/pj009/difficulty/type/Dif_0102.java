/*
 * Subtraction difficulty with three formula setups chosen by stage, scored against a 90 threshold.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T01_Subtraction;

public class Dif_0102 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int level){
		T01_Subtraction fml;
		// Stages 0-1 use init05 with fixed candidates -9 to 0. Stages 2-5 use init06 and all
		// others use init07, each with candidates 20 either side of the answer.
		if(level == 0 || level == 1){
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.init05();
			fml.addCandidateList(-9, 0);
			fml.setFormula(false);
			return fml;
		}else if(level == 2 || level == 3 || level == 4 || level == 5){
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.init06();
			// The window reads fml.answer, so it must come after the init call that builds the
			// formula.
			fml.addCandidateList(fml.answer - 20, fml.answer + 20);
			fml.setFormula(false);
			return fml;
		}else{
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.init07();
			fml.addCandidateList(fml.answer - 20, fml.answer + 20);
			fml.setFormula(false);
			return fml;
		}
	}

	/**
	 * Scored as in Dif_0002, with truncation: level 3 at time 85 gives 7 + 9.5 = 16.5, stored as
	 * 16.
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
