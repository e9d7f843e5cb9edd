/*
 * Stand-in for the device's EGL (android-all's com.google.android.gles_jni.EGLImpl, whose native
 * init cannot run on a JVM host). javax.microedition.khronos.egl.EGLContext.getEGL() builds this
 * class; it sits ahead of android-all on the classpath. There is no display and no surface: it
 * reports one config with no attributes, so libGDX's OpenGL ES 2.0 check passes, and every other
 * call does nothing.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        // Only the count is written and the configs entries are left as passed in, whereas the
        // real eglChooseConfig fills them with EGLConfig objects.
        numConfig[0] = 1;
        return true;
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) { return false; }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) { return EGL_NO_CONTEXT; }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) { return EGL_NO_SURFACE; }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) { return EGL_NO_SURFACE; }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) { return EGL_NO_SURFACE; }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) { return eglChooseConfig(display, null, configs, configSize, numConfig); }

    @Override
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }

    @Override
    public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }

    @Override
    public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return EGL_NO_DISPLAY; }

    /**
     * This stub always returns EGL_SUCCESS, unlike the real call, which reports the last error.
     */
    @Override
    public int eglGetError() { return EGL_SUCCESS; }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) { return true; }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }

    @Override
    public String eglQueryString(EGLDisplay display, int name) { return ""; }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }

    @Override
    public boolean eglReleaseThread() { return true; }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }

    @Override
    public boolean eglTerminate(EGLDisplay display) { return true; }

    @Override
    public boolean eglWaitGL() { return true; }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
