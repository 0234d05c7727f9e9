package jp.torvario.battleshiplite;

/**
 * One slot of ParticleSystem's pool.
 */
public class Particle {
	public float mX;
	public float mY;
	public float mSize;
	public float mMoveX;
	public float mMoveY;
	public int mFrameNumber;
	public int mLifeSpan;
	public boolean mIsActive;

	/**
	 * Moves by the speed, counts the frame and goes inactive at the end of the life span.
	 */
	public void update() {
		mFrameNumber++;
		if (mFrameNumber >= mLifeSpan) {
			mIsActive = false;
		}
		mX += mMoveX;
		mY += mMoveY;
	}
}
