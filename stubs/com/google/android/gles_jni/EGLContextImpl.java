/*
 * Stand-in for android-all's com.google.android.gles_jni.EGLContextImpl, which EGL10 builds for
 * EGL_NO_CONTEXT and whose GL needs native code that a JVM host lacks. It holds no context and
 * has no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Real EGL contexts give a GL object; this gives null.
        return null;
    }
}
