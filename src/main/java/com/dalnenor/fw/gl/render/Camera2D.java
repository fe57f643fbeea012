package com.dalnenor.fw.gl.render;

import com.dalnenor.fw.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D orthographic camera: a frustumWidth x frustumHeight world, origin bottom left, stretched
 * over the whole surface.
 */
public class Camera2D {

    /**
     * Centre of the view in world units
     */
    public final Vector2 position;

    /**
     * Zoom factor; above 1 shows more of the world
     */
    public float zoom;

    final float frustumWidth;
    final float frustumHeight;

    final GLGraphics glGraphics;

    /**
     * Constructor
     * @param glGraphics Graphics instance
     * @param frustumWidth width of the view in world units
     * @param frustumHeight height of the view in world units
     */
    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
        this.zoom = 1.0f;
    }

    /**
     * Sets the viewport to the whole surface and the projection to the whole view.
     */
    public void setViewportAndMatrices() {
        setViewportAndMatrices(position.x - frustumWidth * zoom / 2, position.y - frustumHeight * zoom / 2,
                frustumWidth * zoom, frustumHeight * zoom);
    }

    /**
     * Limits the viewport and the projection to a world rectangle, so nothing is drawn outside
     * it; the world keeps its place and scale on screen.
     * @param x left edge in world units
     * @param y bottom edge in world units
     * @param w width in world units
     * @param h height in world units
     */
    public void setViewportAndMatrices(float x, float y, float w, float h) {
        GL10 gl = glGraphics.getGL();

        // Pixels per world unit, and the world point at the surface's bottom left corner.
        float scaleX = glGraphics.getWidth() / (frustumWidth * zoom);
        float scaleY = glGraphics.getHeight() / (frustumHeight * zoom);
        float left = position.x - frustumWidth * zoom / 2;
        float bottom = position.y - frustumHeight * zoom / 2;

        gl.glViewport(Math.round((x - left) * scaleX), Math.round((y - bottom) * scaleY),
                Math.round(w * scaleX), Math.round(h * scaleY));
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(x, x + w, y, y + h, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Converts a touch point in view pixels (origin top left) into world units, in place.
     * @param touch the point to convert
     */
    public void touchToWorld(Vector2 touch) {
        touch.x = (touch.x / (float) glGraphics.getWidth()) * frustumWidth * zoom
                + position.x - frustumWidth * zoom / 2;
        touch.y = (1 - touch.y / (float) glGraphics.getHeight()) * frustumHeight * zoom
                + position.y - frustumHeight * zoom / 2;
    }

}
