package com.dalnenor.pj009.item.block;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Rectangle;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.DynamicObject;
import com.dalnenor.fw.util.OverlapTester;

/**
 * Moves an object so it flies off and is then pulled back to a target point, where it settles.
 * init launches it away from the target in a randomised direction; update steers it toward the
 * target with acceleration, limits its speed, and snaps it onto the target once it is close, slow
 * and its countdown has ended.
 */
public class HizaGames extends DynamicObject {

	public final Rectangle bounds2;
	
	public float stateTime;
	public float size;

	public Vector2 target;
	
	public HizaGames(float x, float y, float width, float height) {
		super(x, y, width, height * 2f);
		outHeight = height;
		
		target = new Vector2(x, y);
		// A 0.05 square kept centred on position, used only for the arrival test.
		bounds2 = new Rectangle(x - width/2f, y - height/2f, 0.05f, 0.05f);
	}
	
	public void init() {
		
		stateTime = 0.5f;

		float radian = Math2.getRadian(position.cpy().sub(target)) + (Info.rand.nextInt(141) - 70f);
		velocity.set(Math2.getCircleVector(radian)).mul(Info.rand.nextInt(6) + 4);
	}
	
	public void update(float et) {
		
		stateTime = (stateTime - et >= 0) ? stateTime - et : 0f;

		float radian = Math2.getRadian(target.cpy().sub(position));
		accel.set(Math2.getCircleVector(radian)).mul(20f);
		
		if(position.x != target.x || position.y != target.y) {
			velocity.x += accel.x * et;
			velocity.y += accel.y * et;
		}
			
		// The allowed speed grows with the remaining countdown and the distance; above it, speed
		// shrinks by at most 4% a step. With countdown 0 and distance 2 the limit is 2.9, so a
		// speed of 5 becomes 4.8.
		float base1 = stateTime * 8.0f + position.dist(target) * 1.2f + 0.5f;
		float len = velocity.len();
		float mul = base1 / len;
		if(mul < 0.96f) mul = 0.96f;
		if(1.0f > mul) velocity.mul(mul);
		
		position.add(velocity.x * et, velocity.y * et);
		
		bounds.lowerLeft.set(position).sub(bounds.width/2f, bounds.height/2f);
		bounds2.lowerLeft.set(position).sub(bounds2.width/2f, bounds2.height/2f);
		
		if(OverlapTester.pointInRectangle(bounds2, target) && stateTime == 0f && velocity.x < 0.0005f && velocity.y < 0.0005f) {
			position.y = target.y;
			position.x = target.x;
			velocity.x = 0;
			velocity.y = 0;
		}
	}
}
