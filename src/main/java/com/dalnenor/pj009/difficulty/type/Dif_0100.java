/*
 * Subtraction counterpart of Dif_0000: the init01 setup ignores the stage and offers candidates
 * 1-9.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T01_Subtraction;

public class Dif_0100 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int level){
		T01_Subtraction fml = (T01_Subtraction)FctFormula.create(1);
		fml.init01();
		fml.addCandidateList(1, 9);
		fml.setFormula(false);
		return fml;
	}

	/**
	 * Same scoring as Dif_0000: level 4 at time 0 gives 2 + 60 * 0.25 = 17, and any time above 60
	 * leaves only the base.
	 */
	@Override
	public int getEx(float time, int level){
		int ex;
		if(level > 4){
			ex = 0;
		}else{
			ex = (5 - level) * 1;
		}
		ex += 1;

		double exd = ex;
		if(time > 60){
			exd += 0;
		}else{
			exd += (60 - time) * 0.25;
		}
		ex = (int)exd;

		return ex;
	}

}
