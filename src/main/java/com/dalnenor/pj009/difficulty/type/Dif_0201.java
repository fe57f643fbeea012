package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T02_Multiplication;

/**
 * Generates one multiplication question for this difficulty and sets the experience a level needs.
 */
public class Dif_0201 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int lv) {
		// Factory code 2 is cast to T02_Multiplication, so create(2) must keep returning that
		// type.
		T02_Multiplication multiplication = (T02_Multiplication)FctFormula.create(2);
		multiplication.init02();
		
		int from = 24;
		int to = 81;
		// Wrong choices are drawn from 24..81.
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
		
		// The level term applies only up to level 4: level 2 gives (5-2)*2 = 6. Levels of 5 or
		// more add nothing here.
		int ex = 0;
		if(level <= 4) {
			ex = (5 - level) * 2;
		}
		ex++;
		// ex += double truncates toward zero. With level 2 and fp 50: 6 + 1 + 0.6*25 = 22. An fp
		// above 75 adds nothing.
		ex += (fp > 75 ? 0 : 0.6 * (75 - fp));
		return ex;
	}

}
