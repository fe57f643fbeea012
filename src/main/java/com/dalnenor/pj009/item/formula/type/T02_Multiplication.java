/*
 * Generates multiplication questions and ranks wrong answers by typical slips: a neighbouring
 * factor, a dropped sign, or a result off by one or ten. Each initNN draws both factors and
 * computes the product; some re-roll until the product's size lands above or below 32. setFormula
 * brackets a sum or difference on either side.
 */
package com.dalnenor.pj009.item.formula.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.item.formula.AbstractFormula;

public class T02_Multiplication extends AbstractFormula {

	public void init01() {
		/* a = 0..9
		 * b = 0..9
		 * a * b = 0...32
		 */
		do{
			val01  = Info.rand.nextInt(10);
			val02  = Info.rand.nextInt(10);
			answer = val01 * val02;
		}while(answer > 32);
	}

	public void init02() {
		/* a = 0..9
		 * b = 0..9
		 * a * b = 0..32 以外
		 */
		do{
			val01  = Info.rand.nextInt(10);
			val02  = Info.rand.nextInt(10);
			answer = val01 * val02;
		}while(answer <= 32);
	}

	public void init03() {
		/* a = -9..0
		 * b = 0..9
		 * a * b = -32...0 以外
		 */
		do{
			val01  = -Info.rand.nextInt(10);
			val02  = Info.rand.nextInt(10);
			answer = val01 * val02;
		}while(answer >= -32);
	}

	public void init04() {
		/* a = ±(11..19)
		 * b = ±( 2.. 9)
		 * a * b = ±22...171
		 */
		val01  = Info.rand.nextInt(9)+11;
		val01  = Info.rand.nextInt(2)==0 ? val01 : -val01;
		val02  = Info.rand.nextInt(8)+2;
		val02  = Info.rand.nextInt(2)==0 ? val02 : -val02;
		answer = val01 * val02;
	}

	public void init05() {
		/* a = ±(21..39)
		 * b = ±( 2.. 9)
		 * a * b = ±42...351
		 */
		val01  = Info.rand.nextInt(19)+21;
		val01  = Info.rand.nextInt(2)==0 ? val01 : -val01;
		val02  = Info.rand.nextInt(8)+2;
		val02  = Info.rand.nextInt(2)==0 ? val02 : -val02;
		answer = val01 * val02;
	}

	public void init06() {
		/* a =    2... 9
		 * b = ±( 2... 9)
		 * a * b = -32...32 以外
		 */
		do{
			val01  = Info.rand.nextInt(8)+2;
			val02  = Info.rand.nextInt(8)+2;
			val02  = Info.rand.nextInt(2)==0 ? val02 : -val02;
			answer = val01 * val02;
		}while(answer >= -32 && answer <= 32);
	}

	@Override
	public void addCandidateList(int REF_MIN, int REF_MAX) {
		int W_A = 5;
		int W_A2 = 4;
		int W_B = 3;
		int W_B2 = 4;
		int W1 = 1;

		candidateList.clear();


		// Neighbouring-factor slips: for 7*6 these give 36, 48, 35 and 49. When two coincide, as
		// 3*3 giving 6 twice, only the first weight is kept.
		addCandidate((val01-1)*val02, REF_MIN, REF_MAX, W_A);
		addCandidate((val01+1)*val02, REF_MIN, REF_MAX, W_A2);
		addCandidate(val01*(val02-1), REF_MIN, REF_MAX, W_A);
		addCandidate(val01*(val02+1), REF_MIN, REF_MAX, W_A2);


		// Sign slips apply only when a factor is negative; they add the negated answer and the
		// negated neighbouring products.
		if(val01<0||val02<0){
			addCandidate(-answer, REF_MIN, REF_MAX, W_A);
			addCandidate(-(val01-1)*val02, REF_MIN, REF_MAX, W_B);
			addCandidate(-(val01+1)*val02, REF_MIN, REF_MAX, W_B);
			addCandidate(-val01*(val02-1), REF_MIN, REF_MAX, W_B);
			addCandidate(-val01*(val02+1), REF_MIN, REF_MAX, W_B);
		}

		addCandidate(answer+1, REF_MIN, REF_MAX, W_B);
		addCandidate(answer-1, REF_MIN, REF_MAX, W_B);
		addCandidate(answer+10, REF_MIN, REF_MAX, W_B2);
		addCandidate(answer-10, REF_MIN, REF_MAX, W_B2);
		addCandidate(answer+2, REF_MIN, REF_MAX, W1);
		addCandidate(answer-2, REF_MIN, REF_MAX, W1);

		while(candidateList.size() < 4){
			addCandidate(Info.rand.nextInt(REF_MAX-REF_MIN+1)+REF_MIN, REF_MIN, REF_MAX, W1);
		}
	}

	@Override
	public void setFormula(boolean isNest) {
		if(fml01 != null){
			fml01.setFormula(false);
			// The left operand is bracketed only for a sum or difference, because (2+3)*4 differs
			// from 2+3*4; a product or quotient on the left reads correctly from left to right.
			if(fml01 instanceof T00_Addition || fml01 instanceof T01_Subtraction){
				formula = "("+fml01.formula+")";
			}else{
				formula = fml01.formula;
			}
		}else{
			if(isNest && val01 < 0){
				formula = "("+String.valueOf(val01)+")";
			}else{
				formula = String.valueOf(val01);
			}
		}
		formula += "*";
		if(fml02 != null){
			if(fml02 instanceof T00_Addition || fml02 instanceof T01_Subtraction){
				fml02.setFormula(false);
				formula += "("+fml02.formula+")";
			}else{
				fml02.setFormula(true);
				formula += fml02.formula;
			}
		}else{
			if(val02 < 0){
				formula += "("+String.valueOf(val02)+")";
			}else{
				formula += String.valueOf(val02);
			}
		}
	}
}
