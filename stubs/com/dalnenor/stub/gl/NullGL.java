// A plain stand-in for outside code: the device's OpenGL ES 1.x driver. Robolectric never runs a
// GLSurfaceView's renderer, so the launcher and the tests call the Renderer callbacks themselves
// with this GL, which draws nothing.
package com.dalnenor.stub.gl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A GL10 (and GL11) whose every method does nothing and returns 0, false or null.
 */
public final class NullGL {

    private NullGL() {
    }

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(NullGL.class.getClassLoader(),
                new Class<?>[] { GL10.class, GL11.class }, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // equals, hashCode and toString come here too, giving false, 0, null.
                        Class<?> type = method.getReturnType();
                        // The default value of a primitive type is the first element of a new array of it.
                        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                    }
                });
    }

}
