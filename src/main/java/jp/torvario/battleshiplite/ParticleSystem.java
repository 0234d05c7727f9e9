/*
 * Keeps a fixed pool of particles that are recycled rather than reallocated. add activates a free
 * slot, update advances each active particle, and draw renders every active one in a single call
 * as a white, textured, alpha-faded square. Capacity and lifespan are set once, so every particle
 * shares one lifespan.
 */
package jp.torvario.battleshiplite;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ParticleSystem {

	public final int mCapacity;

	private Particle[] mParticles;

	/**
	 * Allocates every Particle up front so add never creates objects.
	 */
	public ParticleSystem(int capacity, int particleLifeSpan) {
		mCapacity = capacity;
		mParticles = new Particle[mCapacity];
		{
			Particle[] array = mParticles;
			for (int i = 0; i < mCapacity; i++) {
				array[i] = new Particle();
				array[i].mLifeSpan = particleLifeSpan;
			}
		}
	}

	/**
	 * Takes the first inactive slot in index order. When all slots are active, nothing is found
	 * and the particle is silently dropped.
	 */
	public void add(float x, float y, float s, float vx, float vy) {
		Particle[] array = mParticles;
		for (int i = 0; i < mCapacity; i++) {
			if (array[i].mIsActive) {
				continue;
			}
			array[i].mIsActive = true;
			array[i].mX = x;
			array[i].mY = y;
			array[i].mSize = s;
			array[i].mMoveX = vx;
			array[i].mMoveY = vy;
			array[i].mFrameNumber = 0;
			break;
		}
	}

	public void draw(GL10 gl, int texture) {
		Particle[] array = mParticles;
		// Each particle uses 6 vertices: 12 position floats, 24 color floats and 12 texture
		// floats. Active particles are packed at the front.
		float[] buf = GraphicUtil.getVertices(12 * mCapacity);
		float[] colorBuf = GraphicUtil.getColors(24 * mCapacity);
		float[] coordBuf = GraphicUtil.getCoords(12 * mCapacity);
		int posCur = 0;
		int colCur = 0;
		int texCur = 0;
		int length = 0;
		for (int i = 0; i < mCapacity; i++) {
			if (!array[i].mIsActive) {
				continue;
			}
			float x = array[i].mX;
			float y = array[i].mY;
			float s = array[i].mSize;
			// Square of side s centred on (x, y). For example, x=1, y=2, s=0.4 gives left 0.8,
			// right 1.2, top 2.2 and bottom 1.8.
			float left = -0.5f * s + x;
			float right = 0.5f * s + x;
			float top = 0.5f * s + y;
			float bottom = -0.5f * s + y;
			buf[posCur++] = left;
			buf[posCur++] = top;
			buf[posCur++] = right;
			buf[posCur++] = top;
			buf[posCur++] = left;
			buf[posCur++] = bottom;
			buf[posCur++] = right;
			buf[posCur++] = top;
			buf[posCur++] = left;
			buf[posCur++] = bottom;
			buf[posCur++] = right;
			buf[posCur++] = bottom;
			// Alpha rises to 1 at mid-life and then falls. With lifespan 20, frame 5 gives 0.25 →
			// 0.5, and frame 15 gives 0.75 → 0.5.
			float alpha = (float) array[i].mFrameNumber / array[i].mLifeSpan;
			if (alpha <= 0.5f) {
				alpha = 2.0f * alpha;
			} else {
				alpha = 1.0f - 2.0f * (alpha - 0.5f);
			}
			for (int k = 0; k < 6; k++) {
				colorBuf[colCur++] = 1.0f;
				colorBuf[colCur++] = 1.0f;
				colorBuf[colCur++] = 1.0f;
				colorBuf[colCur++] = alpha;
			}
			// Texture corners follow the vertex order above, with v=0 on the top edge.
			coordBuf[texCur++] = 0.0f;
			coordBuf[texCur++] = 0.0f;
			coordBuf[texCur++] = 1.0f;
			coordBuf[texCur++] = 0.0f;
			coordBuf[texCur++] = 0.0f;
			coordBuf[texCur++] = 1.0f;
			coordBuf[texCur++] = 1.0f;
			coordBuf[texCur++] = 0.0f;
			coordBuf[texCur++] = 0.0f;
			coordBuf[texCur++] = 1.0f;
			coordBuf[texCur++] = 1.0f;
			coordBuf[texCur++] = 1.0f;
			length++;
		}
		FloatBuffer vertices = GraphicUtil.makeVerticesBuffer(buf);
		FloatBuffer colors = GraphicUtil.makeColorsBuffer(colorBuf);
		FloatBuffer texCoords = GraphicUtil.makeTexCoordsBuffer(coordBuf);
		// Drawing
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Only 6 * length vertices are drawn, so entries past the active particles are ignored.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6 * length);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	public void update() {
		Particle[] array = mParticles;
		for (int i = 0; i < mCapacity; i++) {
			if (!array[i].mIsActive) {
				continue;
			}
			array[i].update();
		}
	}
}
