/*
 * Base for difficulties: each builds a stage's formula and turns a clear time into getEx's value.
 */
package com.dalnenor.pj009.difficulty;

import com.dalnenor.pj009.item.formula.AbstractFormula;

public abstract class AbsDifficulty {

	public abstract AbstractFormula getFormula(int stage);

	public abstract int getEx(float time, int stage);

	public int getCompCnt(){
		return 10;
	}

}
