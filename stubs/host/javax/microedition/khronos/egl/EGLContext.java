/*
 * Plain stand-in for the device's EGL under Robolectric, which has none. Robolectric never loads
 * javax.* classes into its sandbox, so a shadow can't reach them: the platform's EGLContext is loaded
 * from android-all as is, and its EGL implementation needs native libraries that the host doesn't
 * have. This copy of the class comes first on the test classpath and takes its place. Its EGL answers
 * what the image cropper asks (BitmapUtils reads the largest texture size from the display's configs):
 * one display with one config whose largest pbuffer is MAX_TEXTURE_SIZE pixels wide. Nothing is drawn;
 * any other EGL call throws UnsupportedOperationException.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    static final int MAX_TEXTURE_SIZE = 4096;
    private static final EGLDisplay DISPLAY = new EGLDisplay() { };
    private static final EGLConfig CONFIG = new EGLConfig() { };

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return DISPLAY;
                    case "eglInitialize":
                        int[] version = (int[]) args[1];
                        if (version != null) {
                            version[0] = 1;
                            version[1] = 4;
                        }
                        return true;
                    case "eglGetConfigs":
                        EGLConfig[] configs = (EGLConfig[]) args[1];
                        if (configs != null && (int) args[2] > 0) configs[0] = CONFIG;
                        ((int[]) args[3])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        if (args[1] != CONFIG || (int) args[2] != EGL10.EGL_MAX_PBUFFER_WIDTH) return false;
                        ((int[]) args[3])[0] = MAX_TEXTURE_SIZE;
                        return true;
                    case "eglTerminate":
                        return true;
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
