/*
 * Subtraction difficulty where a nested formula becomes the subtrahend and the minuend is drawn at
 * random.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T00_Addition;
import com.dalnenor.pj009.item.formula.type.T01_Subtraction;

public class Dif_0103 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int level){
		T01_Subtraction fml;
		// Stages 0-4 subtract a nested init06 addition from a random 11-29, since nextInt(19)
		// yields 0-18.
		if(level == 0 || level == 1 || level == 2 || level == 3 || level == 4){
			T00_Addition fml02 = (T00_Addition)FctFormula.create(0);
			fml02.init06();
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.val01 = Info.rand.nextInt(19) + 11;
			fml.setFml02(fml02);
			// Computed after setFml02, so it sees whatever val02 that call left; candidates span
			// answer - 20 to answer + 20.
			fml.answer = fml.val01 - (fml.val02);
			fml.addCandidateList(fml.answer - 20, fml.answer + 20);
			fml.setFormula(false);
			return fml;
		}else{
			// Other stages subtract a nested init08 subtraction, and a coin flip negates the
			// minuend, so it lies in -29..-11 or 11..29.
			T01_Subtraction fml02 = (T01_Subtraction)FctFormula.create(1);
			fml02.init08();
			fml = (T01_Subtraction)FctFormula.create(1);
			fml.val01 = Info.rand.nextInt(19) + 11;
			fml.val01 = (Info.rand.nextInt(2) == 0)? fml.val01 : -(fml.val01);
			fml.setFml02(fml02);
			fml.answer = fml.val01 - (fml.val02);
			fml.addCandidateList(fml.answer - 20, fml.answer + 20);
			fml.setFormula(false);
			return fml;
		}
	}

	/**
	 * Scored as in Dif_0003: level 0 with any time above 150 gives 26.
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
