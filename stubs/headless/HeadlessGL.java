/*
 * Stand-in for the device's OpenGL ES 2.0 driver on a JVM host (Robolectric), where there is no
 * GPU and android.opengl.GLES20 does nothing. Both the libGDX GL20 and the javax GL10 that the
 * GL thread hands to the renderer are answered here: glGen and glCreate calls give fresh ids,
 * shader compile and program link report success, glGetString names OpenGL ES 2.0 for
 * GL_VERSION and "" otherwise; every other call draws nothing and answers zero.
 */
package headless;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class HeadlessGL implements InvocationHandler {
    private int lastId;

    public static GL20 gl20() {
        return create(GL20.class);
    }

    public static javax.microedition.khronos.opengles.GL10 gl10() {
        return create(javax.microedition.khronos.opengles.GL10.class);
    }

    private static <T> T create(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(HeadlessGL.class.getClassLoader(), new Class<?>[] { type }, new HeadlessGL()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (name.equals("glGetString")) {
            return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
        }
        if (type == String.class) {
            return "";
        }
        if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) {
            return ++lastId;
        }
        if (name.startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer) {
            IntBuffer params = (IntBuffer) args[args.length - 1];
            int pname = (Integer) args[args.length - 2];
            params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        }
        // Boolean queries such as glIsEnabled answer false even after the state was set, unlike a
        // driver.
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
