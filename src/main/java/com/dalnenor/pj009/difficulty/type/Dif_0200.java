/*
 * Multiplication difficulty: the stage is ignored, init01 builds the formula and the candidates
 * run 0-40.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T02_Multiplication;

public class Dif_0200 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int level){
		T02_Multiplication fml = (T02_Multiplication)FctFormula.create(2);
		fml.init01();
		fml.addCandidateList(0, 40);
		fml.setFormula(false);
		return fml;
	}

	/**
	 * Scored as in Dif_0000. A time of exactly 60 takes the second branch but adds 0, so level 0
	 * gives 6.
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
