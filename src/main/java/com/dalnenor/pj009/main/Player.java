/*
 * Holds the current game's state as static fields shared across screens; init resets the scores,
 * sets ranking to 10, builds the difficulty object and its comp count, and starts a new Result.
 */
package com.dalnenor.pj009.main;

import com.dalnenor.pj009.difficulty.AbsDifficulty;
import com.dalnenor.pj009.difficulty.FctLevel;
import com.dalnenor.pj009.item.result.Result;

public class Player{
	
	public static int type;
	public static int difficulty;
	public static AbsDifficulty clsDifficulty;
	public static int score;
	public static int score2;
	public static float time;
	public static int ranking;
	public static boolean isRetry;

	public static boolean isEvaluateMsg;
	public static boolean isThankYou;
	
	public static int compCnt;
	
	static {
		init(0, 0);
	}
	
	public static void init(int type, int difficulty){
		Player.score = 0;
		Player.score2 = 0;
		Player.ranking = 10;
		Player.isRetry = false;
		Player.isEvaluateMsg = false;
		Player.type = type;
		Player.difficulty = difficulty;
		Player.clsDifficulty = FctLevel.create(type, difficulty);
		Player.compCnt = Player.clsDifficulty.getCompCnt();
		Player.time = 0;
		
		Player.result = new Result();
	}
	
	/**
	 * Having no initializer, this field keeps the Result assigned by the static block's init call.
	 */
	public static Result result;
	
}
