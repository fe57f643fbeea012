/*
 * Builds a multiplication question for a level and computes the experience that level needs.
 * getFormula sets up a new multiplication with one of three init routines, sets the range its
 * answer choices come from, then calls setFormula(false).
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T02_Multiplication;

public class Dif_0202 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int lv) {
		T02_Multiplication multiplication;
		
		// Levels 0 and 1 get init03 with choices in -81..81, 2 to 5 get init04, and every other
		// level, negative ones included, reaches init05 below the switch.
		switch(lv) {
		case 0:
		case 1:
			multiplication = (T02_Multiplication)FctFormula.create(2);
			multiplication.init03();
			
			int from = -81;
			int to = 81;
			multiplication.addCandidateList(from, to);
			multiplication.setFormula(false);

			return multiplication;
		case 2:
		case 3:
		case 4:
		case 5:
			multiplication = (T02_Multiplication)FctFormula.create(2);
			multiplication.init04();
			
			from = -999;
			to = 999;
			multiplication.addCandidateList(from, to);
			multiplication.setFormula(false);

			return multiplication;
		}
		
		multiplication = (T02_Multiplication)FctFormula.create(2);
		multiplication.init05();
		
		int from = -999;
		int to = 999;
		multiplication.addCandidateList(from, to);
		multiplication.setFormula(false);

		return multiplication;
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
		// The sum is truncated to int: level 5 at fp 85 gives 0 + 1 + 9.5, so 10.
		ex += (fp > 90 ? 0 : 1.9 * (90 - fp));
		return ex;
	}

}
