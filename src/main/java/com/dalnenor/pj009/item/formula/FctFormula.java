package com.dalnenor.pj009.item.formula;

import com.dalnenor.pj009.item.formula.type.T00_Addition;
import com.dalnenor.pj009.item.formula.type.T01_Subtraction;
import com.dalnenor.pj009.item.formula.type.T02_Multiplication;
import com.dalnenor.pj009.item.formula.type.T03_Division;

/**
 * Type numbers are those of AstCmn.sel_Y_Rg and HighscoreScreen.TYPE_ID.
 */
public class FctFormula {

	/**
	 * type selects the operation: 0 addition, 1 subtraction, 2 multiplication, anything else
	 * division. The caller casts the result to the class it asked for.
	 */
	public static AbstractFormula create(int type){
		AbstractFormula formula;
		switch(type){
			case 0: formula = new T00_Addition(); break;
			case 1: formula = new T01_Subtraction(); break;
			case 2: formula = new T02_Multiplication(); break;
			// Any other value, negative or above 3, also gives a division.
			default: formula = new T03_Division(); break;
		}
		return formula;
	}

}
