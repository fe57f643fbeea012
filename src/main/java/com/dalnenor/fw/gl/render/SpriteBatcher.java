/*
 * Collects textured, tinted quads into one float array and draws them with a single indexed
 * triangle call per batch. The constructor builds a fixed index list once. beginBatch binds the
 * texture and resets the counters. Each draw method appends four vertices of eight floats and
 * increments numSprites. endBatch uploads the filled part of the array and draws numSprites * 6
 * indices. All sprites added between beginBatch and endBatch use the texture bound in beginBatch,
 * and sprites past maxSprites are not added until the next beginBatch.
 */
package com.dalnenor.fw.gl.render;

import android.opengl.GLES20;

import com.dalnenor.fw.gl.region.Texture;
import com.dalnenor.fw.gl.region.TextureRegion;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.StaticObject;

import java.util.List;

public class SpriteBatcher {

    /**
     * Scratch vectors for drawSpriteFlick: the start point of the current segment and its right
     * and left edge corners.
     */
    Vector2 vec1 = new Vector2();
    Vector2 vec1L = new Vector2();
    Vector2 vec1R = new Vector2();

    /**
     * The end point of the current segment and its edge corners; vec2L and vec2R carry over as the
     * next segment's start corners so neighbouring quads share an edge.
     */
    Vector2 vec2 = new Vector2();
    Vector2 vec2L = new Vector2();
    Vector2 vec2R = new Vector2();

    /**
     * Maximum number of sprites per batch
     */
    final int maxSprites;

    /**
     * Vertices buffer
     */
    final float[] verticesBuffer;

    /**
     * Vertices
     */
    final Vertices vertices;

    /**
     * Index to vertices buffer
     */
    int bufferIndex;

    /**
     * Number of sprites in the current batch
     */
    int numSprites;

    /**
     * When not 1, multiplies r, g and b (never alpha) of every sprite from drawSprite and
     * drawSpriteR, for example 0.5 halves brightness; drawSpriteFlick does not use it.
     */
    public float defaultRgb;

    /**
     * Constructor
     * @param graphics Graphics instance
     * @param maxSprites the maximum number of sprites in the batch.
     */
    public SpriteBatcher(GLGraphics graphics, int maxSprites) {
        this.maxSprites = maxSprites;

        // Four vertices per sprite; with maxSprites 100 this gives 400 vertices and 3200 floats.
        final int verticesToMaxSprites = maxSprites * 4;

        /*
         * Each vertex holds 8 floats (x, y, r, g, b, a, u, v), so a sprite of 4 vertices takes 32 floats
         */
        this.verticesBuffer = new float[verticesToMaxSprites * 8];

        // Six indices per sprite, two triangles, so 100 sprites need 600 indices.
        final int indicesToMaxSprites = maxSprites * 6;
        this.vertices = new Vertices(graphics, verticesToMaxSprites, indicesToMaxSprites, true, true);

        this.bufferIndex = 0;
        this.numSprites = 0;

        // Two triangles per sprite: (0, 1, 2) and (2, 3, 0)
        short[] indices = new short[indicesToMaxSprites];

        // offset is the first vertex number of the current sprite: at i = 6, offset is 4 and the
        // indices are 4, 5, 6, 6, 7, 4.
        short offset = 0;
        for (int i = 0; i < indices.length; i += 6, offset += 4) {
            indices[i + 0] = (short) (offset + 0);
            indices[i + 1] = (short) (offset + 1);
            indices[i + 2] = (short) (offset + 2);

            indices[i + 3] = (short) (offset + 2);
            indices[i + 4] = (short) (offset + 3);
            indices[i + 5] = (short) (offset + 0);
        }

        // Indices are set only here and reused by every batch, so endBatch uploads only vertex
        // data.
        vertices.setIndices(indices, 0, indices.length);

        defaultRgb = 1f;
    }

    /**
     * Call at the beginning of the drawing sprites
     * @param texture The texture of sprites
     */
    public void beginBatch(Texture texture) {
        // Every sprite added before endBatch samples this texture, so sprites from different
        // textures need separate batches.
        texture.bind();
        // Resetting both counters makes the next sprite overwrite the start of the buffer,
        // discarding what the previous batch wrote.
        numSprites = 0;
        bufferIndex = 0;
    }

    /**
     * It is called at the end of drawing the sprites
     * Flushes the buffer to the GPU
     */
    public void endBatch() {
        // Nothing was appended since beginBatch, so no upload or draw call is made.
        if (bufferIndex == 0) {
            return;
        }
        // Only the first bufferIndex floats are uploaded, which equals numSprites * 32.
        vertices.setVertices(verticesBuffer, 0, bufferIndex);
        vertices.bind();
        // The index count is six per sprite, matching the fixed index list built in the
        // constructor.
        vertices.draw(GLES20.GL_TRIANGLES, 0, numSprites * 6);
        vertices.unbind();
    }

    /**
     * Represents the object drawn
     * @param statObj    {@link StaticObject} the object
     * @param textureRegion The TextureRegion
     */
    public void drawSpriteObj(StaticObject statObj, TextureRegion textureRegion) {
        // Size is the object's output size scaled by outZoom, untinted white, with the object's
        // own alpha.
        drawSprite(statObj.position.x, statObj.position.y, statObj.outWidth * statObj.outZoom, statObj.outHeight * statObj.outZoom, 1f, 1f, 1f, statObj.a, textureRegion);
    }

    /**
     * zoom scales both sides further, and the caller's alpha is multiplied with the object's
     * alpha, so 0.5 and 0.5 give 0.25.
     */
    public void drawSpriteObj(StaticObject statObj, TextureRegion textureRegion, float zoom, float r, float g, float b, float a) {
        drawSprite(statObj.position.x, statObj.position.y, statObj.outWidth * statObj.outZoom * zoom, statObj.outHeight * statObj.outZoom * zoom, r, g, b, statObj.a * a, textureRegion);
    }

    /**
     * @see #drawSpriteObj(StaticObject, TextureRegion)
     * @param statObj    {@link StaticObject} the object
     * @param textureRegion The TextureRegion
     */
    public void drawSpriteObjR(StaticObject statObj, TextureRegion textureRegion) {
        // Same as drawSpriteObj but rotated by the object's angle around its position.
        drawSpriteR(statObj.position.x, statObj.position.y, statObj.outWidth * statObj.outZoom, statObj.outHeight * statObj.outZoom, statObj.angle, 1f, 1f, 1f, statObj.a, textureRegion);
    }

    /**
     * Adds an extra zoom on both sides, keeping white tint and the object's alpha.
     */
    public void drawSpriteObjR(StaticObject statObj, TextureRegion textureRegion, float zoom) {
        drawSpriteR(statObj.position.x, statObj.position.y, statObj.outWidth * statObj.outZoom * zoom, statObj.outHeight * statObj.outZoom * zoom, statObj.angle, 1f, 1f, 1f, statObj.a, textureRegion);
    }

    /**
     * Adds zoom and multiplies the object's alpha by a.
     */
    public void drawSpriteObjR(StaticObject statObj, TextureRegion textureRegion, float zoom, float a) {
        drawSpriteR(statObj.position.x, statObj.position.y, statObj.outWidth * statObj.outZoom * zoom, statObj.outHeight * statObj.outZoom * zoom, statObj.angle, 1f, 1f, 1f, statObj.a * a, textureRegion);
    }

    /**
     * Adds zoom, an r, g, b tint and an alpha multiplied with the object's alpha.
     */
    public void drawSpriteObjR(StaticObject statObj, TextureRegion textureRegion, float zoom, float r, float g, float b, float a) {
        drawSpriteR(statObj.position.x, statObj.position.y, statObj.outWidth * statObj.outZoom * zoom, statObj.outHeight * statObj.outZoom * zoom, statObj.angle, r, g, b, statObj.a * a, textureRegion);
    }

    /**
     * Represents the sprite drawn
     * @param x Center coordinates on the x-axis
     * @param y Center coordinates on the y-axis
     * @param w Sprites width
     * @param h Sprites height
     * @param textureRegion TextureRegion of sprites
     */
    public void drawSprite(float x, float y, float w, float h, TextureRegion textureRegion) {
        // White tint and full alpha.
        drawSprite(x, y, w, h, 1f, 1f, 1f, 1f, textureRegion);
    }

    public void drawSprite(float x, float y, float w, float h, float r, float g, float b, float a, TextureRegion textureRegion) {
        // A full batch ignores further sprites, which keeps writes inside verticesBuffer.
        if (numSprites >= maxSprites) {
            return;
        }

        // Colours are premultiplied by alpha while alpha itself is kept: r 1 with a 0.5 becomes r
        // 0.5, a 0.5.
        r = r * a;
        g = g * a;
        b = b * a;

        // x and y are the centre: w 10 at x 0 gives x1 -5 and x2 5.
        float hw = w / 2;
        float hh = h / 2;

        float x1 = x - hw;
        float y1 = y - hh;

        float x2 = x + hw;
        float y2 = y + hh;

        // Applied after premultiplying, so it darkens colour without changing alpha.
        if (defaultRgb != 1f) {
            r *= defaultRgb;
            g *= defaultRgb;
            b *= defaultRgb;
        }

        // Each vertex is x, y, r, g, b, a, u, v. Corners go bottom-left, bottom-right, top-right,
        // top-left (with y growing upward), matching index order 0, 1, 2 and 2, 3, 0; v2 sits on
        // the lower edge and v1 on the upper.
        verticesBuffer[bufferIndex++] = x1;
        verticesBuffer[bufferIndex++] = y1;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u1;
        verticesBuffer[bufferIndex++] = textureRegion.v2;

        verticesBuffer[bufferIndex++] = x2;
        verticesBuffer[bufferIndex++] = y1;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u2;
        verticesBuffer[bufferIndex++] = textureRegion.v2;

        verticesBuffer[bufferIndex++] = x2;
        verticesBuffer[bufferIndex++] = y2;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u2;
        verticesBuffer[bufferIndex++] = textureRegion.v1;

        verticesBuffer[bufferIndex++] = x1;
        verticesBuffer[bufferIndex++] = y2;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u1;
        verticesBuffer[bufferIndex++] = textureRegion.v1;

        // This count, not bufferIndex, sets how many indices endBatch draws and when the batch
        // counts as full.
        numSprites++;
    }

    /**
     * Draws a sprite rotated by the amount
     * @param x Center coordinates on the x-axis
     * @param y Center coordinates on the y-axis
     * @param w Sprites width
     * @param h Sprites height
     * @param angle Rotation Angle
     * @param textureRegion TextureRegion of sprites
     */
    public void drawSpriteR(float x, float y, float w, float h, float angle, TextureRegion textureRegion) {
        // White tint and full alpha.
        drawSpriteR(x, y, w, h, angle, 1f, 1f, 1f, 1f, textureRegion);
    }

    public void drawSpriteR(float x, float y, float w, float h, float angle, float r, float g, float b, float a, TextureRegion textureRegion) {
        if (numSprites >= maxSprites) {
            return;
        }

        r = r * a;
        g = g * a;
        b = b * a;

        float hw = w / 2;
        float hh = h / 2;

        // The angle is turned into radians by Vector2.TO_RADIANS before taking cos and sin once
        // for all four corners.
        double rad = angle * Vector2.TO_RADIANS;
        float cos = (float)Math.cos(rad);
        float sin = (float)Math.sin(rad);

        // Each corner offset (±hw, ±hh) from the centre is rotated with x' = x cos - y sin and y'
        // = x sin + y cos; with cos 0 and sin 1 the corner (-hw, -hh) becomes (hh, -hw).
        float x1 = -hw * cos - (-hh) * sin;
        float y1 = -hw * sin + (-hh) * cos;

        float x2 = hw * cos - (-hh) * sin;
        float y2 = hw * sin + (-hh) * cos;

        float x3 = hw * cos - hh * sin;
        float y3 = hw * sin + hh * cos;

        float x4 = -hw * cos - hh * sin;
        float y4 = -hw * sin + hh * cos;

        // Translating after rotating makes the sprite turn around its centre rather than the
        // origin.
        x1 += x;
        x2 += x;
        x3 += x;
        x4 += x;

        y1 += y;
        y2 += y;
        y3 += y;
        y4 += y;

        if (defaultRgb != 1f) {
            r *= defaultRgb;
            g *= defaultRgb;
            b *= defaultRgb;
        }

        // Same corner order and texture coordinates as drawSprite, so the region stays upright
        // relative to the rotated quad.
        verticesBuffer[bufferIndex++] = x1;
        verticesBuffer[bufferIndex++] = y1;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u1;
        verticesBuffer[bufferIndex++] = textureRegion.v2;

        verticesBuffer[bufferIndex++] = x2;
        verticesBuffer[bufferIndex++] = y2;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u2;
        verticesBuffer[bufferIndex++] = textureRegion.v2;

        verticesBuffer[bufferIndex++] = x3;
        verticesBuffer[bufferIndex++] = y3;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u2;
        verticesBuffer[bufferIndex++] = textureRegion.v1;

        verticesBuffer[bufferIndex++] = x4;
        verticesBuffer[bufferIndex++] = y4;
        verticesBuffer[bufferIndex++] = r;
        verticesBuffer[bufferIndex++] = g;
        verticesBuffer[bufferIndex++] = b;
        verticesBuffer[bufferIndex++] = a;
        verticesBuffer[bufferIndex++] = textureRegion.u1;
        verticesBuffer[bufferIndex++] = textureRegion.v1;

        numSprites++;
    }

    /**
     * Draws a flick trail as a strip of quads; points with x == -1 break the trail
     */
    public void drawSpriteFlick(List<Input.FlickTrace> flickTraces, float weight, TextureRegion textureRegion) {
        final int size = flickTraces.size();
        final int last = size - 1;
        // An empty list gives last = -1 and a single point gives last = 0, so fewer than two
        // points draw nothing. Segments beyond maxSprites are dropped, as in drawSprite.
        for (int i = 0; i < last && numSprites < maxSprites; i++) {

            // Each pass works on one segment, from point i to point i + 1.
            vec1.set(flickTraces.get(i).x, flickTraces.get(i).y);
            vec2.set(flickTraces.get(i + 1).x, flickTraces.get(i + 1).y);

            // A point with x -1 marks a break, so any segment touching one is skipped.
            if (vec1.x == -1 || vec2.x == -1) { continue; }

            // At the first point of a run the start edge collapses onto the point so the trail
            // begins with zero width; otherwise the previous segment's end corners are reused so
            // quads join without gaps.
            if (i == 0 || flickTraces.get(i - 1).x == -1) {
                vec1L.set(vec1);
                vec1R.set(vec1);
            } else {
                vec1L.set(vec2L);
                vec1R.set(vec2R);
            }

            // End corners start on the point itself and stay there at the last point or before a
            // break, tapering the trail to a point.
            vec2L.set(vec2);
            vec2R.set(vec2);

            // i + 1 < last ensures index i + 2 exists before reading the following point.
            if (i + 1 < last) {
                if (flickTraces.get(i + 2).x != -1) {
                    // vec2L and vec2R were already copied from vec2, so they are offset by weight
                    // to the two sides of the segment direction, using the angle from
                    // Math2.getRadian shifted by -90 and +90.
                    float rad = Math2.getRadian(vec2.sub(vec1));
                    vec2L.add(Math2.getCircleVector(rad - 90).mul(weight));
                    vec2R.add(Math2.getCircleVector(rad + 90).mul(weight));
                }
            }

            // Corners go right start, right end, left end, left start, in fixed white with alpha 1
            // and without defaultRgb; each segment spans the whole texture region.
            verticesBuffer[bufferIndex++] = vec1R.x;
            verticesBuffer[bufferIndex++] = vec1R.y;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = textureRegion.u1;
            verticesBuffer[bufferIndex++] = textureRegion.v2;

            verticesBuffer[bufferIndex++] = vec2R.x;
            verticesBuffer[bufferIndex++] = vec2R.y;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = textureRegion.u2;
            verticesBuffer[bufferIndex++] = textureRegion.v2;

            verticesBuffer[bufferIndex++] = vec2L.x;
            verticesBuffer[bufferIndex++] = vec2L.y;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = textureRegion.u2;
            verticesBuffer[bufferIndex++] = textureRegion.v1;

            verticesBuffer[bufferIndex++] = vec1L.x;
            verticesBuffer[bufferIndex++] = vec1L.y;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = 1f;
            verticesBuffer[bufferIndex++] = textureRegion.u1;
            verticesBuffer[bufferIndex++] = textureRegion.v1;

            // Each segment uses one sprite slot, so long trails compete with other sprites for
            // maxSprites.
            numSprites++;
        }
    }

}
