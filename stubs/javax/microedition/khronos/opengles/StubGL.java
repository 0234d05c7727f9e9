// Stand-in for the device's OpenGL ES, which Robolectric doesn't have. It draws nothing: every
// call returns at once, and glGenTextures and glGenFramebuffersOES hand out fresh names. The start
// and the tests hand it to MyRenderer.onSurfaceChanged and onDrawFrame, as GLSurfaceView's thread
// does on a phone.
package javax.microedition.khronos.opengles;

import java.lang.reflect.Proxy;

public final class StubGL {
	private StubGL() {
	}

	public static GL10 create() {
		int[] last = { 0 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11ExtensionPack.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "glGenTextures":
					case "glGenFramebuffersOES":
						for (int i = 0; i < (Integer) args[0]; i++) {
							((int[]) args[1])[(Integer) args[2] + i] = ++last[0];
						}
						return null;
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return "StubGL";
					}
					Class<?> type = method.getReturnType();
					return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
				});
	}
}
