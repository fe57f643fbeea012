package com.dalnenor.fw.gl.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the GLSurfaceView, the GL10 of the current renderer callback and the surface size.
 */
public class GLGraphics {

    /**
     * The view drawn into
     */
    final GLSurfaceView glView;

    /**
     * GL of the current renderer callback, set by the activity on each callback
     */
    GL10 gl;

    /**
     * Surface size in pixels, from onSurfaceChanged
     */
    int width;
    int height;

    /**
     * Constructor
     * @param glView the view drawn into
     */
    public GLGraphics(GLSurfaceView glView) {
        this.glView = glView;
    }

    public GL10 getGL() {
        return gl;
    }

    public void setGL(GL10 gl) {
        this.gl = gl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Surface size, as onSurfaceChanged gives it
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Lays the view out again on the UI thread, e.g. once a banner beside it has loaded.
     */
    public void requestLayout() {
        glView.post(new Runnable() {
            @Override
            public void run() {
                glView.requestLayout();
            }
        });
    }

}
