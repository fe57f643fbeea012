/*
 * Builds a division question through init01 with answer choices in 0..9 whatever the level, and
 * computes needed experience as a level term, plus one, plus a quarter for each fp point below 60.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T03_Division;

public class Dif_0300 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int lv) {
		T03_Division division = (T03_Division)FctFormula.create(3);
		division.init01();
		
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
			ex = (5 - level) * 1;
		}
		ex++;
		// Level 3 at fp 50: 2 + 1 + 2.5 truncates to 5.
		ex += (fp > 60 ? 0 : 0.25 * (60 - fp));
		return ex;
	}

}
