/*
 * Checks generated questions against an evaluator that does not share their code. Every type,
 * difficulty and stage is drawn twenty times. Each formula must evaluate to the block's answer,
 * and that answer must appear exactly once among the choices, at answerNo. A second test builds a
 * division whose divisor is a product and checks that the written formula brackets it. value, sum,
 * product and factor form a recursive-descent parser that shares the text and pos fields, with *
 * and / binding tighter than + and -.
 */
package com.dalnenor.pj009.item.block;

import static org.junit.Assert.assertEquals;

import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.item.formula.FctFormula;
import com.dalnenor.pj009.main.Player;

import org.junit.Test;

/**
 * Every difficulty of every type, at every stage, asks a formula whose value is its answer and
 * offers that answer once among four choices, in the slot the block names.
 */
public class BlockTest {

	/**
	 * Parser state shared by the methods below: the formula being read and the index of its next
	 * unread character.
	 */
	String text;
	int pos;

	@Test
	public void formulasHoldTheirAnswers() {
		Block block = new Block();
		for (int type = 0; type < 4; type++) {
			for (int difficulty = 0; difficulty < 4; difficulty++) {
				// Player.init runs before the stage loop, because block.init is given only the
				// stage.
				Player.init(type, difficulty);
				for (int stage = 0; stage < 10; stage++) {
					for (int n = 0; n < 20; n++) {
						block.init(stage);
						String where = type + "/" + difficulty + "/" + stage + ": " + block.outFormula;
						// Zero tolerance: the parser works in doubles, but sums, products and
						// whole divisions of integers stay exact.
						assertEquals(where, block.answer, value(block.outFormula), 0);
						int found = 0;
						for (int choice : block.selectAnswer) {
							found += (choice == block.answer) ? 1 : 0;
						}
						assertEquals(where, 1, found);
						assertEquals(where, block.answer, block.selectAnswer[block.answerNo]);
					}
				}
			}
		}
	}

	@Test
	public void nestedDivisorIsBracketed() {
		AbstractFormula product = FctFormula.create(2);
		product.val01 = 2;
		product.val02 = 3;
		product.answer = 6;
		AbstractFormula division = FctFormula.create(3);
		division.setFml02(product);
		division.val01 = 24;
		division.answer = 4;
		// Traced: 24 / (2*3) gives 4, but without brackets, left-to-right parsing of 24/2*3 gives
		// 36, so 4 only comes out if the divisor is bracketed.
		division.setFormula(false);
		assertEquals(division.formula, 4, value(division.formula), 0);
	}

	/**
	 * The value of a formula of integers, + - * /, and brackets; a division must come out whole.
	 */
	double value(String formula) {
		text = formula;
		pos = 0;
		double v = sum();
		// Every character must be consumed; a leftover such as an unmatched ')' fails here.
		assertEquals(formula, text.length(), pos);
		return v;
	}

	double sum() {
		double v = product();
		while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
			// The sign comes from the operator consumed by pos++, then the next product is parsed;
			// 7-2+1 runs as 7, -2, +1 and gives 6.
			v += (text.charAt(pos++) == '+' ? 1 : -1) * product();
		}
		return v;
	}

	double product() {
		double v = factor();
		while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
			if (text.charAt(pos++) == '*') {
				v *= factor();
			} else {
				double d = factor();
				// A division must leave no remainder: 7/2 fails here, while 8/2 passes and gives
				// 4.
				assertEquals(text, 0, v % d, 0);
				v /= d;
			}
		}
		return v;
	}

	double factor() {
		char c = text.charAt(pos);
		if (c == '(') {
			pos++;
			double v = sum();
			// The closing bracket is required and consumed; if the text ends here, charAt throws
			// StringIndexOutOfBoundsException.
			assertEquals(text, ')', text.charAt(pos++));
			return v;
		}
		// Unary minus binds to one factor only, so -2*3 parses as (-2)*3.
		if (c == '-') {
			pos++;
			return -factor();
		}
		int start = pos;
		while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
			pos++;
		}
		// With no digits at pos, as in 2+*3 at the '*', parseInt gets nothing to read and throws
		// NumberFormatException.
		return Integer.parseInt(text.substring(start, pos));
	}
}
