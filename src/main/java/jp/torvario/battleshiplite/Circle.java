/*
 * A circle given by a center and radius in pixels. The collision test compares the squared center
 * distance with the squared sum of the radii, so circles that only touch count as collided.
 */
package jp.torvario.battleshiplite;

public class Circle {

	public Vector2D	mCenter;	// 中心 [pixel]
	public float	mRadius;	// 半径 [pixel]

	public Circle() {

		mCenter = new Vector2D();
		mRadius = 1.0f;
	}

	public Circle(float x, float y, float radius) {

		mCenter = new Vector2D(x, y);
		mRadius = radius;
	}
	
    /**
     * 当たったか
     */
	public boolean isCollided(Circle target) {

		//　2物間の距離のの2乗
		float squareDistance = (mCenter.subtract(target.mCenter)).getSquareLength();
		
		return (squareDistance <= Math.pow(mRadius + target.mRadius, 2));
	}

}
