/*
 * Scrolls a tall area vertically by touch. A drag from the pointer that touched down moves
 * resultAreaY directly, the smoothed drag velocity becomes a fling speed on release, and update
 * decays that speed each frame. Both paths clamp resultAreaY between 0 and resultAreaHeight minus
 * the visible height. init must run before touch events, since it creates wTouchPoint.
 */
package com.dalnenor.pj009.item.result;

import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.DynamicObject;

public class ResultArea extends DynamicObject{
	
	public float resultAreaY;
	public float resultAreaHeight;
	
	public boolean wTouch;
	public int pointer;
	public Vector2 wTouchPoint;
	
	public float averageVelocity;
	public float averageDeltaTime;
	
	public ResultArea(float X, float Y, float Width, float Height) {
		super(X, Y, Width, Height);
	}

	public void init(float resultAreaHeight) {
		this.resultAreaHeight = resultAreaHeight;

		resultAreaY = 0;
		wTouch = false;
		pointer = 0;
	
		wTouchPoint = new Vector2();
		
		averageVelocity = 0;
		averageDeltaTime = 0;
	}
	
	public void touchDown(Vector2 mPointer, int pointer) {
		wTouch = true;
		this.pointer = pointer;
		wTouchPoint.set(mPointer.x, mPointer.y);
		
		// Zeroing velocity stops a running fling, so update leaves resultAreaY alone while the
		// finger is down.
		velocity.set(0, 0);
		initAverageVelocity();
	}
	
	public void touchDragged(Vector2 mPointer, int pointer, float deltaTime) {
		if ( wTouch && (this.pointer == pointer)) {
			this.resultAreaY += mPointer.y - wTouchPoint.y;	
			
			if ( this.resultAreaY < 0 ) {
				this.resultAreaY = 0;
			} else if ( this.resultAreaY > this.resultAreaHeight - this.bounds.height) {
				this.resultAreaY = this.resultAreaHeight - this.bounds.height;
			}
			
			addAverageVelocity(deltaTime, wTouchPoint.y, mPointer.y);
			
			wTouchPoint.set(mPointer.x, mPointer.y);
		}
	}
	
	public void touchUp(Vector2 mPointer, int pointer) {
		if ( wTouch && (this.pointer == pointer)) {
			wTouch = false;
			this.velocity.y = this.averageVelocity;
		}
	}
	
	public void initAverageVelocity() {
		averageVelocity = 0;
		averageDeltaTime = 0;
	}
	
	public void addAverageVelocity(float deltaTime, float preY, float newY) {
		float nowVelocity = ( newY - preY ) / deltaTime;
		
		// A negative product means the direction changed, so the old average is dropped; e.g.
		// average 100 and new -50 reset to 0, then give -10.
		if ( averageVelocity * nowVelocity < 0 ) {
			initAverageVelocity();
		}
		
		averageVelocity = ( averageVelocity * 4 + nowVelocity ) / 5;
		averageDeltaTime = (averageDeltaTime * 4 + deltaTime ) / 5;
	}
	
	public void update(float deltaTime) {
		// Damping is proportional to speed: with deltaTime 0.5 the speed is multiplied by 1 - 0.49
		// = 0.51.
		this.velocity.y -= this.velocity.y * 0.98f * deltaTime;
		this.resultAreaY += this.velocity.y * deltaTime;
		
		if ( this.resultAreaY < 0 ) {
			this.resultAreaY = 0;
		} else if ( this.resultAreaY > this.resultAreaHeight - this.bounds.height ) {
			this.resultAreaY = this.resultAreaHeight - this.bounds.height;
		}
	}
}
