/*
 * Static fields shared across the game's classes as plain global state. MainActivity stores itself
 * in mainActivity at the start of onCreate, and BgmManager passes that reference to
 * MediaPlayer.create as its context. The values last for the life of the process, which
 * MainActivity.onDestroy kills.
 */
package jp.torvario.battleshiplite;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Global {

	// unit index
	public static final int MAX_UNIT	= 30;
	/**
	 * MAX_UNIT and MAX_NUM are the row and column counts of MainActivity.data, 30 rows of 25
	 * cells, and they bound every parsing loop over it.
	 */
	public static final int MAX_NUM		= 25;
	
	
	//============================================
	// 
	public static MainActivity mainActivity;
	public static GL10 gl;
	public static boolean isDebug = false;		// デバッグ状態か否か
	public static boolean isDebuggable;			// デバッグ可能か否か
	
	/**
	 * Set to the tapped list position, 0 for the first scenario.
	 */
	public static int Scinario;		// 選択中のシナリオ

	public static boolean MessageFlg = false;	// メッセージ表示
	public static boolean NextFlg = false;
	public static boolean TimeFlg = false;
	public static boolean FadeFlg = false;
	/**
	 * The video view's touch handler stops playback only while this is true, then clears it.
	 */
	public static boolean Movie = false;
	public static boolean YesNo = false;
	public static int MouseState = 0;
	public static int DeltaPlus =0;
	public static int AnimeIndex = 0;

	public static int pageFlg = 0;
	public static int nextPage = 0;
	public static int nextBlock = 0;
	public static int tallPage = 0;
	public static int TapPage = 0;
	public static float pastX = 0.0f;
	public static float pastY = 0.0f;
	
	public static int gCurrentFleet = 0;
	public static int gCurrentFleetBack = 0;
	public static int gTapUnitFlg = 0;

	public static float mPX = 0.0f;
	public static float mPY = 0.0f;
	public static float mUPastX = 0.0f;
	public static float mUPastY = 0.0f;

	public static float mapX = 0.0f;
	public static float mapY = 0.0f;
	public static float mUnitX = 0.0f;
	public static float mUnitY = 0.0f;
	public static float mGameX = 0.0f;
	public static float mGameY = 0.0f;
	public static int mHexX = 0;
	public static int mHexY = 0;

	public static boolean timeFlg = false;
	public static int Epoc=0;
	public static int EnemySide = 0x01;
	public static int PlayerSide = 0x00;
	public static int FleetState = 0;
	
	public static int Faze = 0;
	public static int FazeMove = 0;
	
	public static int PresentUnit = 0;
	public static int PresentFleet = 0;
	public static int PresentPUnit = 0;
	public static int FleetIndex = 0;
	
	public static int Battle_X = 0;
	public static int Battle_Y = 0;
	public static int TurnPlayer = 0;
	public static int Wind = 0;
	public static int menuParty = 0;
	public static int menuDebug = 0;
	public static int Vector = 0;
	public static int Rotate = 0;
	
	/**
	 * Seeded with the launch time, so random sequences differ between runs.
	 */
	public static Random rand = new Random( System.currentTimeMillis() );
	public static int NextScreen;
}
