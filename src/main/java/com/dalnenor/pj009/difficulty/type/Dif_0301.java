/*
 * Builds a division question through init02 with choices in 0..9 at every level, and computes
 * needed experience from a level term weighted 2, plus one, plus 0.6 per fp point below 75.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T03_Division;

public class Dif_0301 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int lv) {
		T03_Division division = (T03_Division)FctFormula.create(3);
		division.init02();
		
		int from = 0;
		int to = 9;
		division.addCandidateList(from, to);
		division.setFormula(false);

		return division;
	}
	
	/**
	 * 必要経験地
	 * @param fp	フェーバリットポイント
	 * @param level	レベル
	 */
	@Override
	public int getEx(float fp, int level) {
		
		int ex = 0;
		if(level <= 4) {
			ex = (5 - level) * 2;
		}
		ex++;
		// Level 4 at fp 70 gives 2 + 1 + 3 = 6; at level 5 or above the level term is dropped.
		ex += (fp > 75 ? 0 : 0.6 * (75 - fp));
		return ex;
	}

}
