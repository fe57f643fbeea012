/*
 * Builds a division whose dividend or divisor is itself an addition or subtraction, and computes
 * needed experience. The quotient is drawn first and the other operand is derived from it by
 * multiplication, so the division always comes out whole.
 */
package com.dalnenor.pj009.difficulty.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.item.formula.type.T00_Addition;
import com.dalnenor.pj009.item.formula.type.T01_Subtraction;
import com.dalnenor.pj009.item.formula.type.T03_Division;

public class Dif_0303 extends AbsDifficulty {

	@Override
	public AbstractFormula getFormula(int lv) {
		
		boolean plus;
		AbstractFormula pm;
		switch(lv) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// A coin flip picks an addition (init08) or a subtraction (init09) to serve as the
			// second operand, the divisor.
			plus = Info.rand.nextInt(2) == 0 ? true : false;
			if(plus) {
				pm = FctFormula.create(0);
				((T00_Addition)pm).init08();
			}else {
				pm = FctFormula.create(1);
				((T01_Subtraction)pm).init09();
			}

			T03_Division division = (T03_Division)FctFormula.create(3);
			division.setFml02(pm);
			
			division.answer = Info.rand.nextInt(7) + 3;
			division.answer = Info.rand.nextInt(2) == 0 ? division.answer : -division.answer;
			// The dividend is the quotient times the divisor's value: a divisor of 4 and a
			// quotient of -6 give -24, and -24 / 4 = -6.
			division.val01 = division.answer * pm.answer;

			int from = -9;
			int to = 9;
			division.addCandidateList(from, to);
			division.setFormula(false);

			return division;
			
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		default:
			// Levels 5 and up, and negative ones, instead build the dividend as an addition or
			// subtraction around the product.
			division = (T03_Division)FctFormula.create(3);
			division.answer = Info.rand.nextInt(7) + 3;
			division.answer = Info.rand.nextInt(2) == 0 ? division.answer : -division.answer;
			
			division.val02 = Info.rand.nextInt(7) + 3;
			division.val02 = Info.rand.nextInt(2) == 0 ? division.val02 : -division.val02;
			
			// The quotient and the divisor are each 3 to 9 with a random sign, so the dividend's
			// magnitude is 9 to 81.
			int val01 = division.answer * division.val02;

			plus = Info.rand.nextInt(2) == 0 ? true : false;
			if(plus) {
				pm = FctFormula.create(0);
				((T00_Addition)pm).init09(val01);
			}else {
				pm = FctFormula.create(1);
				((T01_Subtraction)pm).init10(val01);
			}
			
			division.setFml01(pm);

			from = -9;
			to = 9;
			division.addCandidateList(from, to);
			division.setFormula(false);

			return division;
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
		ex += (fp > 150 ? 0 : 3.3 * (150 - fp));
		
		return ex;
	}

}
