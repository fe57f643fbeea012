/*
 * Holds one falling question. init asks the current difficulty for a formula and stores its text,
 * operands, answer and four choices; init2 then prepares drawing, position and fall speed, so it
 * must run after init. update advances a timed state machine, judge checks a picked choice, and
 * copy hands the question data to another block.
 */
package com.dalnenor.pj009.item.block;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.obj.DynamicObject;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.item.formula.AbstractFormula;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.Settings;

public class Block extends DynamicObject {

	public static final float CHAR_HEIGHT	= 1.2f;
	public static final float CHAR_WIDTH	= 0.85f; //字間
	public static final float TEXT_WIDTH	= 7.6f; //各テキストブロックの文字幅
	
	public static final float DISPLAYING_TIME = 0.2f;
	public static final float BLOCK_DOWN_VELOCITY = 9f;

	public enum State {
		Displaying,
		Normal,
		Ok,
		Miss,
		Miss3,
		Nothing,
	}

	/**
	 * Seconds since init2; only init2 resets it, and every timeout in update compares against this
	 * running total.
	 */
	public float stateTime;
	public State state;

	//---------- 描画 ----------
	//ブロックを表現する文字
	public String outFormula;

	//ブロックの横幅にあわせるための文字幅
	public float stdWidth;
	//ブロック内の文字位置
	public float textX;
	
	//落下のための時間調整
	public float[] forBreakTime;

	//落下時利用する座標補正値
	public float[] addBreakY;
	
	public String[] selectAnswerStr;

	//---------- 計算 ----------
	public int val01;
	public int val02;
	public int answer;
	/**
	 * Index 0 to 3 of the correct entry in selectAnswer.
	 */
	public int answerNo;
	public int[] selectAnswer;

	public Block() {
		super(0, 0, 1f, 1f);
	}
	
	public void init(int lv) {

		AbstractFormula fml = Player.clsDifficulty.getFormula(lv);
		outFormula = fml.formula;
		val01 = fml.val01;
		val02 = fml.val02;
		answer = fml.answer;
		
		// The correct slot is random, and addCandidateList builds the choices around it.
		answerNo = Info.rand.nextInt(4);
		selectAnswer = fml.addCandidateList(answerNo);
	}
	
	public void init2(float y) {

		selectAnswerStr = new String[4];
		for(int i=0; i<4; i++) {
			selectAnswerStr[i] = String.valueOf(selectAnswer[i]);
			selectAnswerStr[i] = selectAnswerStr[i].replace('-', '<');
		}

		outFormula = outFormula.replace('-', '<');
		outFormula = outFormula.replace('/', Settings.warizan);
		outFormula = outFormula.replace('*', Settings.kakezan);

		float formulaWidth = AstCmn.font.getGwrSum(outFormula);
		
		//表示
		if(formulaWidth * CHAR_WIDTH <= TEXT_WIDTH) {
			stdWidth = CHAR_WIDTH;
			textX = 4f - formulaWidth * stdWidth * 0.5f;
		}else {
			stdWidth = TEXT_WIDTH / formulaWidth;
			textX = 4f - TEXT_WIDTH * 0.5f;
		}

		position.set(4f, y);
		velocity.set(0, -BLOCK_DOWN_VELOCITY);

		state = State.Displaying;
		stateTime = 0.0f;
		
		int leng = outFormula.length();
		// Each character gets a break delay of 0 to 0.5 seconds, so in Miss each one starts
		// dropping at its own time.
		forBreakTime = new float[leng];
		for(int i=0; i<leng; i++) {
			forBreakTime[i] = Info.rand.nextFloat() * 0.5f;
		}

		addBreakY = new float[leng];
		for(int i=0; i<leng; i++) {
			addBreakY[i] = 0f;
		}
	}
	
	public void update(float deltaTime) {

		int leng;
		stateTime += deltaTime;
		
		switch(state) {
		case Displaying:
			
			if (stateTime > DISPLAYING_TIME)
				state = State.Normal;
			break;
			
		case Normal:
			break;
			
		case Ok:

			if (stateTime > 1.5f) {
				state = State.Nothing;
			}

			break;

		case Miss3:
			
			if (stateTime > 1.5f) {
				state = State.Normal;
			}

			break;			
			
		case Miss:
			
			leng = outFormula.length();
			for(int i=0; i<leng; i++) {
				if(forBreakTime[i] < stateTime) {
					addBreakY[i] += -BLOCK_DOWN_VELOCITY * deltaTime;
				}
			}

			if (stateTime > 1.5f) {
				state = State.Nothing;
			}

			break;

		case Nothing:
			
			break;
		}
	}

	public boolean judge(int judgeNo) {

		if(answerNo == judgeNo) {
			state = State.Ok;
			return true;
		}

		state = State.Miss;

		return false;
	}
	
	public Block copy(Block b) {

		// Only question data is copied; selectAnswer is shared by reference, and b keeps its own
		// drawing fields and state.
		b.outFormula = outFormula;

		b.val01 = val01;
		b.val02 = val02;
		b.answer = answer;
		b.answerNo = answerNo;
		b.selectAnswer = selectAnswer;
		
		return b;
	}
}
