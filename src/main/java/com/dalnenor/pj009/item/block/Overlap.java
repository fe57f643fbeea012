/*
 * Remembers the operands and answers of earlier questions by slot so that a new question can be
 * rejected when it repeats them. setBeforeAnswer stores a block at slot j and marks easy answers
 * as used. chkAnswer returns false for a block that reuses a used easy answer or clashes with the
 * stored slots.
 */
package com.dalnenor.pj009.item.block;

import com.dalnenor.pj009.main.Player;

public class Overlap {

	//選択肢の重複をいくらかチェックするため
	int[] beforeVal01 = new int[Player.compCnt];
	int[] beforeVal02;
	int[] beforeAnswer;

	/**
	 * Sticky flags for the answers 0, ±1, ±2 and ±10; once set, they stay set for the life of this
	 * object.
	 */
	boolean isSimpleAnswer_0;
	boolean isSimpleAnswer_p1;
	boolean isSimpleAnswer_m1;
	boolean isSimpleAnswer_p2;
	boolean isSimpleAnswer_m2;
	
	boolean isSimpleAnswer_p10;
	boolean isSimpleAnswer_m10;

	public Overlap() {
		
		for(int i=0; i<Player.compCnt; i++) {
			beforeVal01[i] = 999999999;
		}

		beforeVal02 = new int[Player.compCnt];
		for(int i=0; i<Player.compCnt; i++) {
			beforeVal02[i] = 999999999;
		}

		beforeAnswer = new int[Player.compCnt];
		for(int i=0; i<Player.compCnt; i++) {
			beforeAnswer[i] = 999999999;
		}
		
		isSimpleAnswer_0 = false;
		isSimpleAnswer_p1 = false;
		isSimpleAnswer_m1 = false;
		isSimpleAnswer_p2 = false;
		isSimpleAnswer_m2 = false;
		isSimpleAnswer_p10 = false;
		isSimpleAnswer_m10 = false;
	}
	
	//入力値を記憶する
	public void setBeforeAnswer(int j, Block tmpBlock) {

		beforeVal01[j] = tmpBlock.val01;
		beforeVal02[j] = tmpBlock.val02;
		beforeAnswer[j] = tmpBlock.answer;
		
		isSimpleAnswer_0 = isSimpleAnswer_0 || tmpBlock.answer == 0;
		isSimpleAnswer_p1 = isSimpleAnswer_p1 || tmpBlock.answer == 1;
		isSimpleAnswer_m1 = isSimpleAnswer_m1 || tmpBlock.answer == -1;
		isSimpleAnswer_p2 = isSimpleAnswer_p2 || tmpBlock.answer == 2;
		isSimpleAnswer_m2 = isSimpleAnswer_m2 || tmpBlock.answer == -2;
		isSimpleAnswer_p10 = isSimpleAnswer_p10 || tmpBlock.answer == 10;
		isSimpleAnswer_m10 = isSimpleAnswer_m10 || tmpBlock.answer == -10;
	}

	//重複するか確認する
	public boolean chkAnswer(int j, Block tmpBlock) {

		//単純な答えは一度だけ許可する
		if(tmpBlock.answer == 0 && isSimpleAnswer_0) return false;
		if(tmpBlock.answer == 1 && isSimpleAnswer_p1) return false;
		if(tmpBlock.answer == -1 && isSimpleAnswer_m1) return false;
		if(tmpBlock.answer == 2 && isSimpleAnswer_p2) return false;
		if(tmpBlock.answer == -2 && isSimpleAnswer_m2) return false;
		if(tmpBlock.answer == 10 && isSimpleAnswer_p10) return false;
		if(tmpBlock.answer == -10 && isSimpleAnswer_m10) return false;

		//より正確に対応する選択肢を消去
		for(int k=0; k<j+1; k++) {
			if(tmpBlock.answer == beforeAnswer[k]) {
				if(k >= j - 1 || (tmpBlock.val01 == beforeVal01[k] && tmpBlock.val02 == beforeVal02[k])) {
					return false;
				}
			}
		}
		
		return true;
	}
}
