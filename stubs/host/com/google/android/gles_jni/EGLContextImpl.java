/*
 * Part of the plain stand-in for the device's EGL under Robolectric (see
 * javax/microedition/khronos/egl/EGLContext.java). EGL10 names its EGL_NO_CONTEXT with this class, and
 * the platform's copy gives each context a native GL that the host doesn't have; this copy, first on the
 * test classpath, carries none.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
