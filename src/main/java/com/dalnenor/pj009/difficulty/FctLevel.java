/*
 * Maps a (type, level) pair to a difficulty object, allocating a fresh instance on each call.
 */
package com.dalnenor.pj009.difficulty;

import com.dalnenor.pj009.difficulty.type.Dif_0000;
import com.dalnenor.pj009.difficulty.type.Dif_0001;
import com.dalnenor.pj009.difficulty.type.Dif_0002;
import com.dalnenor.pj009.difficulty.type.Dif_0003;
import com.dalnenor.pj009.difficulty.type.Dif_0100;
import com.dalnenor.pj009.difficulty.type.Dif_0101;
import com.dalnenor.pj009.difficulty.type.Dif_0102;
import com.dalnenor.pj009.difficulty.type.Dif_0103;
import com.dalnenor.pj009.difficulty.type.Dif_0200;
import com.dalnenor.pj009.difficulty.type.Dif_0201;
import com.dalnenor.pj009.difficulty.type.Dif_0202;
import com.dalnenor.pj009.difficulty.type.Dif_0203;
import com.dalnenor.pj009.difficulty.type.Dif_0300;
import com.dalnenor.pj009.difficulty.type.Dif_0301;
import com.dalnenor.pj009.difficulty.type.Dif_0302;
import com.dalnenor.pj009.difficulty.type.Dif_0303;

public class FctLevel {

	/**
	 * Out-of-range input never fails. Any type other than 0, 1 or 2 uses the 03xx family, and any
	 * other level uses the family's last class, so create(1, 7) gives Dif_0103 and create(-1, 0)
	 * gives Dif_0300.
	 */
	public static AbsDifficulty create(int type, int level){
		AbsDifficulty difficulty;
		switch(type){
			case 0:
				switch(level){
					case 0: difficulty = new Dif_0000(); break;
					case 1: difficulty = new Dif_0001(); break;
					case 2: difficulty = new Dif_0002(); break;
					// Level 3, and also any negative or larger level.
					default: difficulty = new Dif_0003(); break;
				}
				break;
			case 1:
				switch(level){
					case 0: difficulty = new Dif_0100(); break;
					case 1: difficulty = new Dif_0101(); break;
					case 2: difficulty = new Dif_0102(); break;
					default: difficulty = new Dif_0103(); break;
				}
				break;
			case 2:
				switch(level){
					case 0: difficulty = new Dif_0200(); break;
					case 1: difficulty = new Dif_0201(); break;
					case 2: difficulty = new Dif_0202(); break;
					default: difficulty = new Dif_0203(); break;
				}
				break;
			// Type 3 and every unmatched type, negatives included, land here; as the last branch
			// it needs no break.
			default:
				switch(level){
					case 0: difficulty = new Dif_0300(); break;
					case 1: difficulty = new Dif_0301(); break;
					case 2: difficulty = new Dif_0302(); break;
					default: difficulty = new Dif_0303(); break;
				}
		}
		return difficulty;
	}

}
