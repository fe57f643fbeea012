/*
 * Builds a two-step question by nesting one formula as the second operand of another, and computes
 * the experience a level needs. Each branch sets the outer operand and answer by hand before it
 * sets the choice range and calls setFormula(false).
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T01_Subtraction;
import com.dalnenor.pj009.item.formula.type.T02_Multiplication;

public class Dif_0203 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int lv) {
		
		switch(lv) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			T01_Subtraction subtraction = (T01_Subtraction)FctFormula.create(1);
			subtraction.init06();

			T02_Multiplication multiplication = (T02_Multiplication)FctFormula.create(2);
			// The outer factor is 2 to 9 with a random sign; the answer reads val02 after setFml02
			// attaches the subtraction, so that call must come first.
			multiplication.val01 = Info.rand.nextInt(8) + 2;
			multiplication.val01 = Info.rand.nextInt(2) == 0 ? multiplication.val01 : -multiplication.val01;
			multiplication.setFml02(subtraction);
			multiplication.answer = multiplication.val01 * multiplication.val02;

			int from = -999;
			int to = 999;
			multiplication.addCandidateList(from, to);
			multiplication.setFormula(false);

			return multiplication;
			
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		default:
			// Levels 5 and up, and negative levels, wrap an init06 multiplication in an addition
			// or subtraction chosen by a coin flip.
			multiplication = (T02_Multiplication)FctFormula.create(2);
			multiplication.init06();

			AbstractFormula pm;
			boolean plus = Info.rand.nextInt(2) == 0 ? true : false;
			if(plus) {
				pm = FctFormula.create(0);
			}else {
				pm = FctFormula.create(1);
			}
			
			// The outer term is 11 to 29 with a random sign, e.g. -15 minus an inner value of 24
			// gives -39.
			pm.val01 = Info.rand.nextInt(19) + 11;
			pm.val01 = Info.rand.nextInt(2) == 0 ? pm.val01 : -pm.val01;
			pm.setFml02(multiplication);
			if(plus) {
				pm.answer = pm.val01 + pm.val02;
			}else {
				pm.answer = pm.val01 - pm.val02;
			}

			from = -999;
			to = 999;
			pm.addCandidateList(from, to);
			pm.setFormula(false);

			return pm;
		}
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
			ex = (5 - level) * 5;
		}
		ex++;
		// Level 0 at fp 150 gives 25 + 1 + 0 = 26.
		ex += (fp > 150 ? 0 : 3.3 * (150 - fp));
		
		return ex;
	}

}
