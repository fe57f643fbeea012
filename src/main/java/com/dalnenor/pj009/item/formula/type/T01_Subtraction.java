/*
 * Generates subtraction questions, builds a weighted pool of wrong answers with the same offsets
 * used for addition, and renders the difference as text. Each initNN keeps val01-val02 equal to
 * answer. Some pick the answer first and derive the minuend; others pick both operands and re-roll
 * until the difference is far enough from zero.
 */
package com.dalnenor.pj009.item.formula.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.item.formula.AbstractFormula;

public class T01_Subtraction extends AbstractFormula {

	public void init01() {
		answer = Info.rand.nextInt(8) + 1;
		// For answer 3, val01 spans 4..9 and val02 is val01-3, so all three values stay single
		// digits.
		val01  = Info.rand.nextInt(9-answer) + answer + 1;
		val02  = -(answer - val01);
	}

	public void init02() {
		answer = Info.rand.nextInt(8) + 2;
		// nextInt(answer-1) yields 0..answer-2, so val02 spans 11-answer..9 and val01 spans
		// 11..answer+9; for answer 4 that is 7..9 and 11..13, forcing a borrow.
		val02  = 9-Info.rand.nextInt(answer-1);
		val01  = answer + val02;
	}

	public void init03() {
		answer = Info.rand.nextInt(9)+11;
		val02  = Info.rand.nextInt(7)+2;
		val01  = answer + val02;
	}

	public void init04() {
		answer = Info.rand.nextInt(9)+11;
		val02  = Info.rand.nextInt(9)+11;
		val01  = answer + val02;
	}

	public void init05() {
		do{
			answer = Info.rand.nextInt(10)-9;
			val02  = Info.rand.nextInt(10)+0;
			val01  = answer + val02;
		}while(val01 < 0);
	}

	public void init06() {
		do{
			val01  = Info.rand.nextInt(19)+11;
			val02  = Info.rand.nextInt(19)+11;
			answer = val01 - val02;
		}while(val01 == val02 || (answer >= -4 && answer <= 4));
	}

	public void init07() {
		do{
			val01  = Info.rand.nextInt(39)+11;
			val02  = Info.rand.nextInt(39)+11;
			answer = val01 - val02;
		}while(val01 == val02 || (answer >= -4 && answer <= 4));
	}

	public void init08() {
		do{
			val01  = Info.rand.nextInt(89)+11;
			val02  = Info.rand.nextInt(89)+11;
			answer = val01 - val02;
		}while(answer >= -10 && answer <= 10);
	}

	public void init09() {
		do{
			answer = Info.rand.nextInt(7)+3;		// 3...9
			answer = Info.rand.nextInt(2) ==0 ? answer : -answer;
			val02  = Info.rand.nextInt(7)+3;		// 3...9
			val01  = answer + val02;
		}while(val01 >= -2 && val01 <= 2);
	}

	public void init10(int val0) {
		do{
			answer = val0;
			val02  = Info.rand.nextInt(19)+11;		// 11...29
			// Uses the same re-roll rule as init09, but the answer comes from the caller, so only
			// val02 varies.
			val01  = answer + val02;
		}while(val01 >= -2 && val01 <= 2);
	}

	@Override
	public void addCandidateList(int REF_MIN, int REF_MAX) {
		int W_A = 5;
		int W_B = 3;
		int W1 = 2;
		int W2 = 1;

		candidateList.clear();
		addCandidate(answer+1, REF_MIN, REF_MAX, W_A);
		addCandidate(answer-1, REF_MIN, REF_MAX, W_A);
		addCandidate(answer+10, REF_MIN, REF_MAX, W_B);
		addCandidate(answer-10, REF_MIN, REF_MAX, W_B);
		addCandidate(answer+2, REF_MIN, REF_MAX, W1);
		addCandidate(answer-2, REF_MIN, REF_MAX, W1);
		addCandidate(answer+11, REF_MIN, REF_MAX, W1);
		addCandidate(answer-11, REF_MIN, REF_MAX, W1);
		addCandidate(answer+9, REF_MIN, REF_MAX, W1);
		addCandidate(answer-9, REF_MIN, REF_MAX, W1);

		while(candidateList.size() < 4){
			addCandidate(Info.rand.nextInt(REF_MAX-REF_MIN+1)+REF_MIN, REF_MIN, REF_MAX, W2);
		}
	}

	@Override
	public void setFormula(boolean isNest) {
		if(fml01 != null){
			fml01.setFormula(false);
			formula = fml01.formula;
		}else{
			if(isNest && val01 < 0){
				formula = "("+String.valueOf(val01)+")";
			}else{
				formula = String.valueOf(val01);
			}
		}
		formula += "-";
		if(fml02 != null){
			// A sum or difference on the right must be bracketed, since 10-(3+4) is 3 but 10-3+4
			// reads as 11; other children are rendered with isNest true, so only a negative
			// leading literal gets brackets.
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
