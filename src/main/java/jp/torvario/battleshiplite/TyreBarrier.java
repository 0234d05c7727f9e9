/*
 * A Circle centred at the given point, always with the fixed 0.05 radius.
 */
package jp.torvario.battleshiplite;

public class TyreBarrier extends Circle {
    // 定数
    private static final float TYRE_BARRIER_RADIUS = 0.05f;

    // コンストラクタ 
    public TyreBarrier(float x, float y) {
        mCenter = new Vector2D(x, y);
        mRadius = TYRE_BARRIER_RADIUS;
    }
}
