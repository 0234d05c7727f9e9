package jp.torvario.battleshiplite;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL textures, kept by resource id.
 */
public class TextureManager {

	private static Map<Integer, Integer> mTextures = new HashMap<Integer, Integer>();

	public static synchronized void addTexture(int resId, int texture) {
		mTextures.put(resId, texture);
	}

	public static synchronized void deleteTexture(GL10 gl, int resId) {
		Integer texture = mTextures.remove(resId);
		if (texture != null) {
			gl.glDeleteTextures(1, new int[] { texture }, 0);
		}
	}

	/**
	 * With nothing kept no GL is touched, so gl may be null before the first surface.
	 */
	public static synchronized void deleteAll(GL10 gl) {
		for (int texture : mTextures.values()) {
			gl.glDeleteTextures(1, new int[] { texture }, 0);
		}
		mTextures.clear();
	}
}
