/*
 * Builds a division question whose init routine and answer-choice range depend on the level, and
 * computes needed experience from a level term weighted 3, plus one, plus 1.9 per fp point below
 * 90.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T03_Division;

public class Dif_0302 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int lv) {
		T03_Division division;
		
		// Levels 0 and 1 use init03 with choices in -9..9, 2 to 5 use init04 with -19..19, and any
		// other level reaches init05 with -9..9.
		switch(lv) {
		case 0:
		case 1:
			division = (T03_Division)FctFormula.create(3);
			division.init03();
			
			int from = -9;
			int to = 9;
			division.addCandidateList(from, to);
			division.setFormula(false);
			return division;
			
		case 2:
		case 3:
		case 4:
		case 5:
			division = (T03_Division)FctFormula.create(3);
			division.init04();
			
			from = -19;
			to = 19;
			division.addCandidateList(from, to);
			division.setFormula(false);

			return division;
		}
		
		division = (T03_Division)FctFormula.create(3);
		division.init05();
		
		int from = -9;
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
			ex = (5 - level) * 3;
		}
		ex++;
		ex += (fp > 90 ? 0 : 1.9 * (90 - fp));
		// Level 1 at fp 90 gives 12 + 1 + 0 = 13.
		return ex;
	}

}
