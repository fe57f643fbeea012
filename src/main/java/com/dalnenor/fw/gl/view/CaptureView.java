package com.dalnenor.fw.gl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.dalnenor.fw.Info;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView whose next frame can be read back into a Bitmap.
 */
public class CaptureView extends GLSurfaceView {

    /**
     * Receives the captured frame
     */
    public interface OnCaptureListener {
        void onCapture(Bitmap bitmap);
    }

    OnCaptureListener listener;

    /**
     * Set by requestCapture, cleared when the frame is read
     */
    boolean isCaptureRequested;

    public CaptureView(Context context) {
        super(context);
    }

    public void setOnCaptureListener(OnCaptureListener listener) {
        this.listener = listener;
    }

    /**
     * Captures the end of the next frame drawn.
     */
    public void requestCapture() {
        isCaptureRequested = true;
    }

    /**
     * Called at the end of every frame on the GL thread: when a capture was requested, reads the
     * whole surface into a Bitmap and hands it to the listener.
     * @param gl the GL the frame was drawn with
     */
    public void captureFrame(GL10 gl) {
        if (!isCaptureRequested) {
            return;
        }
        isCaptureRequested = false;

        int w = Info.glGraphics.getWidth();
        int h = Info.glGraphics.getHeight();
        int[] pixels = new int[w * h];
        gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(pixels));

        // GL gives rows bottom first and bytes R, G, B, A (an int A B G R on a little-endian
        // device); the Bitmap wants rows top first and ints A R G B.
        int[] colors = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int pixel = pixels[i * w + j];
                colors[(h - i - 1) * w + j] = (pixel & 0xff00ff00) | ((pixel << 16) & 0x00ff0000) | ((pixel >> 16) & 0xff);
            }
        }
        listener.onCapture(Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888));
    }

}
