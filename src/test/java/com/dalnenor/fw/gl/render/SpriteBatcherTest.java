/*
 * Checks what SpriteBatcher collects once the app has started. A trail of ten flick points, drawn
 * after one sprite, still leaves only four sprites in a batcher built with 4. One glyph drawn by
 * the common font has a height-to-width ratio of 64 to 40. Both tests read the batcher's own
 * fields.
 */
package com.dalnenor.fw.gl.render;

import static org.junit.Assert.assertEquals;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.main.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The quads the batcher collects: a batch never takes more than its sprites, and the font's text
 * keeps its glyph cells' shape.
 */
@RunWith(RobolectricTestRunner.class)
public class SpriteBatcherTest {

	/**
	 * This initializer runs before the batcher's, so the app has started by the time
	 * Info.glGraphics is read.
	 */
	AppHost host = new AppHost().start();
	SpriteBatcher batcher = new SpriteBatcher(Info.glGraphics, 4);

	@Test
	public void flickTrailStopsAtTheBatchSize() {
		List<Input.FlickTrace> trail = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			Input.FlickTrace point = new Input.FlickTrace();
			point.x = i;
			// y alternates 0 and 1 while x climbs 0 to 9, so the trail holds ten points after the
			// one sprite.
			point.y = i % 2;
			trail.add(point);
		}
		batcher.beginBatch(AstCmn.cmn_Tx);
		batcher.drawSprite(1, 1, 1, 1, AstCmn.star_Rg);
		batcher.drawSpriteFlick(trail, 0.1f, AstCmn.star_Rg);
		// One sprite plus ten trail points would pass four, so the count must stop at the capacity
		// given to the constructor.
		assertEquals(4, batcher.numSprites);
		batcher.endBatch();
	}

	@Test
	public void fontDefaultHeightKeepsTheCellAspect() {
		batcher.beginBatch(AstCmn.cmn_Tx);
		AstCmn.font.drawTextL(batcher, "1", 0, 0);
		float width = batcher.verticesBuffer[8] - batcher.verticesBuffer[0];
		float height = batcher.verticesBuffer[17] - batcher.verticesBuffer[1];
		// The expected ratio is height over width, 1.6; the 1e-4 tolerance absorbs float rounding.
		assertEquals(64f / 40f, height / width, 1e-4f);
	}
}
