// Renderer stand-in: GL20 and the framework's GL10 with no GPU behind them. glGen*/glCreate* hand
// out fresh ids, status queries report success, and every other call does nothing. It keeps the ids
// of the textures made and not yet deleted, so that a test can tell what a screen leaves behind.
package phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class StubGL {
    private static final AtomicInteger ids = new AtomicInteger(1);
    /** Textures made by glGenTexture and not yet deleted. */
    public static final Set<Integer> textures = ConcurrentHashMap.newKeySet();

    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> answer(method.getName(), method.getReturnType(), args));
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> answer(method.getName(), method.getReturnType(), args));
    }

    private static Object answer(String name, Class<?> type, Object[] args) {
        if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.getAndIncrement());
                return null;
            }
            if (type == int.class) {
                int id = ids.getAndIncrement();
                if (name.equals("glGenTexture")) textures.add(id);
                return id;
            }
        }
        if (name.equals("glDeleteTexture")) textures.remove(args[0]);
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
            int pname = (Integer) args[1];
            boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
            ((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), status ? 1 : 0);
            return null;
        }
        if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
        if (type == boolean.class) return true;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }
}
