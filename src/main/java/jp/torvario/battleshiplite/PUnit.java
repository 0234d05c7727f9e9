/*
 * One ship's state, kept as public fields that MyRenderer's unit array holds and game code reads
 * and writes in place. The int arrays start zeroed. The constructor fills every Point array so
 * that each slot is its own live object: pastXY and fpoint at (0, 0), and every TargetHex at (-1,
 * -1), which leaves the route empty from its first waypoint.
 */
package jp.torvario.battleshiplite;

import android.graphics.Point;

/**
 * A ship's data. Every array and Point is allocated here, since callers write into them at once.
 */
public class PUnit {
	public int number;				// 番号
	public int read_num;			// テクスチャプログラム番号
	public int chara_num;			// テクスチャプログラム内番号
	public int reserve_num;
	public int Epoc;				// 時代
	public int maxEpoc;
	public String Side;				// サイド
	public int side;				// 0: 日本, 1: 米国
	public String name;
	public String ShipName;			// 艦名
	public String ShipClass;		// クラス
	public String ShipTypeName;
	public int ShipType;
	public int fleet;				// 所属艦隊
	public int SlaveFleet;
	public int Area;				// 所属エリア
	public int step;				// 耐久値
	public int maxStep;
	public int state;				// 状態
	/**
	 * Setting this false for every ship of one side ends the battle at the next end of turn, as
	 * the tests do to reach the ending screens.
	 */
	public boolean life;
	public int Damage;				// ダメージ（%）

	public int AirCraft;
	public int Heli;
	public int Search;
	public int SearchFlg;
	public int SSM_L;
	public int SSM_S;
	public int SAM_L;
	public int SAM_S;
	public int PD;
	public int GUN;
	public int ASW;
	public int Range;

	public int Type;
	public int Attack;
	public int AttackKind;
	public int AttackType;
	public int AttackRange;
	public int ManAttack;
	public int GunState;
	/**
	 * After a hit this is 2; a miss on a new target leaves it 0.
	 */
	public int GunTarget;
	public int targetUnit;
	public int ThinkMode;

	public int x;
	public int y;
	public int backX;
	public int backY;
	public Point XY = new Point();
	public Point PXY = new Point();
	public Point UnitTargetPos = new Point();
	public int Move;
	/**
	 * Moves left this phase; each hex moved, with its turn, lowers it by one.
	 */
	public int MoveCount;
	public boolean moveFlg;
	/**
	 * A hex direction from 1 to 6; the ship's broadside is the direction Vector % 6 + 1.
	 */
	public int Vector;				// 向き
	public int[] MoveVector = new int[7];
	public int[] FVector = new int[6];
	public int[] GVector = new int[6];
	public int[] pastVector = new int[4];
	public Point[] pastXY = new Point[4];
	public Point[] fpoint = new Point[20];		// 移動先座標
	/**
	 * The route's waypoints; an x of -1 marks its end.
	 */
	public Point[] TargetHex = new Point[20];
	public int CountHex;
	public int MaxCountHex;
	public int AnimeFlg;
	public boolean buttonFlg;

	public float formation_x;
	public float formation_y;
	public int graphic_page;
	public float graphic_x;
	public float graphic_y;
	public float graphic_w;
	public float graphic_h;
	public float graphic_x2;
	public float graphic_y2;
	public float graphic_w2;
	public float graphic_h2;

	public PUnit() {
		// Each slot gets its own Point: if slots shared one, writing a single waypoint would
		// change all of them.
		for (int i = 0; i < pastXY.length; i++) {
			pastXY[i] = new Point();
		}
		for (int i = 0; i < fpoint.length; i++) {
			fpoint[i] = new Point();
		}
		// With (-1, -1) in every slot, a route read before any waypoint is written ends at its
		// first slot.
		for (int i = 0; i < TargetHex.length; i++) {
			TargetHex[i] = new Point(-1, -1);
		}
	}
}
