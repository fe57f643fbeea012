/*
 * Holds one binary arithmetic question: two operands, the correct answer, a printable formula and
 * a pool of weighted wrong answers for a four-choice quiz. A subclass first sets the operands and
 * answer. Its addCandidateList(REF_MIN, REF_MAX) then fills the pool, and
 * addCandidateList(idxAnswer) draws three distractors from that pool. Nested formulas attach
 * through setFml01 and setFml02.
 */
package com.dalnenor.pj009.item.formula;

import com.dalnenor.fw.Info;

import java.util.ArrayList;

public abstract class AbstractFormula {

	public static class Candidate {
		public int val, priority;
		public Candidate(int val, int priority){
			this.val = val;
			this.priority = priority;
		}
	}

	public int val01 = 0;
	public int val02 = 0;
	public int answer = 0;
	protected AbstractFormula fml01 = null;
	protected AbstractFormula fml02 = null;

	public String formula = "";
	protected ArrayList<Candidate> candidateList = new ArrayList<Candidate>();

	/**
	 * Copies f0.answer at call time, so the child must already be initialized; later changes to
	 * the child do not reach val01.
	 */
	public void setFml01(AbstractFormula f0) {
		fml01 = f0;
		val01 = f0.answer;
	}

	public void setFml02(AbstractFormula f0) {
		fml02 = f0;
		val02 = f0.answer;
	}

	/**
	 * Rejects values outside REF_MIN..REF_MAX, the answer itself and any value already pooled; a
	 * duplicate keeps its first priority.
	 */
	protected void addCandidate(int val, int REF_MIN, int REF_MAX, int priority) {
		if (val >= REF_MIN && val <= REF_MAX && val != answer) {
			int size = candidateList.size();
			for (int k = 0; k < size; k++) {
				if (candidateList.get(k).val == val) {
					return;
				}
			}
			candidateList.add(new Candidate(val, priority));
		}
	}

	/**
	 * Roulette pick: with priorities 5,5,3 (sum 13) and rnd 7, the running sum first exceeds 7 at
	 * the second entry. Each pick is removed, so choices never repeat, and the pool must hold at
	 * least three entries.
	 */
	public int[] addCandidateList(int idxAnswer) {
		int[] result = new int[4];
		for (int i = 0; i < 4; i++) {
			if (i != idxAnswer) {
				int size = candidateList.size();

				int sum = 0;
				for (int k = 0; k < size; k++)
					sum += candidateList.get(k).priority;

				int rnd = Info.rand.nextInt(sum);
				sum = 0;
				for (int k = 0; k < size; k++) {
					sum += candidateList.get(k).priority;
					if (rnd < sum) {
						result[i] = candidateList.get(k).val;
						candidateList.remove(k);
						break;
					}
				}
			} else {
				result[i] = answer;
			}
		}
		return result;
	}

	public abstract void addCandidateList(int REF_MIN, int REF_MAX);
	public abstract void setFormula(boolean isNest);
}
