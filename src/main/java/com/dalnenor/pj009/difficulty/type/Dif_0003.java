/*
 * Addition difficulty that nests init07 addition formulas as operands instead of drawing plain
 * numbers.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T00_Addition;

public class Dif_0003 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int level){
		T00_Addition fml;
		// Stages 0-4 use one nested formula as the first operand and a random second operand of
		// 21-99, since nextInt(79) yields 0-78.
		if(level == 0 || level == 1 || level == 2 || level == 3 || level == 4){
			T00_Addition fml01 = (T00_Addition)FctFormula.create(0);
			fml01.init07();
			fml = (T00_Addition)FctFormula.create(0);
			fml.setFml01(fml01);
			fml.val02 = Info.rand.nextInt(79) + 21;
			// The sum is taken after setFml01, so it reads whatever val01 that call left;
			// candidates run from 1 to 20 past the answer.
			fml.answer = fml.val01 + fml.val02;
			fml.addCandidateList(1, fml.answer + 20);
			fml.setFormula(false);
			return fml;
		}else{
			// Other stages nest a formula on both sides, and again the answer is computed only
			// after both setters.
			T00_Addition fml01 = (T00_Addition)FctFormula.create(0);
			fml01.init07();
			T00_Addition fml02 = (T00_Addition)FctFormula.create(0);
			fml02.init07();
			fml = (T00_Addition)FctFormula.create(0);
			fml.setFml01(fml01);
			fml.setFml02(fml02);
			fml.answer = fml.val01 + fml.val02;
			fml.addCandidateList(1, fml.answer + 20);
			fml.setFormula(false);
			return fml;
		}
	}

	/**
	 * Base (5 - level) * 5 + 1 plus 3.3 per unit under 150, truncated: level 4 at time 100 gives 6
	 * + 165 = 171.
	 */
	@Override
	public int getEx(float time, int level){
		int ex;
		if(level > 4){
			ex = 0;
		}else{
			ex = (5 - level) * 5;
		}
		ex += 1;

		double exd = ex;
		if(time > 150){
			exd += 0;
		}else{
			exd += (150 - time) * 3.3;
		}
		ex = (int)exd;

		return ex;
	}

}
