/*
 * Generates addition questions at several difficulty levels, builds a pool of near-miss wrong
 * answers and renders the sum as text. Each initNN sets val01, val02 and answer so that
 * val01+val02 equals answer; init09 takes the answer from its caller.
 */
package com.dalnenor.pj009.item.formula.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.item.formula.AbstractFormula;

public class T00_Addition extends AbstractFormula {

	public void init01() {
		answer = Info.rand.nextInt(8)+2;			// 2...9
		val01  = Info.rand.nextInt(answer -1)+1;	// 1...answer-1
		val02  = answer - val01;
	}

	public void init02() {
		answer = Info.rand.nextInt(9)+10;			// 10...18
		// nextInt(19-answer) gives 0..18-answer, so val01 spans answer-9..9; for answer 12 that is
		// 3..9, which keeps both addends single digits and forces a carry.
		val01  = Info.rand.nextInt(19-answer)+answer-9;	// answer-9...9
		val02  = answer - val01;
	}

	public void init03() {
		val01  = Info.rand.nextInt(8)+2;		// 2...9
		val02  = Info.rand.nextInt(9)+11;		// 11...19
		answer = val01 + val02;
	}

	public void init04() {
		val01  = Info.rand.nextInt(9)+11;		// 11...19
		val02  = Info.rand.nextInt(9)+11;		// 11...19
		answer = val01 + val02;
	}

	public void init05() {
		val01  = Info.rand.nextInt(15)+15;		// 15...29
		val02  = Info.rand.nextInt(15)+15;		// 15...29
		answer = val01 + val02;
	}

	public void init06() {
		answer = Info.rand.nextInt(50)+50;			// 50...99
		// val01 runs 11..answer-11, which leaves val02 at least 11; for answer 50 both addends
		// fall in 11..39.
		val01  = Info.rand.nextInt(answer -21) + 11;// 11..
		val02  = answer - val01;
	}

	public void init07() {
		val01  = Info.rand.nextInt(79)+21;		// 21..99
		val02  = Info.rand.nextInt(79)+21;		// 21..99
		answer = val01 + val02;
	}

	public void init08() {
		do{
			answer = Info.rand.nextInt(7)+3;		// 3...9
			answer = Info.rand.nextInt(2) ==0 ? answer : -answer;
			val02  = Info.rand.nextInt(7)+3;		// 3...9
			val01  = answer - val02;
		}while(val01 >= -2 && val01 <= 2);
	}

	public void init09(int val0) {
		do{
			answer = val0;
			val02  = Info.rand.nextInt(19)+11;		// 11...29
			val01  = answer - val02;
		}while(val01 >= -2 && val01 <= 2);
	}

	@Override
	public void addCandidateList(int REF_MIN, int REF_MAX) {
		int W_A = 5;
		int W_B = 3;

		int W1 = 2;
		int W2 = 1;

		candidateList.clear();
		// Off-by-one slips weigh 5 and tens-place slips weigh 3; ±2, ±9 and ±11 weigh 2.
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

		// Tops up with uniform random values in range at weight 1 until four candidates exist,
		// enough for three distractors.
		while(candidateList.size() < 4){
			addCandidate(Info.rand.nextInt(REF_MAX-REF_MIN+1)+REF_MIN, REF_MIN, REF_MAX, W2);
		}
	}

	@Override
	public void setFormula(boolean isNest) {
		if(fml01 != null){
			fml01.setFormula(false);
			formula = fml01.formula+"";
		}else{
			// isNest brackets a negative leading literal when this formula is a right-hand child,
			// as in 4+(-5)-3; a negative right literal is bracketed in every case.
			if(isNest && val01 < 0){
				formula = "("+String.valueOf(val01)+")";
			}else{
				formula = String.valueOf(val01);
			}
		}
		formula += "+";
		if(fml02 != null){
			fml02.setFormula(true);
			formula += fml02.formula;
		}else{
			if(val02 < 0){
				formula += "("+String.valueOf(val02)+")";
			}else{
				formula += String.valueOf(val02);
			}
		}
	}
}
