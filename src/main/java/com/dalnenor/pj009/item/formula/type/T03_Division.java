/*
 * Generates division questions that always divide exactly by picking the quotient and divisor
 * first and setting the dividend to their product. Some levels re-roll until the dividend passes
 * 32 in size. Distractors cover off-by-one, sign and tens slips, and setFormula brackets nested
 * operands as needed.
 */
package com.dalnenor.pj009.item.formula.type;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.item.formula.AbstractFormula;

public class T03_Division extends AbstractFormula {

	public void init01() {
		/* a = 0..9
		 * b = 1..9
		 * a * b = 0...32
		 */
		do{
			// The divisor starts at 1, so no question divides by zero; the dividend is capped at
			// 32.
			answer = Info.rand.nextInt(10);
			val02  = Info.rand.nextInt(9)+1;
			val01  = answer * val02;
		}while(val01 > 32);
	}

	public void init02() {
		/* a = 2...9
		 * b = 2...9
		 * a * b = 1...32以外
		 */
		do{
			answer = Info.rand.nextInt(8)+2;
			val02  = Info.rand.nextInt(8)+2;
			val01  = answer * val02;
		}while(val01 <= 32);
	}

	public void init03() {
		/* a = -9...-2
		 * b = 2...9
		 * a * b = -1...-32以外
		 */
		do{
			answer = -(Info.rand.nextInt(8)+2);
			val02  = Info.rand.nextInt(8)+2;
			// Re-rolls until the dividend is below -32: -4*9=-36 passes, while -4*8=-32 does not.
			val01  = answer * val02;
		}while(val01 >= -32);
	}

	public void init04() {
		/* a = ±(12..19)
		 * b = ±( 3.. 9)
		 * a * b = ±36...171
		 */
		answer = Info.rand.nextInt(8)+12;
		answer = Info.rand.nextInt(2)==0 ? answer : -answer;
		val02  = Info.rand.nextInt(7)+3;
		val02  = Info.rand.nextInt(2)==0 ? val02 : -val02;
		val01  = answer * val02;
	}

	public void init05() {
		/* a = ±( 3.. 9)
		 * b = ±(12..19)
		 * a * b = ±36...171
		 */
		answer = Info.rand.nextInt(7)+3;
		answer = Info.rand.nextInt(2)==0 ? answer : -answer;
		val02  = Info.rand.nextInt(8)+12;
		val02  = Info.rand.nextInt(2)==0 ? val02 : -val02;
		val01  = answer * val02;
	}

	@Override
	public void addCandidateList(int REF_MIN, int REF_MAX) {
		int W_A = 5;
		int W_B = 2;
		int W_B2 = 1;
		int W1 = 1;

		candidateList.clear();

		addCandidate(answer+1, REF_MIN, REF_MAX, W_A);
		addCandidate(answer-1, REF_MIN, REF_MAX, W_A);
		// When an operand is negative, sign slips join the pool: for answer -4 they add 4 at
		// weight 5, and 3 and 5 at weight 2.
		if(val01<0||val02<0){
			addCandidate(-answer, REF_MIN, REF_MAX, W_A);
			addCandidate(-(answer+1), REF_MIN, REF_MAX, W_B);
			addCandidate(-(answer-1), REF_MIN, REF_MAX, W_B);
		}
		addCandidate(answer+2, REF_MIN, REF_MAX, W_B);
		addCandidate(answer-2, REF_MIN, REF_MAX, W_B);
		addCandidate(answer+10, REF_MIN, REF_MAX, W_B2);
		addCandidate(answer-10, REF_MIN, REF_MAX, W_B2);

		// Fills with uniform random values at weight 1 until four candidates exist, enough for
		// three distractors.
		while(candidateList.size() < 4){
			addCandidate(Info.rand.nextInt(REF_MAX-REF_MIN+1)+REF_MIN, REF_MIN, REF_MAX, W1);
		}
	}

	@Override
	public void setFormula(boolean isNest) {
		if(fml01 != null){
			fml01.setFormula(false);
			// A sum or difference used as the dividend needs brackets, as (4+8)/2 differs from
			// 4+8/2.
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
		formula += "/";
		if(fml02 != null){
			// Bracketing every nested divisor keeps the division applying to the whole
			// expression: 24/(2*3) would otherwise read 24/2*3.
			fml02.setFormula(false);
			formula += "("+fml02.formula+")";
		}else{
			if(val02 < 0){
				formula += "("+String.valueOf(val02)+")";
			}else{
				formula += String.valueOf(val02);
			}
		}
	}
}
