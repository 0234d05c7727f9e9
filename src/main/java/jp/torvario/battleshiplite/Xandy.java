/*
 * Holds x, y and rank plus twenty points, each pre-created at (-1, -1) instead of null.
 */
package jp.torvario.battleshiplite;

import android.graphics.Point;

public class Xandy {
    // フィールド
    int x, y; // 座標
    Point[] pos = new Point[20]; // 計算後の座標
    int rank;            // クラス
    Xandy(){
        for(int i=0;i<20;i++){
            pos[i] = new Point(-1, -1);
        }
    }
}
