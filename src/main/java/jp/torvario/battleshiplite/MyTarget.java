package jp.torvario.battleshiplite;

import android.graphics.Point;

/**
 * A falling block: its colour and its squares, indexed [rotation][square].
 */
public class MyTarget {
	int color;
	Point[][] sq;
}
