/*
 * Renders and runs a turn-based hex-map naval battle on OpenGL ES. onSurfaceChanged loads textures
 * and builds an offscreen framebuffer, and each onDrawFrame calls renderMain. renderMain holds the
 * game thread's monitor and switches on mGameThread.gGameState to draw the title, scenario,
 * formation, movement, gunnery and ending screens. Units live in the unit array that setUpSinario
 * builds from CSV assets. Movement and firing arcs are flood-filled into the shared MoveIndex and
 * mvrec grids, which initMoveCheck must clear before each search, and the enemy routines score
 * hexes from those same grids. Dialogs and views run on the UI thread and report back through
 * Global flags that are polled every frame.
 */
package jp.torvario.battleshiplite;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.VideoView;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;
import java.util.StringTokenizer;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * Every Renderer callback runs on the GL thread. Anything that touches Android views is posted to
 * the UI thread through Global.mainActivity.runOnUiThread, and its result comes back later through
 * Global fields rather than as a return value.
 */
public class MyRenderer implements GLSurfaceView.Renderer {
	private Context mContext;
	private int mWidth;
	private int mHeight;
	private long mStartTime;

	/**
	 * Shared with the game thread. renderMain synchronizes on this object for the whole frame and
	 * reads its gGameState, Button, interval and interval_time fields to decide what to draw and
	 * when to act.
	 */
	private MyGameThread mGameThread;
	private MyGLSurfaceView mGLSurfaceView;

	/**
	 * Raw rows parsed from the ship CSV, one per record, including rows that turn out empty;
	 * setUpSinario copies only rows with a positive number into unit.
	 */
	public PUnit[] punit;
	/**
	 * Per-side badge texture rectangles, indexed by side 0 and 1; setUpSinario copies them into
	 * each unit's graphic_*2 fields.
	 */
	public PUnit[] sideUnit;
	/**
	 * Aircraft rows before the epoch filter that setUpSinario applies when filling planeunit.
	 */
	public PUnit[] planeBaseUnit;
	/**
	 * Live units. setUpSinario copies every punit row with a positive number into the next free
	 * slot, so only indexes 0 to Global.PresentUnit-1 hold real units and most loops stop there.
	 */
	PUnit[] unit;
	/**
	 * Aircraft whose Epoc is not later than Global.Epoc, compacted the same way and counted by
	 * Global.PresentPUnit.
	 */
	PUnit[] planeunit;

	private boolean StartFlag;
	private int CountBar;
	
	/**
	 * Current falling piece: sq[rot][i] is the offset of cell i in rotation rot, and color is the
	 * value written into screen for its cells.
	 */
	MyTarget targets;
	/**
	 * Names of the offscreen texture and its framebuffer. InitTexture creates them, they are
	 * deleted and recreated on each surface change, and the state 0 pixel read draws into the
	 * framebuffer.
	 */
	int TextureID;
	int FrameBufferID;
	/**
	 * Rotation recorded at the last rotate input; GetNextPosRot also refreshes it once two seconds
	 * have passed since that input.
	 */
	int back_int;

	/**
	 * Horizontal slide offset of the formation screen. State 18 adds 0.4 per frame in the swipe
	 * direction and resets it to zero once it passes 2.2.
	 */
	float hor_x;
	float hor_y;
	private float plate_X;
	private float scalX;
	private float scalY;

	private int mChar1Texture;
	private int mChar2Texture;
	private int mChar3Texture;
	private int mDouranTexture;
	private int mButtonTexture;
	private int mButtonMaskTexture;
	private int mGHexTexture;
	private int mPitboardTexture;
	private int mTopTexture;
	private int mLeftTexture;
	private int mRightTexture;
	private int mUpTexture;
	private int mDownTexture;
	private int mNumberTexture;
	private int UpTexture;
	private int DownTexture;
	private int RightTexture;
	private int LeftTexture;
	private int mInitiativeTexture;
	private int[] mUnitImageTexture;
	private int mParticleTexture;
	private int FormationTexture;
	private int mWindTexture;
	private int flowerCount;
	private int FirstEnding[];
	private int SecondEnding[];
	private int mUnitNameTexture;
	private int mUnitBaseTexture ;
	private int mShipNameTexture;
	private int mFleetNumTexture;
	private int mFaze1Texture;
	private int mFaze2Texture;
	private int mFaze3Texture;
	private int mAttackBtnTexture;
	private int mMaskFleetTexture;
	private int mTestTexture;


	private int mMojiTexture;
	private int mLogoTexture;
	private int mScinarioTexture;
	private int mWindowMessageTexture;

	
	/**
	 * Hex grid size, 32 columns by 32 rows. Every per-hex array is indexed [TATE][YOKO], that is
	 * [y][x].
	 */
	private static final int YOKO = 32;
	private static final int TATE = 32;

	/**
	 * Readback storage for glReadPixels. onSurfaceChanged wraps a 4 MB array, enough for one 1024
	 * by 1024 RGBA read, and renderMain reads a single pixel into it.
	 */
	public Bitmap m_CaptureBitmap;		// キャプチャ用ビットマップ
	public ByteBuffer m_CaptureBuffer;		// キャプチャ用バイトバッファ
	public byte[] m_CaptureBytes;			// キャプチャ用バイトバッファ
	public int m_CaptureCount;
	
	/**
	 * Static, so every renderer instance shares these names; loadTextures overwrites them on each
	 * surface change.
	 */
	private static int mHexTexture = 0;
	private static int mMapTexture = 0;
	private static int mMapTexture2 = 0;	
	
	private int mScore;
	private static int block = -1;
	/**
	 * Holds GAME_INTERVAL minus the elapsed seconds at the last rotation; with GAME_INTERVAL 90, a
	 * rotation at second 10 stores 80.
	 */
	private static int interval = 0;
	private static final int GAME_INTERVAL = 90;
	private int stopWatch;
	private int party_type;
	private int polity_man;
	private boolean LogoFlg;
		



	private ParticleSystem mParticleSystem;
	
	
	/**
	 * Route to each hex found by the flood fills, as a string of direction digits 1 to 6. An empty
	 * string means the hex was not reached, and a route that is not longer replaces the stored
	 * one.
	 */
	private String[][] mvrec;			//移動経路配列
	private RectF[] rect;
	private boolean newBlockFlg;

	private float[] XX; 
	private RectF[][] destRect;
	/**
	 * Falling-block field, width 10 by height 14, indexed [column][row]. 0 is empty and any other
	 * value is a piece colour; screenPre holds the landing guide in the same layout.
	 */
	private int[][] screen;
	private int nColor;
	private float bLength;
	/**
	 * Cells are bLength (0.2 GL units) square on screen, and length (0.125) is the width of one
	 * colour in the block texture, so its eight colours fill the texture's width.
	 */
	private int height;
	private int width;
	private float length;
	private int[][] screenPre;
	/**
	 * Origin of the landing guide piece; guideBlock pushes its y down until the piece no longer
	 * fits.
	 */
	Point posPre;
	Point[] pointPre;
	
	/**
	 * The debug shortcut on the title screen fires only while this is 0. It sets the value to 2,
	 * so the shortcut fires once until initGame or startNewGame clears it.
	 */
	private int mGameOverFlag;  // ゲームオーバーフラグ	
	AssetManager assets;

	
	
	/**
	 * a and index are sorted together by sort(), 38 entries each, keyed on index.
	 */
	private int[] a;
	//保存用変数
	private int[] index;				//立っている項目番号

	/**
	 * Copy of Global.gCurrentFleet that initStatus saves before it clears the selection.
	 */
	private int gCurrentFlag;     //選択したユニットの一時退避レジスター


	/**
	 * Start of the current 500 ms window in GetNextPosRot. Each time 500 ms pass it moves up, mFps
	 * receives mFramesInSecond, and the piece drops one row.
	 */
	private long mFpsCountStartTime;
	private int mFramesInSecond;
	private int mFps;
	
	public float[] bar_anime;
	
	/**
	 * Static token table filled by readData and parsed by the set*Data methods; row i is one CSV
	 * record. Every instance shares it.
	 */
	public static String[][] data = new String[Global.MAX_UNIT][Global.MAX_NUM];


	/**
	 * One-hot party choice written by setParty. politician holds three parties of eleven members,
	 * and getSuccess counts their success flags.
	 */
	private int party[];
	private Politician[][] politician;
	private boolean startFlg;
	/**
	 * stackCount[area][side] counts the shown fleet's units already drawn in an area, so the next
	 * one is drawn offset. stackHex[x][y][side] counts units per hex and side and is rebuilt by
	 * every mapDisplay.
	 */
	private int[][] stackCount;
	private int[][][] stackHex;
	private float[] FleetMask;
	/**
	 * FleetMaskX and FleetMaskY form a 5-column grid with 0.1 steps. Entry i sits at x = (i%5)*0.1
	 * and y = (i/5)*0.1, so entry 7 is at (0.2, 0.1).
	 */
	private float[] FleetMaskX;
	private float[] FleetMaskY;
	/**
	 * Map scroll anchors for areas 0 to 16 in GL units. MapMove moves Global.mapX/Y to the negated
	 * pair, and state 18 draws fleets at these points.
	 */
	private float[] mMapX;
	private float[] mMapY;

	/**
	 * Sub-step of a phase. 0 waits for the fade, 1 scrolls to the turn player's first unit in
	 * state 20, and 2 or more lets the phase screens accept input.
	 */
	int r_flg;
	/**
	 * One-int buffer. It receives the pixel read in renderMain, and TimeLag stores (byte)255 in
	 * it, which is -1 once widened to int.
	 */
	int[] color;
	private int face;
	Point[] point;
	final  int fall_cycle = 1;
	int fall_cnt;
	int rotate;
	final Point start_pos = new Point(4, 1);
	/**
	 * Origin of the live piece; ReviseScreen replaces it with the accepted next position. back_pos
	 * keeps the origin from before the last sideways move and is seeded from the next position
	 * while it is still (0,0).
	 */
	Point pos;
	Point back_pos;
	int rot;
	/**
	 * Slide offsets recorded during a formation swipe. hor_count indexes the array and resets
	 * together with hor_x, so a swipe of 0.4 per frame uses at most six slots before the reset at
	 * 2.2.
	 */
	float[] hor_index;
	int hor_count;
	
	private Handler mHandler = new Handler();
	ListView listView;
	WebView webView;
	VideoView videoView;

	/**
	 * Sound-effect slots; each StartSE method plays one fixed index.
	 */
	private MediaPlayer mPlayer[] = new MediaPlayer[11];
	/**
	 * manager[0] is created in the constructor and is the one every BGM call uses.
	 */
	private BgmManager manager[] = new BgmManager[3];

	/**
	 * Battle clips indexed by playMovie's arguments. Callers pass a side for the first clip, and a
	 * side (or a side plus 2 on a hit) for the second, so sides must be 0 or 1.
	 */
	int[] mov = {R.raw.yamato_gun,R.raw.nelson_gun,R.raw.yamato_d,R.raw.nelson_d };
	int MovIndex = 0;
	/**
	 * Hex-shaped mask bitmap that Hex_Check samples to refine pixel-to-hex picking.
	 */
	Bitmap HexBmp;
	
	/**
	 * Piece whose offsets describe the landing guide; guideBlock and CheckScreenPre read it.
	 */
	MyTarget PreTarget;
	private int targetAll;
	
	/**
	 * Per-hex movement vectors stored by MoveCheck; Flag marks hexes the vector sum can land on.
	 */
	private MapVec[][] mapVec; 					//方位用仮想マップ
	/**
	 * Movement points left on arrival at each hex from the last flood fill. Any value above 0
	 * means reachable or inside the firing arc, and mapDisplay tints those hexes.
	 */
	private int[][] MoveIndex;					//(x,y)の位置に到達するまでの移動力
	private int[][] BattleHex;
	String ScinarioString;
	/**
	 * Allocates all per-game state, fixes the area anchors and party lists, and prepares sound. It
	 * runs before any GL surface exists, so textures are loaded later, in onSurfaceChanged.
	 */
	public MyRenderer(Context c, MyGameThread gameThread,
			MyGLSurfaceView gl, PUnit[] unit,PUnit[] planeunit,PUnit[] fleetunit, ListView lstView, WebView webView,VideoView videoView) {
		mapVec = new MapVec[TATE][YOKO];
		MoveIndex = new int[TATE][YOKO];
		BattleHex = new int[TATE][YOKO];
		ScinarioString = new String();
		hor_index = new float[50];
		hor_count = 0;
		color = new int[1];
		gCurrentFlag = -1;
		// The unit and planeunit arguments replace these two arrays further down, and setUpSinario
		// replaces them again with fresh ones.
		this.unit = new PUnit[Global.MAX_UNIT];
		this.planeunit = new PUnit[Global.MAX_UNIT];
		bar_anime = new float[]{0.5f, 1.0f, 1.5f, 2.0f, 2.5f, 3.5f, 5.0f, 6.5f, 8.5f, 10.0f, 11.5f};
		a = new int[38];
		index = new int[38];
		stopWatch = 0;
		politician = new Politician[3][11];
		party_type = -1;
		face = 0;
		party = new int[3];
		point = new Point[4];
		fall_cnt = 0;
		rotate = 0;
		back_pos = new Point();
		rot = 0;
		pos = new Point();
		// The block field is 10 columns by 14 rows. The screen, screenPre and destRect allocations
		// below take their sizes from these values.
		width = 10;
		height = 14;
		bLength = 0.2f;
		length = 0.125f;
		nColor = 8;
		screenPre = new int[width][height];
		posPre = new Point();
		pointPre = new Point[4];
		mvrec = new String[TATE][YOKO];
		newBlockFlg = true;
		XX = new float[]{-0.8f, -0.4f, -0.0f, 0.4f, 8.0f};
		rect = new RectF[nColor];
		destRect = new RectF[width][height];
		screen = new int[width][height];
		mGameOverFlag = 0;
		mUnitImageTexture = new int[3];
		FirstEnding = new int[6];
		SecondEnding = new int[6];
		mFpsCountStartTime = System.currentTimeMillis();
		mFramesInSecond = 0;
		mFps = 0;
		startFlg = true;
		// Thirty by thirty counters used by state 18 and by mapDisplay.
		stackCount = new int[30][30];
		stackHex = new int[30][30][30];
		FleetMaskX = new float[]{0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.0f, 0.1f, 0.2f, 0.3f,
				0.4f, 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.0f,
				0.1f, 0.2f, 0.3f, 0.4f, 0.0f, 0.1f, 0.2f, 0.3f, 0.4f};
		FleetMaskY = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.2f, 0.2f, 0.2f, 0.2f,
				0.2f, 0.3f, 0.3f, 0.3f, 0.3f, 0.3f, 0.4f, 0.4f, 0.4f, 0.4f, 0.4f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.6f,
				0.6f, 0.6f, 0.6f, 0.6f, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f};
		r_flg = 0;
		FleetMask = new float[]{-2.424577E06F, 2.0704791E09F, -1.2415793E09F, 1.5181417E09F, 1.2582259E09F,
				5.618404E08F, 8.194303E06F, 1.6749823E07F, 8.209151E06F, -5.320961E06F, 8.223743E06F, 9.895935E06F,
				4.815871E06F, 1.080319E06F, 1.9389967E09F, 5.6533274E08F, -1.2431457E09F, -8.576513E06F, -1.9461527E09F,
				-5.320961E06F, -2.8336896E08F, 1.0678271E07F, -100.0F, -100.0F, -100.0F, -100.0F, -100.0F, -100.0F,
				-100.0F, -100.0F, -100.0F, -100.0F, -2.621185E06F, 2.1376535E09F, -1.224802E09F, 1.53505E09F,
				1.2917804E09F, 6.4585754E08F, 8.326911E06F, 1.6748799E07F, 8.341247E06F, 1.6777215E07F, 8.355839E06F,
				9.764863E06F, 4.882431E06F, 1.277951E06F, 1.8886653E09F, 5.820449E08F, -1.2432102E09F, -8.443905E06F,
				1.9112397E08F, -5.322241E06F, -3.1692262E08F, 1.0676735E07F, 1.8939249E09F, 9.445048E08F, 6.744965E08F,
				-1.3688321E07F, -1.0736641E07F, -7.981569E06F, -1.9797507E09F, -55041.0F, -1.8958602E09F, -100.0F};
		mMapX = new float[17];
		mMapY = new float[17];
		mContext = c;		
		mGameThread = gameThread;
		mGLSurfaceView = gl;
		mParticleSystem = new ParticleSystem(300, 30);
		this.videoView = videoView;
		// 外部の List View を参照する。
		listView =lstView;
		this.webView = webView;
		
		// Decoded once here. Hex_Check reads its pixels, so it must exist before any XYtoHex call.
		HexBmp = BitmapFactory.decodeResource(Global.mainActivity.getResources(), R.drawable.hex);
		// Starting wind direction, 1 to 6 like every hex direction; state 21 draws a new one at
		// random each turn.
		Global.Wind = 4;

		Global.Movie = false;
		// Both views start hidden. The calls only post work, so the views change when the UI
		// thread runs it.
		setInVisibleList();
		setInVisibleWeb();
		
		// mvrec の初期化
		for(int i = 0; i < TATE;i++){
			for(int j = 0; j < YOKO; j++){
				// Every route starts as an empty string, so the flood fills can call length() on
				// any hex without a null check.
				mvrec[i][j] = new String(""); 
				
			}
		}
		
		for(int i = 0; i < TATE;i++){
			for(int j = 0; j < YOKO; j++){
				mapVec[i][j] = new MapVec();
			}
		}	
		
		Global.gTapUnitFlg = 0; // 0:未タップ
		
		 //  お盤上の地域の初期位置を定義する		
        mMapX[0]  = -0.5f;  mMapY[0]  = -1.2f;  // 千島方面
        mMapX[1]  = -0.5f;  mMapY[1]  = 0.2f;  // 北満
        mMapX[2]  = -0.5f;  mMapY[2]  = 0.65f;  // 北支
        mMapX[3]  = -0.5f;  mMapY[3]  = 1.1f;  // 朝鮮
        mMapX[4]  =  1.0f;  mMapY[4]  = 1.0f;  // 日本
        mMapX[5]  =  0.0f;  mMapY[5]  = -0.5f;    // ハワイ
        mMapX[6]  = -2.6f;  mMapY[6]  = 1.35f;    // アリューシャン
        mMapX[7]  = -4.2f;  mMapY[7]  = 1.45f;    // アラスカ
        mMapX[8]  = -4.7f;  mMapY[8]  = 0.6f;    // カナダ
        mMapX[9]  = -3.5f;  mMapY[9]  = 0.6f;    // アメリカ
        mMapX[10] = -2.6f;  mMapY[10] = 0.6f;  // 中部太平洋
        mMapX[11] = -1.4f;  mMapY[11] = -0.6f;   // マリアナ
        mMapX[12] = -2.8f;  mMapY[12] = -0.6f;  // 南東太平洋
        mMapX[13] = -3.0f;  mMapY[13] = -0.1f;  // 中央太平洋
        mMapX[14] = -4.7f;  mMapY[14] = -0.6f;  // カリブ
        mMapX[15] = -2.2f;  mMapY[15] = -1.2f;  // 南西太平洋
        mMapX[16] = -1.4f;  mMapY[16] = -1.6f;  // ソロモン

		
		startFlg = true;
		
		
		// ブロック・ピースの初期化
		for(int i = 0; i < 4; i++){
			// The four cells of the live piece and of its landing guide; GetSqs and GetSqsPre
			// later replace these arrays outright.
			point[i] = new Point(0,0);
		}

		for(int i = 0; i < 4; i++){
			pointPre[i] = new Point(0,0);
		}
		
		
		
		this.unit = unit;
		this.planeunit = planeunit;	
		
		polity_man = 0;  // 初期値
		LogoFlg = true;
		
		// Three parties of 11 each; getSuccess loops over exactly 11 entries per party.
		politician[0][0] = new Politician("安部晋三",true,10,5,5,2);
		politician[0][1] = new Politician("石破茂",true,10,5,5,2);
		politician[0][2] = new Politician("細田博之",true,10,5,5,2);
		politician[0][3] = new Politician("高村正彦",true,10,5,5,2);
		politician[0][4] = new Politician("甘利明",false,10,5,5,2);
		politician[0][5] = new Politician("浜田靖一",false,10,5,5,2);
		politician[0][6] = new Politician("町村信孝",false,10,5,5,2);
		politician[0][7] = new Politician("武部勤",false,10,5,5,2);
		politician[0][8] = new Politician("加藤紘一",false,10,5,5,2);
		politician[0][9] = new Politician("小泉進次郎",false,10,5,5,2);
		politician[0][10] = new Politician("河野太郎",false,10,5,5,2);
		
		// Party 1 starts with its first six members flagged true, party 0 with four and party 2
		// with one, the same flags startNewGame restores.
		politician[1][0] = new Politician("野田佳彦",true,10,5,5,2);
		politician[1][1] = new Politician("菅直人",true,10,5,5,2);
		politician[1][2] = new Politician("仙谷由人",true,10,5,5,2);
		politician[1][3] = new Politician("輿石東",true,10,5,5,2);
		politician[1][4] = new Politician("安住淳",true,10,5,5,2);
		politician[1][5] = new Politician("細野豪志",true,10,5,5,2);
		politician[1][6] = new Politician("赤松広隆",false,10,5,5,2);
		politician[1][7] = new Politician("北澤俊美",false,10,5,5,2);
		politician[1][8] = new Politician("直嶽正行",false,10,5,5,2);
		politician[1][9] = new Politician("蓮舫",false,10,5,5,2);
		politician[1][10] = new Politician("松本剛明",false,10,5,5,2);
		
		politician[2][0] = new Politician("石原慎太郎",true,10,5,5,2);
		politician[2][1] = new Politician("平沼赳夫",false,10,5,5,2);
		politician[2][2] = new Politician("園田博之",false,10,5,5,2);
		politician[2][3] = new Politician("小沢鋭仁",false,10,5,5,2);
		politician[2][4] = new Politician("谷畑孝",false,10,5,5,2);
		politician[2][5] = new Politician("松野頼久",false,10,5,5,2);
		politician[2][6] = new Politician("松浪健太",false,10,5,5,2);
		politician[2][7] = new Politician("中津川博郷",false,10,5,5,2);
		politician[2][8] = new Politician("石関貴史",false,10,5,5,2);
		politician[2][9] = new Politician("阪口直人",false,10,5,5,2);
		politician[2][10] = new Politician("今井雅人",false,10,5,5,2);

		// initGame needs rect, destRect, screen and screenPre, all allocated above.
		initGame();
		
		
		// ドラムの読み込み
		mPlayer[9] =  MediaPlayer.create(Global.mainActivity, R.raw.drum);
		manager[0] = new BgmManager();
		
		
		// BGMの設定
		manager[0].setBgm(R.raw.rinkai);
		
	}
	// End of Constructor
	// ============================================
	public void setInVisibleList(){
		// Views may only be touched on the UI thread, so the change is posted. GONE also removes
		// the list from layout, and the list is left clickable.
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				listView.setVisibility(View.GONE);  // No Visible 
				listView.setClickable(true); // And Clickable  
		}
		});
	}	
	// ============================================
	public void setVisibleList(){
		// Shows the scenario list over the GL view without making it clickable. State 2 calls this
		// every frame, which posts one runnable per frame.
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				listView.setVisibility(View.VISIBLE);   // Show ListView 
				listView.setClickable(false);  // But Not Clickable  
		}
		});
	}
	// ============================================		
	public void setInVisibleWeb(){
		// Hides the web view on the UI thread; GONE also removes it from layout.
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				webView.setVisibility(View.GONE);  // No Visible 
				webView.setClickable(true); // And Clickable  
		}
		});
	}
	// ============================================
	public void setVisibleWeb(){
		// Shows the web view over the GL view without making it clickable. State 44 calls this
		// every frame.
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				webView.setVisibility(View.VISIBLE);   // Show WebView 
				webView.setClickable(false);  // But Not Clickable  
		}
		});
	}
	
	// ===============================================
	private void playMovie(int attack,int defense){
		  // Plays mov[attack] and then mov[defense] in the video view. Global.Movie turns true
		  // only when the UI thread runs this, and false after the second clip ends. The gunnery
		  // phases keep changeFlg false while it is true, so the phase waits for both clips.
		  Global.mainActivity.runOnUiThread(new Runnable(){
		   public void run(){
		    Global.Movie = true;
		    videoView.setVisibility(View.VISIBLE);
		    videoView.setClickable(false);
		    // MovIndex counts finished clips: the first completion loads the second clip, and the
		    // second completion hides the view.
		    MovIndex = 0;
		    videoView.setVideoURI(Uri.parse("android.resource://"
		    		+ Global.mainActivity.getPackageName() + "/" + mov[attack]));
		    // Starting in onPrepared waits until the URI has loaded. The same listener starts the
		    // second clip after setVideoURI is called again.
		    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
		     public void onPrepared(MediaPlayer mp){
		      videoView.start();
		     }
		    });
		    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
		     public void onCompletion(MediaPlayer arg0){
		      MovIndex++;
		      if(MovIndex == 2){ //2本目が終わると
		       videoView.stopPlayback();
		       videoView.setVisibility(View.GONE);
		       videoView.setClickable(true); 
		       Global.Movie = false;
		      }
		      else{
		        videoView.setVideoURI(Uri.parse("android.resource://"
		        		+ Global.mainActivity.getPackageName() + "/" + mov[defense]));
		       
		      }
		     }
		    });
		   }
		  });
		 }
	
	/**
	 * All three BGM methods play the same looping track.
	 */
	public void bgm01Play(){
		manager[0].play(R.raw.rinkai,true);		
	}	
	
	public void bgm02Play(){
		manager[0].play(R.raw.rinkai,true);		
	}
	
	public void bgm03Play(){
		manager[0].play(R.raw.rinkai,true);		
	}

	/**
	 * Marks exactly one party for Global.menuParty 0 to 2. Any other value leaves all three at 0
	 * and party_type unchanged.
	 */
	public void setParty(){
		party[0] = 0; party[1] = 0; party[2] = 0;
		if(Global.menuParty==0){ party[0] = 1;  party_type = 0;  }
		if(Global.menuParty==1){ party[1] = 1;  party_type = 1;  }
		if(Global.menuParty==2){ party[2] = 1;  party_type = 2;  }
	}
	
	
	/**
	 * Counts the members of party_type whose success flag is true. In debug modes 1 to 5 it first
	 * records the menu party and returns a fixed count instead: 8, 7, 5, 2 or 0. After
	 * startNewGame, party 1 yields 6.
	 */
	public int getSuccess(int party_type){
		
		// デバッグ設定時は固定値を返す
	   if(Global.menuDebug>0){
	    	if(Global.menuDebug == 1){setParty(); return 8;}
	    	if(Global.menuDebug == 2){setParty(); return 7;}
	    	if(Global.menuDebug == 3){setParty(); return 5;}
	    	if(Global.menuDebug == 4){setParty(); return 2;}
	    	if(Global.menuDebug == 5){setParty(); return 0;}
	    }
		
		int ret = 0;
		for(int i = 0; i < 11;i++){
			if(politician[party_type][i].success==true){
				ret++;
			}
		}		
		return ret;
	}
		
	
	/**
	 * Resets the block field and the score without touching sound or parties. startNewGame repeats
	 * these steps and also starts music and the clock; this method leaves mStartTime at 0.
	 */
	public void initGame() {
		
		// Cell i of the block texture starts at x = i*0.125 on the top row. The third and fourth
		// values hold the cell size, not far-edge coordinates.
		for (int i = 0; i < nColor; i++) {
			rect[i] = new RectF(i * length, 0f, length, length);
		}
		
		
		/////////////////////////
		// 表示枠の定義
		for (int i = 0; i < width; i++) {
			// Column i sits at x = i*0.2 - 0.88 and row j at y = 1.35 - j*0.2, so column 9 is at
			// 0.92 and row 13 at -1.25, inside the 2 by 3 view.
			for (int j = 0; j < height; j++) {
				// 一辺 bLength の枠
				destRect[i][j] = new RectF(i * bLength  - 1.0f + 0.12f, 1.35f - j * bLength,
						bLength,bLength);
			}
		}
		// screenPre is cleared together with screen, so no old guide survives a restart.
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				screen[i][j] = 0;
				screenPre[i][j] = 0;
			}
		}

		mScore = 0;
		mStartTime = 0;
		mGameOverFlag = 0;
		
	}



    // ゲーム開始
    public void startNewGame()
    {

        // ゲーム開始時に各種オブジェクトの位置を再初期化
        // party_type selects the BGM track; values other than 0..2 play none.
        if(party_type==0){
            bgm01Play();
        }
        if(party_type==1){
            bgm02Play();
        }
        if(party_type==2){
            bgm03Play();
        }

        // ブロック画面の初期化
        for(int i = 0; i < nColor; i++)
            rect[i] = new RectF(i*length, 0, length, length);
        for(int i = 0; i < width; i++)
            for(int j = 0; j < height; j++){
                destRect[i][j] = new RectF(i * bLength - 1.0f + 0.12f, 1.35f - j * bLength, bLength, bLength);
            }
        for(int i = 0; i < width; i++)
            for(int j = 0; j < height; j++){
                screen[i][j] = 0;
                screenPre[i][j] = 0;   //軌道描写:落ちてくる位置を予測して表示
            }
        face = 0;	//顔
        mScore = 0;
        // GetNextPosRot measures rotation timing from this value, and subtractPausedTime pushes it
        // forward after a pause.
        mStartTime = System.currentTimeMillis();
        mGameOverFlag = 0;
        plate_X = 0.0f;
        scalX = 0.0f;
        scalY = 1.0f;

        // 支援者リストの初期化
        polity_man = 0;
        // Restores the starting flags the constructor set: members 0-3 of party 0, 0-5 of party 1
        // and only member 0 of party 2 are true, so getSuccess returns 4, 6 and 1.
        politician[0][0].success = true;
        politician[0][1].success = true;
        politician[0][2].success = true;
        politician[0][3].success = true;
        politician[0][4].success = false;
        politician[0][5].success = false;
        politician[0][6].success = false;
        politician[0][7].success = false;
        politician[0][8].success = false;
        politician[0][9].success = false;
        politician[0][10].success = false;
        politician[1][0].success = true;
        politician[1][1].success = true;
        politician[1][2].success = true;
        politician[1][3].success = true;
        politician[1][4].success = true;
        politician[1][5].success = true;
        politician[1][6].success = false;
        politician[1][7].success = false;
        politician[1][8].success = false;
        politician[1][9].success = false;
        politician[1][10].success = false;
        politician[2][0].success = true;
        politician[2][1].success = false;
        politician[2][2].success = false;
        politician[2][3].success = false;
        politician[2][4].success = false;
        politician[2][5].success = false;
        politician[2][6].success = false;
        politician[2][7].success = false;
        politician[2][8].success = false;
        politician[2][9].success = false;
        politician[2][10].success = false;

        Global.Rotate = 0;
    }

    //落ちたブロックが列を埋めたら行削除
    void DeleteLine()
    {
        // Scans rows from the top. For a full row j, every row k from j up to 1 takes the contents
        // of row k-1, so everything above shifts down one and row 0 keeps its contents. The score
        // is a running total: each shifted row adds 10 and each cell adds 1, and every cell passes
        // the running total to plusScore. A full row 1 therefore adds 11+12+...+20 = 155.
        int score = 0;
        for(int j = 0; j < height; j++) {
            boolean flg = true;
            for(int i = 0; i < width; i++)
                if(screen[i][j] == 0) flg = false;
            if(flg) {
                StartSEDast();
                //ブロック削除
                for(int k = j; k >= 1; k--) {
                    score = score + 10;
                    for(int i = 0; i < width; i++) {
                        score++;
                        plusScore(score);
                        screen[i][k] = screen[i][k-1];

                        // One generator per cell. Speeds are uniform in [-0.005, 0.005), and each
                        // spark starts at the cleared row's screen position for that column.
                        Random rand2 = new Random();
                        float vx = (rand2.nextFloat()-0.5f) * 0.01f;
                        float vy = (rand2.nextFloat()-0.5f) * 0.01f;
                        mParticleSystem.add(i*bLength-1+0.12f, 1.35f-j*bLength, 0.1f, vx, vy);
                    }
                }
            }
        }
    }

    /**
     * Number of rotation states for piece kind rot: kinds 1, 4 and 6 have 2, kinds 3, 5 and 7 have
     * 4, and kind 2 or an unknown kind gives 0. The rotation code in GetNextPosRot uses the same
     * table but gives kind 2 one state.
     */
    int backRotate(int rot){

        int rN = 0;
        switch (rot) {
            case 1:
                rN=2;
                break;
            case 2:
                rN=0;
                break;
            case 3:
                rN=4;
                break;
            case 4:
                rN=2;
                break;
            case 5:
                rN=4;
                break;
            case 6:
                rN=2;
                break;
            case 7:
                rN=4;
                break;
            default:
                break;
        }
        return rN;
    }

    // ブロックを更新画面に表示
    void GetNextPosRot(Point next_pos[], int next_rot[])
    {
        // Computes the piece's next origin and rotation into next_pos[0] and next_rot[0], starting
        // from pos and rot. Time runs in 500 ms windows from mFpsCountStartTime, and a finished
        // window drops the piece one row. Inside the first 450 ms of a window, one tap, swipe or
        // vertical input plus any Rotate input is applied. All input flags are cleared at the end
        // of every call that does not drop, so input arriving in the last 50 ms is lost.
        // ReviseScreen then decides whether the result fits.
        Point work_pos[] = new Point[4];
        for(int i = 0; i < 4; i++) work_pos[i] = new Point(0,0);

        work_pos[0] = new Point();//ゼロクリア
        next_pos[0] = new Point( pos.x   , pos.y  );
        next_rot[0] = rot;

        //操作割り込み処理　ローテーション
        int p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
        // interval was set to 90 minus the elapsed seconds at the last rotation, so this test
        // passes two or more seconds later. Rotating at second 10 stores 80, and at second 12 the
        // test reads 79 > 78.
        if(interval-1>GAME_INTERVAL-p_time){//時間の差分⇒インターバルの差分
            back_int = next_rot[0];
        }

        long now_time = System.currentTimeMillis();
        long def_time = (now_time - mFpsCountStartTime);


        //ドラッグゲージ

        if(Global.mPY>-0.6f && def_time > 0 && def_time < 450 && Global.MouseState == 1){
            Point next_pos_m[] = new Point[4];
            for(int i = 0; i < 4; i++) next_pos_m[i] = new Point(0,0);

            // Touched column is x divided by a tenth of the view width, clamped to 0..9. With a
            // 1080 px view, x 500 gives 500/108 = 4.
            int MouseCheck = (int)(Global.mUnitX / (mWidth / 10.0f));   //マウスの座標

            if(MouseCheck <= 0 ){  MouseCheck = 0;	}
            if(MouseCheck >9 ){  MouseCheck = 9;	}

            // Walks one column at a time toward the touched column, testing each step after the
            // first with CheckScreen, which returns (-1,-1) when the piece cannot sit there. The
            // loops stop before the touched column itself, so the piece ends at MouseCheck+1 going
            // left or MouseCheck-1 going right, unless it is blocked sooner. A successful
            // CheckScreen also paints the piece into screen at the trial column.
            if(next_pos[0].x>MouseCheck){
                for(int i = next_pos[0].x; i >MouseCheck; i--) {
                    Point work_pos2 = new Point(next_pos[0]);
                    work_pos2.x = i;
                    if(i != next_pos[0].x && CheckScreen(work_pos2,next_rot[0]).x < 0){break;}
                    next_pos[0].x = i;
                    //軌道描写
                    if(i<10){
                        // The guide origin follows the new column, two rows under the piece while
                        // that stays above row 12; guideBlock then drops it to where the piece
                        // would land.
                        posPre.x = i;
                        if(next_pos[0].y+2<12){posPre.y = next_pos[0].y+2;}
                    }
                }
            }else{
                for(int i = next_pos[0].x; i < MouseCheck; i++) {
                    Point work_pos2 = new Point(next_pos[0]);
                    work_pos2.x = i;
                    if( i != next_pos[0].x && CheckScreen(work_pos2,next_rot[0]).x < 0){break;}
                    next_pos[0].x = i;
                    //軌道描写
                    if(i<10){
                        posPre.x = i;
                        if(next_pos[0].y+2<12){posPre.y = next_pos[0].y+2;}
                    }
                }
            }
            guideBlock(next_rot[0]);


            // Touched row is y divided by the integer row height mHeight / 14, so in a 2100 px
            // view every 150 px is one row.
            MouseCheck = (int)(Global.mUnitY / (mHeight / height));   //マウスの座標

            // DeltaPlus is a one-shot request. The piece moves down row by row toward the touched
            // row, stopping before a blocked row, and the flag is consumed.
            if(Global.DeltaPlus >0){
                for(int i = next_pos[0].y; i < MouseCheck; i++) {
                    Point work_pos2 = new Point(next_pos[0]);
                    work_pos2.y = i;
                    if( i != next_pos[0].y && CheckScreen(work_pos2,next_rot[0]).y < 0){break;}
                    next_pos[0].y = i;

                }
                Global.DeltaPlus = 0;
            }
        }




        // A full 500 ms window has passed: the frame count is published as mFps and the window
        // restarts. (fall_cnt + 1) % 1 is always 0, so the piece drops one row at the end of every
        // window.
        if(def_time >= 500 ){
            mFps = mFramesInSecond;
            mFramesInSecond = 0;
            mFpsCountStartTime = now_time;
            fall_cnt = (fall_cnt + 1) % 1;
            if (fall_cnt == 0)
            {
                next_pos[0].y++;   //自動落下 並列処理
            }
        }
        else {

            // Only the first 450 ms of a window accept input; a def_time of 0 or less also skips
            // it.
            if (def_time > 0 && def_time < 450) {

                //タップで移動
                if(Global.TapPage != 0){
                    // Tap moves take priority over swipes, and swipes over vertical input. The
                    // bounds test uses the origin column only; ReviseScreen rejects a result whose
                    // cells leave the field.
                    back_pos.x = next_pos[0].x;
                    back_pos.y = next_pos[0].y;
                    if((next_pos[0].x + Global.TapPage) >= 0  && (next_pos[0].x + Global.TapPage) < width  ){
                        next_pos[0].x += Global.TapPage;   //タップによる左右移動 並列処理
                    }
                    posPre.x = next_pos[0].x;
                    if(next_pos[0].y+2<12){posPre.y = next_pos[0].y+2;}
                    guideBlock(next_rot[0]);
                }else if(Global.nextPage != 0){//スワイプで入力できる移動 タップはできない
                    back_pos.x = next_pos[0].x;
                    back_pos.y = next_pos[0].y;
                    if((next_pos[0].x + Global.nextPage) >= 0  && (next_pos[0].x + Global.nextPage) < width  ){
                        next_pos[0].x += Global.nextPage;   //左右移動並列処理
                    }
                    posPre.x = next_pos[0].x;
                    if(next_pos[0].y+2<12){posPre.y = next_pos[0].y+2;}
                    guideBlock(next_rot[0]);
                }
                else if(Global.tallPage != 0){
                    // Positive vertical input soft-drops one row; negative input rotates
                    // clockwise.
                    if(Global.tallPage>0){
                        next_pos[0].y++;//上下移動
                    }
                    else{
                        //回転
                        back_int = next_rot[0];
                        p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                        interval = GAME_INTERVAL-p_time;

                        //ブロックローテーション
                        int rN = 0;
                        // States per piece kind: kinds 1, 4 and 6 cycle through 2, kinds 3, 5 and
                        // 7 through 4, and kind 2 has one state and plays no sound. For kind 3 at
                        // rotation 3, the next rotation is (3+1) % 4 = 0.
                        switch (rotate) {
                            case 1:
                                rN=2;StartSERote();
                                break;
                            case 2:
                                rN=1;
                                break;
                            case 3:
                                rN=4;StartSERote();
                                break;
                            case 4:
                                rN=2;StartSERote();
                                break;
                            case 5:
                                rN=4;StartSERote();
                                break;
                            case 6:
                                rN=2;StartSERote();
                                break;
                            case 7:
                                rN=4;StartSERote();
                                break;
                            default:
                                break;
                        }
                        next_rot[0] = (next_rot[0]+1) % rN;
                        guideBlock(next_rot[0]);
                    }
                }

                // Counter-clockwise rotation. From rotation 0 it wraps to rN-1, so kind 3 goes
                // from 0 to 3.
                if(Global.Rotate < 0){
                    back_int = next_rot[0];
                    p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                    interval = GAME_INTERVAL-p_time;


                    //ブロックローテーション
                    int rN = 0;
                    switch (rotate) {
                        case 1:
                            rN=2;StartSERote();
                            break;
                        case 2:
                            rN=1;
                            break;
                        case 3:
                            rN=4;StartSERote();
                            break;
                        case 4:
                            rN=2;StartSERote();
                            break;
                        case 5:
                            rN=4;StartSERote();
                            break;
                        case 6:
                            rN=2;StartSERote();
                            break;
                        case 7:
                            rN=4;StartSERote();
                            break;
                        default:
                            break;
                    }
                    if((next_rot[0] - 1) < 0){
                        next_rot[0] = rN-1;
                    }else{
                        next_rot[0] = (next_rot[0]-1) % rN;
                    }
                    guideBlock(next_rot[0]);
                }
                // Clockwise rotation without refreshing the guide here; ReviseScreen redraws the
                // guide once the rotated piece fits.
                if(Global.Rotate > 0){
                    back_int = next_rot[0];
                    p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                    interval = GAME_INTERVAL-p_time;


                    //ブロックローテーション
                    int rN = 0;
                    switch (rotate) {
                        case 1:
                            rN=2;StartSERote();
                            break;
                        case 2:
                            rN=1;
                            break;
                        case 3:
                            rN=4;StartSERote();
                            break;
                        case 4:
                            rN=2;StartSERote();
                            break;
                        case 5:
                            rN=4;StartSERote();
                            break;
                        case 6:
                            rN=2;StartSERote();
                            break;
                        case 7:
                            rN=4;StartSERote();
                            break;
                        default:
                            break;
                    }
                    next_rot[0] = (next_rot[0]+1) % rN;
                }
            }
            // Input is consumed here even when it was ignored, so a gesture is never applied
            // twice.
            Global.Rotate = 0;
            Global.TapPage = 0;
            Global.nextPage = 0;
            Global.tallPage = 0;
        }
    }

    /**
     * Alternative input step with the same 500 ms drop but no 450 ms input window, and every input
     * kind can act in the same call. Vertical input is not cleared here. Positive input keeps
     * dropping the piece each call until the touched row (y over a tenth of the height) is above
     * the piece; negative input drops it every call. Swipes only move the piece toward the side
     * the finger is on.
     */
    void GetNextPosRotNew(Point next_pos[], int next_rot[])
    {
        boolean VectorFlg =true;

        Point work_pos[] = new Point[4];
        for(int i = 0; i < 4; i++) work_pos[i] = new Point(0,0);

        work_pos[0] = new Point();//ゼロクリア
        next_pos[0] = new Point( pos.x   , pos.y  );
        next_rot[0] = rot;

        //操作割り込み処理　ローテーション
        int p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
        if(interval-1>GAME_INTERVAL-p_time){//時間の差分⇒インターバルの差分
            back_int = next_rot[0];
        }

        long now_time = System.currentTimeMillis();
        long def_time = (now_time - mFpsCountStartTime);

        if(def_time >= 500 ){
            mFps = mFramesInSecond;
            mFramesInSecond = 0;
            mFpsCountStartTime = now_time;
            fall_cnt = (fall_cnt + 1) % 1;
            if (fall_cnt == 0)
            {
                next_pos[0].y++;   //自動落下 並列処理
            }
        }
        else {
            //タップで移動
            if(Global.tallPage != 0){
                if(Global.tallPage>0){
                    if(Global.mUnitY / (mHeight / 10) < next_pos[0].y ){
                        Global.tallPage = 0;
                    }
                    next_pos[0].y++;//上下移動
                }
                if(Global.tallPage<0){
                    next_pos[0].y++;//上下移動
                }
            }


            if(Global.TapPage != 0){
                back_pos.x = next_pos[0].x;
                back_pos.y = next_pos[0].y;
                if(VectorFlg &&   (next_pos[0].x + Global.TapPage) >= 0  && (next_pos[0].x + Global.TapPage) < width  ){
                    next_pos[0].x += Global.TapPage;   //タップによる左右移動 並列処理
                }
                Global.TapPage = 0;
            }
            if(Global.nextPage != 0){//スワイプで入力できる移動 タップはできない
                back_pos.x = next_pos[0].x;
                back_pos.y = next_pos[0].y;
                VectorFlg =true;
                // A left swipe is refused when the touched column is right of the piece, and a
                // right swipe when it is left of the column before the piece. Global.pageFlg
                // reports that a swipe moved the piece.
                if(Global.nextPage<0){
                    if((Global.mUnitX / (mWidth / 10))>next_pos[0].x){  VectorFlg = false;  }
                }
                if(Global.nextPage>0){
                    if((Global.mUnitX / (mWidth / 10))<next_pos[0].x-1){  VectorFlg = false;  }
                }


                if(VectorFlg &&  (next_pos[0].x + Global.nextPage) >= 0  && (next_pos[0].x + Global.nextPage) < width  ){
                    next_pos[0].x += Global.nextPage;   //左右移動並列処理
                    Global.pageFlg = 1;
                }
                Global.nextPage = 0;
            }
            // Only Rotate == 2 rotates here, clockwise, using the same state table as
            // GetNextPosRot.
            if(Global.Rotate == 2){
                Global.Rotate = 0;
                back_int = next_rot[0];
                p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                interval = GAME_INTERVAL-p_time;


                //ブロックローテーション
                int rN = 0;
                switch (rotate) {
                    case 1:
                        rN=2;StartSERote();
                        break;
                    case 2:
                        rN=1;
                        break;
                    case 3:
                        rN=4;StartSERote();
                        break;
                    case 4:
                        rN=2;StartSERote();
                        break;
                    case 5:
                        rN=4;StartSERote();
                        break;
                    case 6:
                        rN=2;StartSERote();
                        break;
                    case 7:
                        rN=4;StartSERote();
                        break;
                    default:
                        break;
                }

                next_rot[0] = (next_rot[0]+1) % rN;

            }
        }
    }


    //ブロックを更新画面に表示
    private void PutSqs(Point[] sqs, int color)
    {
        // Writes color into screen for each cell inside the field and silently skips cells outside
        // it, so a piece partly above the top can still be drawn. Passing 0 erases.
        for(int i = 0; i < sqs.length; i++)
            if(sqs[i].x >= 0 && sqs[i].x < width)
                if(sqs[i].y >= 0 && sqs[i].y < height)
                    screen[sqs[i].x][sqs[i].y] = color;
    }

    //軌道描写:落ちてくる位置を予測して表示
    private void PutSqsPre(Point[] sqs, int color)
    {
        // Same as PutSqs but on the landing-guide layer, with the same 10 by 14 bounds.
        for(int i = 0; i < sqs.length; i++)
            if(sqs[i].x >= 0 && sqs[i].x < width)
                if(sqs[i].y >= 0 && sqs[i].y < height)
                    screenPre[sqs[i].x][sqs[i].y] = color;
    }

    //ブロックを更新画面に表示
    void ReviseScreen(Point next_pos, int next_rot)
    {
        // Seeds back_pos from the target when it has never been set, treating (0,0) as unset.
        if (back_pos.x == 0 && back_pos.y == 0)
        {
            back_pos.x = next_pos.x;
            back_pos.y = next_pos.y;
        }

        Point nowSqs[] = new Point[4];
        for(int i = 0; i < 4; i++) nowSqs[i] = new Point(0,0);

        Point next_sqs[] = new Point[4];
        for(int i = 0; i < 4; i++) next_sqs[i] = new Point(0,0);

        // GetSqs returns its cells through the field point, not through its last argument. The
        // live piece is erased before the fit test so its own cells do not count as blocked, and
        // the cells are copied because the next GetSqs replaces point.
        GetSqs(targets, pos, rot, nowSqs);

        PutSqs(point, 0);
        for(int i = 0; i < 4; i++)  {
            nowSqs[i].x = point[i].x;
            nowSqs[i].y = point[i].y;
        }

        if(GetSqs(targets, next_pos, next_rot,     next_sqs)) {
            PutSqs(point, targets.color);
            pos = next_pos;
            rot = next_rot;

            //軌道描写:落ちてくる位置を予測して表示
            PutSqsPre(pointPre, 0);//消す
            guideBlock(next_rot);//再設置

        }
        else {			//ブロックを置いて次へ
            PutSqs(nowSqs, targets.color);

            if(next_pos.y == pos.y+1)		// 1マス下へ動けなかったときは着地として確定
            {
                Global.tallPage = 0;
                Global.nextPage = 0;
                Global.Rotate = 0;
                Global.TapPage = 0;

                DeleteLine();
                GetSqs(targets, pos, rot, nowSqs);
            }
        }
    }

    void guideBlock(int next_rot)
    {
        Point next_sq[] = new Point[4];
        for(int i = 0; i < 4; i++) next_sq[i] = new Point(0,0);

        for(int i = 0; i < 20; i++) {

            PutSqsPre(pointPre, 0);//消す
            if(GetSqsPre(PreTarget, posPre, (next_rot),     next_sq)) {
                PutSqsPre(pointPre, 0);//消す
                posPre.y++;
                PutSqsPre(pointPre, targets.color);//設置
            }
            else {

                for(int y = 0; y < 4; y++) {
                    pointPre[y].y=pointPre[y].y - 1;
                }
                PutSqsPre(pointPre, 0);//消す
                PutSqsPre(pointPre, targets.color);//設置
            }
        }
    }

    //ブロックを更新画面に表示
    Point CheckScreen(Point next_pos, int next_rot)
    {
        if (back_pos.x == 0 && back_pos.y == 0)
        {
            back_pos.x = next_pos.x;
            back_pos.y = next_pos.y;
        }

        Point tmp = new Point(-1,-1);//壁キックに使う　枠外の座標で初期化


        Point nowSqs[] = new Point[4];
        for(int i = 0; i < 4; i++) nowSqs[i] = new Point(0,0);

        Point next_sqs[] = new Point[4];
        for(int i = 0; i < 4; i++) next_sqs[i] = new Point(0,0);

        GetSqs(targets, tmp, rot, nowSqs);

        PutSqs(point, 0);
        for(int i = 0; i < 4; i++)  {
            nowSqs[i].x = point[i].x;
            nowSqs[i].y = point[i].y;
        }

        if(GetSqs(targets, next_pos, next_rot,     next_sqs)) {
            PutSqs(point, targets.color);//次座標
        }
        else {			// 置けなければ枠外の座標を返す
            next_pos = tmp;
        }

        return next_pos;
    }

    Point CheckScreenPre(Point next_pos, int next_rot)
    {
        if (back_pos.x == 0 && back_pos.y == 0)
        {

            back_pos.x = next_pos.x;
            back_pos.y = next_pos.y;
        }

        Point tmp = new Point(-1,-1);//壁キックに使う　枠外の座標で初期化


        Point nowSqs[] = new Point[4];
        for(int i = 0; i < 4; i++) nowSqs[i] = new Point(0,0);

        Point next_sqs[] = new Point[4];
        for(int i = 0; i < 4; i++) next_sqs[i] = new Point(0,0);

        GetSqsPre(PreTarget, posPre, rot, nowSqs);//現在の座標

        PutSqsPre(pointPre, 0);
        for(int i = 0; i < 4; i++)  {
            nowSqs[i].x = pointPre[i].x;
            nowSqs[i].y = pointPre[i].y;
        }

        if(GetSqsPre(PreTarget, posPre, next_rot,     next_sqs)) {
            PutSqsPre(pointPre, targets.color);//次座標
            posPre = next_pos;
            tmp = posPre;
        }

        return tmp;
    }

    //ブロックの座標の格納
    private boolean GetSqs(MyTarget target, Point next_pos, int next_rot, Point[] next_sqs)
    {
        boolean judge = true;
        boolean f = false;
        Point[] sqs = new Point[4];
        for(int i = 0; i < sqs.length; i++) {
            sqs[i] = new Point(next_pos.x + target.sq[next_rot][i].x,
                    next_pos.y + target.sq[next_rot][i].y);
            f = f || sqs[i].x < 0 || sqs[i].x >= width
                    || sqs[i].y < 0 || sqs[i].y >= height
                    || screen[sqs[i].x][sqs[i].y] != 0;
        }
        point = sqs;

        if(!f) judge = true;
        else judge = false;

        return judge;
    }

    //軌道描写
    private boolean GetSqsPre(MyTarget target, Point next_pos, int next_rot, Point[] next_sqs)
    {
        boolean judge = true;
        boolean f = false;
        Point[] sqs = new Point[4];
        for(int i = 0; i < sqs.length; i++) {
            sqs[i] = new Point(next_pos.x + target.sq[next_rot][i].x,
                    next_pos.y + target.sq[next_rot][i].y);
            f = f || sqs[i].x < 0 || sqs[i].x >= width
                    || sqs[i].y < 0 || sqs[i].y >= height
                    || screen[sqs[i].x][sqs[i].y] != 0;
        }
        pointPre = sqs;

        if(!f) judge = true;
        else judge = false;

        return judge;
    }

	
	public void NextHexCheckSub(int x,int y,int i,Point p){
		if(i==0){
			p.x=x;p.y=y;
		}
		else{
			if(x%2==0){
				switch(i){
				case 1:
					p.x=x;p.y=y-1;break;
				case 2:
					p.x=x+1;p.y=y;break;
				case 3:
					p.x=x+1;p.y=y+1;break;
				case 4:
					p.x=x;p.y=y+1;break;
				case 5:
					p.x=x-1;p.y=y+1;break;
				case 6:
					p.x=x-1;p.y=y;break;
				}
			}
			else{
				switch(i){
				case 1:
					p.x=x;p.y=y-1;break;
				case 2:
					p.x=x+1;p.y=y-1;break;
				case 3:
					p.x=x+1;p.y=y;break;
				case 4:
					p.x=x;p.y=y+1;break;
				case 5:
					p.x=x-1;p.y=y;break;
				case 6:
					p.x=x-1;p.y=y-1;break;
				}
			}
		}
	}

	//指定座標にいる他の生存ユニット数
	public int stackCheck(int Count,int x,int y){
		int Vec;
		Vec = 0;
		for(int i=0;i<Global.PresentUnit;i++){
			if(unit[i].life ==true){
				if(Count != i){
					if(unit[i].x == x && unit[i].y == y){
						Vec += 1;
					}
				}
			}
		}
		return(Vec);
	}
	
	public int HanTen(int Vector){
		int Vec;
		Vec = 0;
		switch(Vector){
		case 0:Vec = 0;break;
		case 1:Vec = 4;break;
		case 2:Vec = 5;break;
		case 3:Vec = 6;break;
		case 4:Vec = 1;break;
		case 5:Vec = 2;break;
		case 6:Vec = 3;break;
		}
		return(Vec);
	}
	
	public boolean Rinsetsu(int UnitVector,int Vector){
		boolean Vec = false;
			switch(UnitVector){
			case 1:if(Vector == 1 || Vector == 6 || Vector == 2)Vec = true;		break;
			case 2:if(Vector == 2 || Vector == 1 || Vector == 3)Vec = true;		break;
			case 3:if(Vector == 3 || Vector == 2 || Vector == 4)Vec = true;		break;
			case 4:if(Vector == 4 || Vector == 5 || Vector == 3)Vec = true;		break;
			case 5:if(Vector == 5 || Vector == 4 || Vector == 6)Vec = true;		break;
			case 6:if(Vector == 6 || Vector == 1 || Vector == 5)Vec = true;		break;
			}
		return(Vec);
	}
	
	public boolean ArchAttack(int Area,int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point();
		int k;			//移動コスト加算用

		if(px1>=0 && px1<YOKO && py1>=0 && py1<TATE){
				if(mvrec[py1][px1].length()<=0 || route.length()<=mvrec[py1][px1].length()){
					if((MoveIndex[py1][px1]< mv)||(MoveIndex[py1][px1]<=0)){
						
						//方向転換チェック
						k=2;
						if(di == unit[Area].Vector){
							k=100;
						}
						if(HanTen(di) == unit[Area].Vector){
							k=100;
						}
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							MoveIndex[py1][px1]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
										mvrec[py1][px1]=route;
									boolean flgZoc = flag;
									if(di != 4){
										NextHexCheckSub(px1, py1,1,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,1,route+"1",flgZoc,power);
									}
									flgZoc = true;
									if(di != 5){
										NextHexCheckSub(px1, py1,2,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,2,route+"2",flgZoc,power);
									}
									flgZoc = true;
									if(di != 6){
										NextHexCheckSub(px1, py1,3,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,3,route+"3",flgZoc,power);
									}
									flgZoc = true;
									if(di != 1){
										NextHexCheckSub(px1, py1,4,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,4,route+"4",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  2){
										NextHexCheckSub(px1, py1,5,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,5,route+"5",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  3){
										NextHexCheckSub(px1, py1,6,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,6,route+"6",flgZoc,power);
									}
								}
							}
					}
				}
		}
		return(true);
	}
	
	public boolean Arch(int UnitNum,int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point();
		int k;			//移動コスト加算用

		if((px1>=0 && px1<YOKO) && (py1>=0 && py1<TATE)){
				if(((mvrec[py1][px1].length()<=0) || (route.length()<=mvrec[py1][px1].length()))){
					if((MoveIndex[py1][px1]< mv)||(MoveIndex[py1][px1]<=0)){
						if(stackCheck(UnitNum,px1,py1)<=0){

							//方向転換チェック（未実装）
							k=2;
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							MoveIndex[py1][px1]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
										mvrec[py1][px1]=route;
									boolean flgZoc = flag;
									if(di != 4){
										NextHexCheckSub(px1, py1,1,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,1,route+"1",flgZoc,power);
									}
									flgZoc = true;
									if(di != 5){
										NextHexCheckSub(px1, py1,2,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,2,route+"2",flgZoc,power);
									}
									flgZoc = true;
									if(di != 6){
										NextHexCheckSub(px1, py1,3,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,3,route+"3",flgZoc,power);
									}
									flgZoc = true;
									if(di != 1){
										NextHexCheckSub(px1, py1,4,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,4,route+"4",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  2){
										NextHexCheckSub(px1, py1,5,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,5,route+"5",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  3){
										NextHexCheckSub(px1, py1,6,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,6,route+"6",flgZoc,power);
									}
								}
							}
						}
					}
				}
		}
		return(true);
	}

	public boolean MoveArchStep(int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point(px1,py1);
		NextHexCheckSub(px1, py1,di,p1);
		//移動先の座標
		int px,py;
		px=p1.x;py=p1.y;
		
		new Point();
		int k;			//移動コスト加算用

		if(px>=0 && px<YOKO && py>=0 && py<TATE){
				if((mvrec[py][px].length()<=0 || route.length()<=mvrec[py][px].length())){
					if((MoveIndex[py][px]< mv)||(MoveIndex[py][px]<=0)){
						
						//風向きによる移動コスト
						k=2;
						if(type==1){
							if(di==Global.Wind){
								k=1;
							}
							if(HanTen(di)==Global.Wind){
								k=4;
							}
						}
						
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							MoveIndex[py][px]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
								mvrec[py][px]=route;
			
							}
						}
					}
				}
		}
		return(true);
	}
	
	//移動距離計算
	public boolean MoveArch(int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point();
		int k;			//移動コスト加算用

		if(px1>=0 && px1<YOKO && py1>=0 && py1<TATE){
				if((mvrec[py1][px1].length()<=0 || route.length()<=mvrec[py1][px1].length())){
					if((MoveIndex[py1][px1]< mv)||(MoveIndex[py1][px1]<=0)){
						
						//風向きによる移動コスト
						k=2;
						if(type==1){
							if(di==Global.Wind){
								k=1;
							}
							if(HanTen(di)==Global.Wind){
								k=4;
							}
						}
						
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							MoveIndex[py1][px1]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
										mvrec[py1][px1]=route;
									boolean flgZoc = flag;
									if(di != 4){
										NextHexCheckSub(px1, py1,1,p1);
										MoveArch(p1.x,p1.y,mv-k,type,1,route+"1",flgZoc,power);
									}
									flgZoc = true;
									if(di != 5){
										NextHexCheckSub(px1, py1,2,p1);
										MoveArch(p1.x,p1.y,mv-k,type,2,route+"2",flgZoc,power);
									}
									flgZoc = true;
									if(di != 6){
										NextHexCheckSub(px1, py1,3,p1);
										MoveArch(p1.x,p1.y,mv-k,type,3,route+"3",flgZoc,power);
									}
									flgZoc = true;
									if(di != 1){
										NextHexCheckSub(px1, py1,4,p1);
										MoveArch(p1.x,p1.y,mv-k,type,4,route+"4",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  2){
										NextHexCheckSub(px1, py1,5,p1);
										MoveArch(p1.x,p1.y,mv-k,type,5,route+"5",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  3){
										NextHexCheckSub(px1, py1,6,p1);
										MoveArch(p1.x,p1.y,mv-k,type,6,route+"6",flgZoc,power);
									}
								}
							}
						}
					}
				}
		return(true);
	}

//戦闘結果処理テーブル（０＝ドロー、１＝攻撃側、２＝防御側、３＝前進、４＝移動減）
	public int BladeBattle(int Attack, int Defense, int Dice) {
		int Table = -1;
		switch(Attack){
		case 0:
			switch(Dice){
			case 1:Table=4;break;
			case 2:Table=0;break;
			case 3:Table=0;break;
			case 4:Table=1;break;
			case 5:Table=1;break;
			case 6:Table=3;break;
		}break;
		case 1:
			switch(Dice){
			case 1:Table=4;break;
			case 2:Table=0;break;
			case 3:Table=0;break;
			case 4:Table=1;break;
			case 5:Table=1;break;
			case 6:Table=3;break;
		}break;
		case 2:
			switch(Dice){
			case 1:Table=3;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=1;break;
			case 5:Table=1;break;
			case 6:Table=3;break;
			}
		break;
		case 3:
			switch(Dice){
			case 1:Table=3;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=1;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		case 4:
			switch(Dice){
			case 1:Table=0;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=1;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		case 5:
			switch(Dice){
			case 1:Table=0;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=2;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		case 6:
			switch(Dice){
			case 1:Table=0;break;
			case 2:Table=1;break;
			case 3:Table=1;break;
			case 4:Table=2;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		}
		return Table;
	}

	//ユニットパラメーター表示
	public void setData(GL10 gl, int Panel, float x, float y, float gw, float gh) {

		
		GraphicUtil.drawTexture(gl, 0, -0.20f, 1.5f, 1f, mPitboardTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
		
		float imgx2 = unit[Panel].graphic_x2;
		float imgy2 = unit[Panel].graphic_y2;
		float imgw2 = unit[Panel].graphic_w2;
		float imgh2 = unit[Panel].graphic_h2;
		int img_id = unit[Panel].graphic_page;
		GraphicUtil.drawTexture(gl, 0, -0.25f, 1.4f, 0.33f, mUnitBaseTexture, imgx2, imgy2, imgw2, imgh2,
				1f, 1f, 1f, 1f);
		//オブジェクトの描画　移動中　静止
		GraphicUtil.drawTexture(gl, 0, -0.3f, 2f, 0.66f, mUnitImageTexture[img_id], x, y, gw,
				gh, 1f, 1f, 1f, 1f);
		
		
		String PL_World = new String();
		//艦種
		switch(unit[Panel].Type){
		case 0:PL_World = "戦艦";break;
		case 1:PL_World = "高速戦艦";break;
		}
		String GUN = new String();
		String TargetName = new String();
		String[] GunString = new String[3];
		GunString[0]="初弾";
		GunString[1]="着弾観測状態";
		GunString[2]="挟叉状態";
		TargetName = "無";
		GUN = GunString[unit[Panel].GunState];
		if(unit[Panel].GunTarget >= 0){
			TargetName = unit[unit[Panel].GunTarget].name;
		}
		String message;
		message = " ダメージ " + unit[Panel].Damage +"%"
				+ " 砲撃力 " + unit[Panel].Attack
				+ " 射程 " + unit[Panel].AttackRange/2
				+ "\n 防御力 " + unit[Panel].ManAttack
				+ " 速力 " + unit[Panel].Move/2 + " / " + unit[Panel].Range/2 + " 艦種 " + PL_World
				+ "\n 砲撃目標 " + TargetName
				+ "\n 砲撃状態 " + GUN
		;

		TextureManager.deleteTexture(gl, R.drawable.window_messge);
		mWindowMessageTexture = GraphicUtil.StringTexture(gl,
				-1,
				30,
				message.length(),
				message,
				R.drawable.window_messge
				);
		
//ユニット名の表示
		String name = unit[Panel].name;
		TextureManager.deleteTexture(gl, R.drawable.name);
		mShipNameTexture = GraphicUtil.StringTexture(gl,
				-1,
				30,
				name.length(),
				name,
				R.drawable.name
				);
	}

	
	public void setDataShow(GL10 gl, int Panel, float x, float y, float gw, float gh) {

		//mPitboardTexture
		GraphicUtil.drawTexture(gl, 0, -0.20f, 1.5f, 1f, mPitboardTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
		
		float imgx2 = unit[Panel].graphic_x2;
		float imgy2 = unit[Panel].graphic_y2;
		float imgw2 = unit[Panel].graphic_w2;
		float imgh2 = unit[Panel].graphic_h2;
		int img_id = unit[Panel].graphic_page;
		GraphicUtil.drawTexture(gl, 0, -0.25f, 1.4f, 0.33f, mUnitBaseTexture, imgx2, imgy2, imgw2, imgh2,
				1f, 1f, 1f, 1f);
		//オブジェクトの描画　移動中　静止
		GraphicUtil.drawTexture(gl, 0, -0.3f, 2f, 0.66f, mUnitImageTexture[img_id], x, y, gw,
				gh, 1f, 1f, 1f, 1f);
		
		
		String PL_World = new String();
		//艦種
		switch(unit[Panel].Type){
		case 0:PL_World = "戦艦";break;
		case 1:PL_World = "高速戦艦";break;
		}
		String GUN = new String();
		String TargetName = new String();
		String[] GunString = new String[3];
		GunString[0]="初弾";
		GunString[1]="着弾観測状態";
		GunString[2]="挟叉状態";
		TargetName = "無";
		GUN = GunString[unit[Panel].GunState];
		if(unit[Panel].GunTarget >= 0){
			TargetName = unit[unit[Panel].GunTarget].name;
		}
		String message;
		message = " ダメージ " + unit[Panel].Damage +"%"
				+ " 砲撃力 " + unit[Panel].Attack
				+ " 射程 " + unit[Panel].AttackRange/2
				+ "\n 防御力 " + unit[Panel].ManAttack
				+ " 速力 " + unit[Panel].Move/2 + " / " + unit[Panel].Range/2 + " 艦種 " + PL_World
				+ "\n 砲撃目標 " + TargetName
				+ "\n 砲撃状態 " + GUN
		;
				
		GraphicUtil.drawTexture(gl, 0, -0.25f, 1.5f, 1f, mWindowMessageTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
		
//ユニット名の表示
		String name = unit[Panel].name;
		GraphicUtil.drawTexture(gl, 0+0.04f*(16-name.length()), -0.92999995f, 1.5f, 1f, mShipNameTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
	}

	 public void StartSE01() {
		  mPlayer[9].start();
		 }
	 //撤退音
	 public void StartSERtry() {
		  mPlayer[10].start();
		 }
	//ローテ開始
	 public void StartSERote() {
		  mPlayer[8].start();
		 }
	 public void StartSEDast() {
		  mPlayer[7].start();
		 }
	 public void StartSEDrop() {
		  mPlayer[6].start();
		 }
	 //勝利
	 public void StartSEVictory2() {
		  mPlayer[1].start();
	 }
	 //勝利
	 public void StartSEVictory() {
		  mPlayer[2].start();
	 }
	 //引き分け
	 public void StartSEDraw() {
		  mPlayer[3].start();
	 }
	//敗北
	 public void StartSELose() {
		  mPlayer[4].start();
	 }	
	 public void StartSELose2() {
		  mPlayer[5].start();
	 }



    public int GunBattle(int Attack,int Defense,int Dice){

        int ret = -1;
        switch(Attack) {
            case 0:
                switch (Dice) {
                    case 1:ret=0;break;
                    case 2:ret=0;break;
                    case 3:ret=0;break;
                    case 4:ret=0;break;
                    case 5:ret=1;break;
                    case 6:ret=3;break;
                }
                break;
            case 1:
                switch (Dice) {
                    case 1:ret=0;break;
                    case 2:ret=0;break;
                    case 3:ret=0;break;
                    case 4:ret=0;break;
                    case 5:ret=1;break;
                    case 6:ret=3;break;
                }
                break;
            case 2:
                switch (Dice) {
                    case 1:ret=0;break;
                    case 2:ret=0;break;
                    case 3:ret=0;break;
                    case 4:ret=1;break;
                    case 5:ret=1;break;
                    case 6:ret=3;break;
                }
                break;
            case 3:
                switch (Dice) {
                    case 1:ret=0;break;
                    case 2:ret=0;break;
                    case 3:ret=0;break;
                    case 4:ret=1;break;
                    case 5:ret=2;break;
                    case 6:ret=3;break;
                }
                break;
            case 4:
                switch (Dice) {
                    case 1:ret=0;break;
                    case 2:ret=0;break;
                    case 3:ret=1;break;
                    case 4:ret=1;break;
                    case 5:ret=2;break;
                    case 6:ret=3;break;
                }
                break;
            case 5:
                switch (Dice) {
                    case 1:ret=0;break;
                    case 2:ret=0;break;
                    case 3:ret=1;break;
                    case 4:ret=2;break;
                    case 5:ret=2;break;
                    case 6:ret=3;break;
                }
                break;
            case 6:
                switch (Dice) {
                    case 1:ret=0;break;
                    case 2:ret=1;break;
                    case 3:ret=1;break;
                    case 4:ret=2;break;
                    case 5:ret=2;break;
                    case 6:ret=3;break;
                }
                break;
        }
        return ret;
    }

    public byte setUpFleet(int side,int index,int minArea,int maxArea,String StringType){
        if(unit[index].Epoc > Global.Epoc || unit[index].maxEpoc < Global.Epoc || unit[index].step <= 0){
            return 2;
        }else if(side == 0){
            if(unit[index].side == 1 || StringType.equals(unit[index].ShipClass)){
                return 2;
            }else if(StringType.equals("BS")){
                if(unit[index].ShipClass.equals("BS") || unit[index].step <= 0){
                    return 2;
                }else if((unit[index].Area >= minArea) && (unit[index].Area <= maxArea)) {
                    return 1;
                }
            }else if(unit[index].step <= 0){
                return 2;

            }else if((unit[index].Area >= minArea) && (unit[index].Area <= maxArea)) {
                return 1;

            }
        }else if(side == 1){
            if(unit[index].side == 0 || StringType.equals(unit[index].ShipClass)){
                return 2;
            }else if(StringType.equals("BS")){
                if(unit[index].ShipClass.equals("BS") || unit[index].step <= 0){
                    return 2;
                }else if((unit[index].Area >= minArea) && (unit[index].Area <= maxArea)) {
                    return 1;
                }
            }else if((unit[index].Area >= minArea) && (unit[index].Area <= maxArea)) {
                return 1;
            }
        }else if(side < 0){
            if(StringType.equals("BS")){
                if(unit[index].ShipClass.equals("BS") || unit[index].step <= 0){
                    return 2;
                }else if((unit[index].Area >= minArea) && (unit[index].Area <= maxArea)) {
                    return 1;
                }
            }else if(unit[index].step <= 0){
                return 2;
            }else if((unit[index].Area >= minArea) && (unit[index].Area <= maxArea)) {
                return 1;
            }
        }
        return 0;
    }

    public void TimeLag(){
        color[0] = (byte)255;
        mGameThread.setTimeWatch(2,4,160.0f,120.0f,true);

    }

    public void initStatus(){
        //座標・状態の初期化
        gCurrentFlag = Global.gCurrentFleet;
        Global.MouseState = 0;
        Global.gCurrentFleetBack = -1;
        Global.gCurrentFleet = -1;
        Global.FleetState = 0;
        TimeLag();
    }

    public void initMoveCheck(){
        int i,j;
        for(i =0; i<TATE;i++){
            for(j =0; j<YOKO;j++){
                MoveIndex[i][j] = 0;
                mvrec[i][j]="";
            }
        }
    }

    /**
     * マップの表示
     **/

    public void  mapDisplay(GL10 gl){
        float fx1= 0.0f + Global.mapX;
        float fy1= 0.0f + Global.mapY;
        if ((Global.nextPage == 0 && Global.MouseState == 2)) {
            Global.mHexX = (int) ((Global.mGameX / 0.3f) - (Global.mapX / 0.5f));  //HexX座標割り出し
            Global.mHexY = (int) ((Global.mGameY / 0.21f) + (Global.mapY / 0.63f));
            //xが偶数の場合
            if ((Global.mHexX % 2) == 0) {
                Global.mHexY = (int) (((Global.mGameY - 0.11f) / 0.21f) + (Global.mapY / 0.63f));
            }
        }
        float pmul = 0.63f; //ヘックスの寸法
        float mulA = -0.6f;       //マップのオフセット
        float mulB = -1.39f;

        gl.glPushMatrix();
        gl.glPopMatrix();

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glPushMatrix();
        {
            for (int x = 0; x < TATE; x++) {
                for (int y = 0; y < YOKO; y++) {
                    int m = 0;  // モードスイッチ
                    if (m == -1) {
                        m++;
                    }
                    //マップの表示

                    if ((y % 2) == 0) {  //yが偶数の場合
                        GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * y) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (x - 2)) + 0.2F - 0.3125f, pmul, pmul, mHexTexture, 0.0f, 0.39f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                    } else {
                        GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * y) * 2 + mulA, 0.2F + (Global.mapY + mulB + 1.10f - (0.63f * (x - 2))), pmul, pmul, mHexTexture, 0.0f, 0.39f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                    }

                }
            }
            //移動可能範囲表示
            for (int x = 0; x < TATE; x++) {
                for (int y = 0; y < YOKO; y++) {
                    if (MoveIndex[x][y] > 0) {
                        if ((y % 2) == 0) {  //yが偶数の場合
                            GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * y) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (x - 2)) + 0.2F - 0.3125f, pmul, pmul, mHexTexture, 0.0f, 0.2925f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                        } else {
                            GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * y) * 2 + mulA, 0.2F + (Global.mapY + mulB + 1.10f - (0.63f * (x - 2))), pmul, pmul, mHexTexture, 0.0f, 0.2925f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                        }
                    }
                }
            }

            //hex上のユニットスタック 敵用と味方用をわける
            for (int x = 0; x < stackHex.length; x++) {
                for (int y = 0; y < stackHex.length; y++) {
                    for (int m = 0; m < stackHex.length; m++) {
                        stackHex[x][y][m] = 0;
                    }
                }
            }
            for (int l = 0; l < Global.PresentUnit; l++) {

                if (unit[l].life) {
                    //Unitの表示
                    int onYu = 0;
                    if (!unit[l].moveFlg) {
                        onYu = 1;
                    }
                    if (unit[l].ShipType < 5) {
                        if (unit[l].side == 0) {
                            if ((unit[l].x % 2) == 0) {  //xが偶数の場合

                                unit[l].formation_x = (Global.mapX + (0.25f * unit[l].x) * 2 + mulA);
                                unit[l].formation_y = (Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2f - 0.3125f);
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2F - 0.3125f, pmul, pmul, mHexTexture, 0.0f + (0.195f * onYu) * 0.5f, 0.0975f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                                float u = unit[l].graphic_x;
                                float v = 0.0f + unit[l].graphic_y + 0.125f * (unit[l].Vector - 1);
                                float mu = unit[l].graphic_w;
                                float mv = unit[l].graphic_h;
                                int page = unit[l].graphic_page;
                                gl.glPushMatrix();
                                float tMul = 1.0f;
                                float zMul = 0.33f;
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2f - 0.3125f, tMul, zMul, mUnitImageTexture[page], u, v, mu, mv, 1.0f, 1.0f, 1.0f, 1.0f);
                                gl.glPopMatrix();
                            } else {
                                fx1 = Global.mapX + (0.25f * unit[l].x) * 2 + mulA;
                                fy1 = Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2f;
                                unit[l].formation_x = fx1;
                                unit[l].formation_y = fy1;
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2F, pmul, pmul, mHexTexture, 0.0f + (0.195f * onYu) * 0.5f, 0.0975f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                                float u = unit[l].graphic_x;
                                float v = 0.0f + unit[l].graphic_y + 0.125f * (unit[l].Vector - 1);
                                float mu = unit[l].graphic_w;
                                float mv = unit[l].graphic_h;
                                int page = unit[l].graphic_page;
                                gl.glPushMatrix();
                                float tMul = 1.0f;
                                float zMul = 0.33f;
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, 0.2F + (Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2))), tMul, zMul, mUnitImageTexture[page], u, v, mu, mv, 1.0f, 1.0f, 1.0f, 1.0f);
                                gl.glPopMatrix();
                            }
                        } else {

                            if ((unit[l].x % 2) == 0) {  //xが偶数の場合
                                unit[l].formation_x = Global.mapX + (0.25f * unit[l].x) * 2 + mulA;
                                unit[l].formation_y = Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2f - 0.3125f;
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2F - 0.3125f, pmul, pmul, mHexTexture, 0.0f + (0.195f * onYu) * 0.5f, 0.195f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                                float u = unit[l].graphic_x;
                                float v = 0.0f + unit[l].graphic_y + 0.125f * (unit[l].Vector - 1);
                                float mu = unit[l].graphic_w;
                                float mv = unit[l].graphic_h;
                                int page = unit[l].graphic_page;
                                gl.glPushMatrix();
                                float tMul = 1.0f;
                                float zMul = 0.33f;
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2f - 0.3125f, tMul, zMul, mUnitImageTexture[page], u, v, mu, mv, 1.0f, 1.0f, 1.0f, 1.0f);
                                gl.glPopMatrix();
                            } else {

                                unit[l].formation_x = Global.mapX + (0.25f * unit[l].x) * 2 + mulA;
                                unit[l].formation_y = Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2f;
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2F, pmul, pmul, mHexTexture, 0.0f + (0.195f * onYu) * 0.5f, 0.195f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                                float u = unit[l].graphic_x;
                                float v = 0.0f + unit[l].graphic_y + 0.125f * (unit[l].Vector - 1);

                                float mu = unit[l].graphic_w;
                                float mv = unit[l].graphic_h;
                                int page = unit[l].graphic_page;
                                gl.glPushMatrix();
                                float tMul = 1.0f;
                                float zMul = 0.33f;
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, 0.2F + (Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2))), tMul, zMul, mUnitImageTexture[page], u, v, mu, mv, 1.0f, 1.0f, 1.0f, 1.0f);
                                gl.glPopMatrix();
                            }
                        }


                    }
                    //stackＨＥＸ追加
                    if (unit[l].x >= 0 && unit[l].x < YOKO && unit[l].y >= 0 && unit[l].y < TATE) {
                        if (unit[l].side == 1) {
                            stackHex[unit[l].x][unit[l].y][1]++;
                        } else if (unit[l].side == 0) {
                            stackHex[unit[l].x][unit[l].y][0]++;
                        }
                    }

                } //ユニット分の処理終了

            }
        }

        if(Global.NextScreen != 21 && Global.NextScreen != 20){
            if(MyGameThread.gGameState < 25){
                GraphicUtil.drawTexture(gl,0.0f,1.3f,2.0f,0.25f,mFaze1Texture,0.0f,0.25f*(MyGameThread.gGameState - 21),1.0f,0.25f,1.0f,1.0f,1.0f,0.5f);  //フレーム表示
            }else if(MyGameThread.gGameState >= 25 && MyGameThread.gGameState < 38){
                GraphicUtil.drawTexture(gl,0.0f,1.3f,2.0f,0.25f,mFaze2Texture,0.0f,0.25f*(MyGameThread.gGameState - 25),1.0f,0.25f,1.0f,1.0f,1.0f,0.5f);  //フレーム表示
            }else{
                GraphicUtil.drawTexture(gl,0.0f,1.3f,2.0f,0.25f,mFaze3Texture,0.0f,0.25f*(MyGameThread.gGameState - 35),1.0f,0.25f,1.0f,1.0f,1.0f,0.5f);  //フレーム表示
            }
        }

        gl.glPopMatrix();

        if(( Global.mapX + (Global.mPX - Global.pastX)) < 0.1f&& ( Global.mapX + (Global.mPX - Global.pastX)) > -31.0f &&
                ( Global.mapY + (Global.mPY - Global.pastY)) < 31.0f&& ( Global.mapY + (Global.mPY - Global.pastY)) > -0.1f ){
            Global.mapX += Global.mPX - Global.pastX;
            Global.mapY += Global.mPY - Global.pastY;
            Global.pastX = Global.mPX;
            Global.pastY= Global.mPY;
        }
    }

    public void PlayMovie(int Side,int sType,int dType,int flg){
        Global.mainActivity.runOnUiThread(new Runnable(){
            public void run(){
                VideoView vd = new VideoView(Global.mainActivity);
                AlertDialog.Builder alertDlg = new AlertDialog.Builder(Global.mainActivity);
                alertDlg.setView(vd);
                vd.start();

                alertDlg.setTitle("CombatCheck");
                alertDlg.setCancelable(false);

                alertDlg.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK button pressed
                                if (Global.isDebug) {
                                    Log.e(null, "OK");
                                }
                            }
                        }
                );
                alertDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean ret = false;

                        switch (keyCode) {

                            case KeyEvent.KEYCODE_SEARCH:
                            case KeyEvent.KEYCODE_BACK:
                                ret = true;
                                break;
                        }
                        return ret;
                    }
                });

                AlertDialog ad = alertDlg.create();
                ad.show();


            }
        });
    }

    public void MessageDialog(final String Title,final String Mes1){
        Global.mainActivity.runOnUiThread(new Runnable(){
            public void run(){

                AlertDialog.Builder alertDlg = new AlertDialog.Builder(Global.mainActivity);

                alertDlg.setTitle(Title);
                alertDlg.setMessage(Mes1);
                alertDlg.setCancelable(false);

                alertDlg.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK button pressed
                                if (Global.isDebug) {
                                    Log.e(null, "OK");
                                }
                                Global.MessageFlg = true;
                                initTouch();

                            }
                        }
                );
                alertDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean ret = false;

                        switch (keyCode) {

                            case KeyEvent.KEYCODE_SEARCH:
                            case KeyEvent.KEYCODE_BACK:
                                ret = true;
                                break;
                        }
                        return ret;
                    }
                });

                AlertDialog ad = alertDlg.create();
                ad.show();

            }
        });
    }

	//-------------------------------------------------------------
	//軌道判定用処理

	/////////Dialog//////////
	public void YesNoDialog(final String Title,final String Message)
	{
		Global.mainActivity.runOnUiThread(
				new Runnable() {
					@Override
					public void run()  {
						// ダイアログ インスタンス生成
						AlertDialog.Builder alertDlg = new
								AlertDialog.Builder( Global.mainActivity );

						System.getProperty("line.separator");

						// ダイアログ タイトル設定
						alertDlg.setTitle( Title );

						// ダイアログ メッセージ設定
						alertDlg.setMessage( Message );

						// キャンセル可否設定
						alertDlg.setCancelable(false);

						// OK ボタン設定
						alertDlg.setPositiveButton(
								"OK",
								new DialogInterface.OnClickListener() {
									// OK ボタンクリック処理
									public void onClick(DialogInterface dialog, int which) {
										if (Global.isDebug)
										{
											Log.e(null, "OK");
										}
										Global.YesNo=true;
										Global.MessageFlg = true;
										initTouch();
									}
								}
						);

						alertDlg.setOnKeyListener(new DialogInterface.OnKeyListener()
						{
							public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {
								boolean ret = false;

								switch( keyCode ) {
									case KeyEvent.KEYCODE_BACK :
									case KeyEvent.KEYCODE_SEARCH :
										// 押下を無視する
										ret = true;
								}
								return ret;
							}
						});


						// Cancel ボタン設定
						alertDlg.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									// Cancel ボタンクリック処理
									public void onClick(DialogInterface dialog, int which) {
										if (Global.isDebug)
										{
											Log.e(null, "Cancel");
										}
										Global.YesNo=false;
										Global.MessageFlg = true;
										initTouch();
									}
								}
						);


						// ダイアログ 作成
						AlertDialog alert = alertDlg.create();

						// ダイアログ 表示
						alert.show();

					}
				}
		);

	}

	/**
	 * 攻撃があたっているかをチェック
	 * ArchAttack関数をつかって攻撃範囲を調べる
	 * @param Type　F隊の種類
	 * @param move  移動したところからどれだけの範囲で攻撃するか
	 * @param Vector どの方向を向いてるか
	 */
	public void AttackCheck(int index,int px,int py, int Type,int move,int Vector) {
		initMoveCheck();

		if (Global.isDebug)Log.e("艦隊ターゲット","px="+px+"py="+py);
		// 向いている方向とその逆方向を除く4方向を調べる
		switch (Vector) {

			case 1:
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				break;
			case 2:
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				break;
			case 3:
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);

				break;
			case 4:
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				break;

			case 5:
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				break;
			case 6:
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				break;
		}
		if(px>=0 && px<YOKO && py>=0 && py<TATE) {
			mvrec[py][px] = "0";
			MoveIndex[py][px] = 0;
		}
		return ;

	}

	/**
	 * ベクトルとジェネレータベクトルを合成する
	 * @param vec 初期のもの
	 * @param gvec ジェネレータベクトル
	 */
	public void SumVector(int vec[],int gvec[])
	{
		int i;
		int Move=0;
		int sVector=0;

		for(i=0;i<=5;i++)
		{
			if(vec[i]>0)Move=vec[i];
		}

		for(i=0;i<=5;i++)
		{
			//ジェネレータが存在するとき
			if(gvec[i]>0)
			{
				//試算して逆方向がいるか
				if((i+3)>5) sVector=i-3;
				else sVector=i+3;
				//いたら
				if(vec[sVector]>0)
				{
					//減算
					vec[sVector]=vec[sVector]-gvec[i];
					if(vec[sVector]<0)
					{
						//ベクトル回転
						vec[i]=vec[i]+Math.abs(vec[sVector]);
						vec[sVector]=0;
						//変針
						if(vec[i]+Move>=2)
							vec[i]=vec[i]-Move;

					}

				}
				else
				{
					//付加しろ(この時点で見たら、同方向or何もなし)
					vec[i]=vec[i]+gvec[i];
					if(vec[i]+Move>=2)
						vec[i]=vec[i]-Move;
				}
			}
		}

		//ジェネレータベクトルを0に

		for(i=0;i<=5;i++)
		{
			gvec[i]=0;
		}



		return;
	}

	public Point MoveHex(int x,int y,int[] vector)
	{
		Point point = new Point(x, y);

		for (int i=1;i<=6;i++) {
			for (int j = 1; j <= vector[i-1]; j++) {
				//タイルチェック
				NextHexCheckSub(x, y, i, point);
				x=point.x;
				y=point.y;
			}

		}



		return point;

	}

	//SGN 符号判定
	//引数 X＞０で　＋
	//X＜０で　－
	//X＝０で　０
	public int sgn(int X)
	{
		int SGN;

		if( X>0)SGN=1;
		else if (X<0)SGN=-1;
		else SGN=0;
		return SGN;

	}

	//ヘックスマップ判定
	public boolean  Hex_Check(int x,int y)
	{
		if ((x<0)||(y<0))return false;
		if ((x>=HexBmp.getWidth())||(y>=HexBmp.getHeight()))return false;
		if (HexBmp.getPixel(x, y)>0)
			return true;
		return false;
	}

	//XYtoHex
	// マウスカーソル位置からHex座標取得
	public Point XYtoHex(int X,int Y)
	{
		int StartX=0;
		int StartY=0;
		int HexSX=32;
		int HexSY=23;
		int MX=(X-StartX)/HexSX;
		int MY=(Y-StartY)/HexSY;
		int gM_X, gM_Y;
		int Flag1, Flag2;
		int OffsetY=0;

		if( (MY%2)!=0)OffsetY=15;

		MX=(X-StartX-OffsetY)/HexSX;
		MY=(Y-StartY)/HexSY;
		gM_X=(X - OffsetY - StartX) % HexSX;
		gM_Y=(Y - StartY) % HexSY;

		if(Hex_Check(gM_X,gM_Y))Flag1=0;
		else Flag1=1;

		OffsetY=0;
		if( (MY%2)!=0)OffsetY=15;

		if( OffsetY==15)
		{
			if(Hex_Check(gM_X+15,gM_Y+HexSY) )Flag2 = 0;
			else Flag2 = 1;
		}
		else
		{
			if(Hex_Check(gM_X,gM_Y) )Flag2 = 2;
			else Flag2 = 3;
		}

		if( Flag1==1&&Flag2==1 )
		{
			MX=MX+1;
			MY=MY-1;
		}
		if( Flag1==1&&Flag2==0 )
		{
			MY=MY-1;
		}
		if( Flag1==1&&Flag2==3 )
		{
			if( (gM_X>=16)&& (gM_X<=31) )
			{
				MY=MY-1;
			}
			else
			{
				MX=MX-1;
				MY=MY-1;
			}

		}
		return new Point(MX,MY);

	}

	//BigX
	/// <summary>
	/// DeltaXが大きい場合の関数
	/// </summary>
	/// <param name="LX1">始点 X座標</param>
	/// <param name="LY1">始点 Y座標</param>
	/// <param name="DeltaX">ベクタ（終点座標 - 始点座標 ) X方向</param>
	/// <param name="DeltaY">ベクタ（終点座標 - 始点座標 ) Y方向</param>
	public void BIGX(int LX1, int LY1, int DELTAX, int DELTAY, int[] GVector)
	{
		int i, E, X, Y;

		X = LX1;
		Y = LY1;
		//初期設定
		E = -Math.abs(DELTAX);

		//描画
		for (i = 0; i <= Math.abs(DELTAX);i++ )
		{
			Point XY1=XYtoHex(X,Y);

			int j=GEffect(XY1.x, XY1.y);
			if( j != -1 )
			{
				if (GVector[j-1] == 0)
					GVector[j-1] = 1;
			}
			//中継
			X += sgn(DELTAX);
			E = E + Math.abs(DELTAY) * 2;

			if (E >= 0)
			{
				Y += sgn(DELTAY);
				E = E - Math.abs(DELTAX) * 2;

			}
		}
	}

	//GEffect
    //x			Hex座標 X
    //y			Hex座標 Y
    //資源の存在時により動態ベクトル発生
	public int GEffect(int x, int y)
	{
		int i;

		for (i = 1;i<=6;i++)
		{
			Point point = new Point(0, 0);

			NextHexCheckSub(x,y,i,point);
			int index = SearchUnit(-1, point.x, point.y);
			if (index>=0) {
				if ((unit[index].Type == 2))
					return i;
			}
		}
		return -1;
	}

	//BigY
	/// <summary>
	/// DeltaYが大きい場合の関数
	/// </summary>
	/// <param name="LX1">始点 X座標</param>
	/// <param name="LY1">始点 Y座標</param>
	/// <param name="DeltaX">ベクタ（終点座標 - 始点座標 ) X方向</param>
	/// <param name="DeltaY">ベクタ（終点座標 - 始点座標 ) Y方向</param>
	public void BIGY(int LX1, int LY1, int DELTAX, int DELTAY, int[] GVector)
	{
		int i, E, X, Y;

		X = LX1;
		Y = LY1;
		//初期設定
		E = -Math.abs(DELTAY);

		//描画
		for (i = 0; i <= Math.abs(DELTAY);i++)
		{
			Point XY1 = XYtoHex(X, Y);

			int j = GEffect(XY1.x, XY1.y);
			if (j != -1) {
				if (GVector[j-1] == 0)
					GVector[j-1] = 1;
			}
			//中継
			Y += sgn(DELTAY) ;
			E = E + Math.abs(DELTAX) * 2;

			if (E >= 0)
			{
				X += sgn(DELTAX) ;
				E = E - Math.abs(DELTAY) * 2;

			}
		}
	}

	//D_Line
	/// <summary>
	/// 動態ベクトル　直線判定関数
	/// </summary>
	/// <param name="L1">始点 Hex座標</param>
	/// <param name="L2">終点 Hex座標</param>
	/// <param name="GVector">資源による動態ベクトル</param>
	public void D_Line(Point[] L1, Point[] L2, int[] GVector)
	{
		int X1, X2, Y1, Y2;
		X1 = L1[0].x * 32;

		Y1 = L1[0].y * 23;
		if( (L1[0].y%2)!=0 )X1+=15;


		X2 = L2[0].x * 32;

		Y2 = L2[0].y * 23;
		if( (L2[0].y%2)!=0 )X2+=15;

		//センター
		X1 = X1+16;
		Y1 = Y1+16;
		X2 = X2+16;
		Y2 = Y2+16;

		int DELTAX, DELTAY;

		DELTAX = X2 - X1;
		DELTAY = Y2 - Y1;

		if (Math.abs(DELTAX) > Math.abs(DELTAY)) {
			BIGX(X1, Y1, DELTAX, DELTAY, GVector);

		}
		else {
			BIGY(X1, Y1, DELTAX, DELTAY, GVector);

		}

		if (GEffect(L1[0].x, L1[0].y) != -1) {
			GVector[GEffect(L1[0].x, L1[0].y)-1] = 0;
		}
	}

	/// <summary>
	/// 基本的移動処理関数
	/// ベクトル合成してから移動先を求め、
	/// その線分で動態ベクトルを判定する
	/// </summary>
	/// <param name="XY()">移動元、処理後は移動先 Hex座標</param>
	/// <param name="PXY()">線分判定　線分始点 Hex座標X、Y</param>
	/// <param name="vec">方向ベクター</param>
	/// <param name="gvec">資源による動態ベクトル発生</param>
	public void SumGVector(Point[] XY, Point[] PXY, int[] vec,int[] gvec)
	{
		//ベクトル合成 静態
		SumVector(vec,gvec);

		//線分判定 始点座標
		PXY[0].x = XY[0].x;
		PXY[0].y = XY[0].y;

		XY[0]=MoveHex(XY[0].x,XY[0].y, vec);

		Point[] $DPXY = new Point[6];
		Point[] $DXY = new Point[6];
		for(int k=0;k<=5;k++){$DPXY[k]= new Point(0,0);$DXY[k]= new Point(0,0);}
		//x,yを入れ替えて準備
		$DPXY[0].x = PXY[0].y;
		$DPXY[0].y = PXY[0].x;

		$DXY[0].x = XY[0].y;
		$DXY[0].y = XY[0].x;
		D_Line($DPXY, $DXY, gvec);
		//戻す用

		XY[0].x = $DPXY[0].y;
		XY[0].y = $DPXY[0].x;

		XY[0].x = $DXY[0].y;
		XY[0].y = $DXY[0].x;



		return;
	}
	public int fleetIndex(int fleet,int index){
		for(int i=0;i<Global.PresentUnit;i++){
			if(	unit[i].chara_num==fleet &&
					unit[i].reserve_num==index){
				return i;
			}
		}
		return -1;
	}

	//UnitMove
	/// <summary>
	/// 移動時に使うかも
	/// </summary>
	/// <param name="index">移動するユニット</param>
	/// <param name="Count">0のとき始点を退避座標にする</param>
	/// <param name="AXY">移動先</param>
	public void UnitMove(int index,int Count,Point AXY) {
		unit[index].PXY.x=unit[index].x;
		unit[index].PXY.y=unit[index].y;
		if(Count==0){
			unit[index].PXY.x=unit[index].backX;
			unit[index].PXY.y=unit[index].backY;
		}

		unit[index].x=AXY.x;
		unit[index].y=AXY.y;
		unit[index].XY.x=AXY.x;
		unit[index].XY.y=AXY.y;

		unit[index].AnimeFlg=1;
		unit[index].moveFlg=false;

		//移動後、すみやかに子船がついていくようにする
		//子艦の場所を直す
		int fleet = unit[index].chara_num;
		int add = 1;
		int[] Vector = new int[6];
		for (int i = 0; i < 6; i++) {
			if (unit[index].FVector[i] > 0) {
				Vector[i] = unit[index].FVector[i];
			}
		}

		for (int i = 0; i < 4; i++) {

			boolean flg = true;
			for(int k=Global.PresentUnit-1;k>=0;k--){
				if( unit[k].chara_num== fleet && unit[k].reserve_num == add){
					int index_num=fleetIndex(unit[k].chara_num, add - 1);
					if (index_num >= 0) {
						//子

						Point XY = new Point(unit[index_num].PXY.x, unit[index_num].PXY.y);
						CalcKyori(XY, new Point(unit[k].x, unit[k].y));
						//移動範囲探す
						initMoveCheck();

						for(int j = 1; j <= 6; j++) {
							Arch(k,unit[k].x,unit[k].y, 5, 0,
									j, String.valueOf(j), true,0);
						}

						//0番は判定にいれないように
						MoveIndex[unit[k].y][unit[k].x]=0;
						mvrec[unit[k].y][unit[k].x]="0";


						int mx=unit[k].x;
						int my=unit[k].y;
						int rc=40000;
						int kyo=0;
						for(int ii=0;ii<TATE;ii++){
							for(int i2=0;i2<YOKO;i2++){
								if(MoveIndex[ii][i2]>0){

									kyo = CalcKyori(new Point(i2, ii), new Point(unit[k].x, unit[k].y));

									if(kyo<=unit[k].Move/2) {

										int key = Math.abs(CalcKyori(new Point(i2, ii), XY));

										if(XY.x==i2 && XY.y==ii)
										{mx=i2; my=ii; rc=-1000;}
										else
										if(rc>=key){
											mx=i2;
											my=ii;
											rc=key;
										}

									}
								}

							}
						}

						unit[k].PXY.x = unit[k].x;
						unit[k].PXY.y = unit[k].y;
						unit[k].x = mx;
						unit[k].y = my;

						//次の方向指定
						//同一ベクトルなので、前の艦のベクトルを引き継ぐ
						unit[k].Vector = unit[index_num].pastVector[0];




					}


				}
			}

			if(flg){
				add++;

			}

		}

	}


	//FleetUnitMove
	/// <summary>
	/// 移動時に使うかも
	/// </summary>
	/// <param name="index">移動するユニット</param>
	/// <param name="Count">0のとき始点を退避座標にする</param>
	/// <param name="AXY">移動先</param>
	/// <param name="Vector">新しい方向ベクトル</param>
	public void FleetUnitMove(int index,int Count,Point AXY,int[] Vector)
	{
		unit[index].PXY.x=unit[index].x;
		unit[index].PXY.y=unit[index].y;
		if(Count==0){
			unit[index].PXY.x=unit[index].backX;
			unit[index].PXY.y=unit[index].backY;
		}

		unit[index].x=AXY.x;
		unit[index].y=AXY.y;
		unit[index].XY.x=AXY.x;
		unit[index].XY.y=AXY.y;

		//次の方向指定
		for(int i=0;i<=5;i++)
		{
			unit[index].FVector[i]=Vector[i];
		}

	}

	//点から対応する方向を指定し、
	//指定したのち、点から点に戻すメソッドを使う
	//また、そのラインで仮想ベクトル処理を行う。
	//また、仮想ベクトルをもとに移動範囲に入れる。移動範囲に入れたGVectorも同時に代入しておく。
	//以下メソッド

	public void initVectorMap() {
		for (int i = 0; i < TATE; i++) {
			for (int j = 0; j < YOKO; j++) {
				for (int k = 0; k < 6; k++) {
					mapVec[i][j].GVector[k] = 0;
					mapVec[i][j].Vector[k] = 0;
				}
				mapVec[i][j].Flag = false;
			}
		}
	}

	//FastMove
	/// <summary>
	/// 指定したベクトルで移動した先の座標を求める
	/// </summary>
	/// <param name="px">現在の座標 X  </param>
	/// <param name="py">現在の座標 Y  </param>
	/// <param name="ppx">前の座標 X  </param>
	/// <param name="ppy">前の座標 Y  </param>
	public Point FastMove(int index,int px,int py,int ppx,int ppy,
						  int Type,int move,int[] Vector) {

		//動態 移動優先
		Point[] XY = new Point[6];
		Point[] PXY = new Point[6];
		int dvec[] =new int[6];
		int gvec[] =new int[6];
		int dvec1[] =new int[6];
		//移動チェック
		//create a new Point object for each index and associate
		//with point array element
		for(int l=0;l<6;l++) {XY[l] =  new Point(px, py);PXY[l] =  new Point(ppx, ppy);}

		for(int k=0;k<=5;k++)
		{
			dvec[k] = Vector[k];
			gvec[k] = unit[index].GVector[k];
			dvec1[k]=0;
		}
		SumVector(dvec,dvec1);

		XY[0].x = px;
		XY[0].y = py;
		PXY[0].x = ppx;
		PXY[0].y = ppy;

		//イベントチェック
		SumGVector(XY, PXY, dvec, gvec);




		return XY[0];
	}

	//MoveCheckMethod
	/// <summary>
	/// 移動選択時に呼び出させる
	/// index:対象艦のindex
	/// </summary>
	/// <param name="px">現在の座標 X  </param>
	/// <param name="py">現在の座標 Y  </param>
	public void MoveCheck(int index,int px,int py,int Type,int move) {


		//MapVectorをクリア(仮想)
		initVectorMap();
		initMoveCheck();


			if(Global.isDebug)Log.e("艦隊ターゲット","px="+px+"py="+py);


		//動態 移動優先
		Point[] XY = new Point[6];
		Point[] PXY = new Point[6];
		int dvec[] =new int[6];
		int gvec[] =new int[6];
		int dvec1[] =new int[6];
		//移動チェック
		//create a new Point object for each index and associate
		//with point array element
		for(int l=0;l<6;l++) {
			XY[l] =  new Point(unit[index].XY.x, unit[index].XY.y);
			PXY[l] =  new Point(unit[index].PXY.x, unit[index].PXY.y);
		}

		for(int i=0;i<=5;i++) {
			for (int j = unit[index].Move / 2; j <= unit[index].Move / 2; j++) {

				for (int k = 0; k <= 5; k++) {
					if (unit[index].FVector[k] > 0)
					{
						if(unit[index].FVector[k]+j>=2) dvec[k] = 1;
						else dvec[k] = unit[index].FVector[k];

					}
					else dvec[k] = unit[index].FVector[k];
					gvec[k] = unit[index].GVector[k];
					dvec1[k] = 0;
				}
				dvec1[i] = j;

				SumVector(dvec, dvec1);
				XY[0].x = unit[index].XY.x;
				XY[0].y = unit[index].XY.y;
				PXY[0].x = unit[index].PXY.x;
				PXY[0].y = unit[index].PXY.y;

				//イベントチェック
				SumGVector(XY, PXY, dvec, gvec);

				if (XY[0].x>=0 && XY[0].y>=0)
				if (XY[0].x<=31 && XY[0].y<=31)
				{
					MoveIndex[XY[0].y][XY[0].x] = 2;
					mapVec[XY[0].y][XY[0].x].Flag = true;
					for (int k=0;k<=5;k++)
					{
						mapVec[XY[0].y][XY[0].x].Vector[k] = dvec[k];
						mapVec[XY[0].y][XY[0].x].GVector[k] = gvec[k];
					}
				}

			}
		}

		for (int i=1;i<=6;i++)
		{
			Arch(index,px,py,12, 0, i,  String.valueOf(i), true,0);

			for (int y = 0; y < TATE; y++)
			{
				for (int x = 0; x < YOKO; x++)
				{
					//全体格子の範囲内
					if (mapVec[y][x].Flag)
					{
						if (MoveIndex[y][x] <= 0)
						{
							MoveIndex[y][x]= 0;
							mvrec[y][x]="";
						}

					}
					else
					{
						MoveIndex[y][x]= 0;
						mvrec[y][x]="";
					}
				}
			}
		}

	}

	/// <summary>
	/// 配列Unit探索
	/// </summary>
	/// <param name="mySide">-1なら全ユニット、それ以外はこの陣営以外のユニット</param>
	/// <param name="px">現在探しているX </param>
	/// <param name="py">現在探しているY </param>
	public int SearchUnit(int mySide,int px,int py)
	{
		int Count=-1;
		int i;
		if(mySide==-1)
		{
			//味方境界
			for(i=0;i<Global.PresentUnit;i++)
			{
				if(unit[i].life)
				if ((unit[i].x==px) && (unit[i].y==py))
					Count=i;
			}
			return Count;
		}
		else
		{
			//敵境界
			for(i=0;i<Global.PresentUnit;i++)
			{
				if(unit[i].life)
				if(mySide!=unit[i].side)
				if ((unit[i].x==px) && (unit[i].y==py))
					Count=i;
			}

			return Count;
		}
	}


    /**
     * 本部スタッフ位置移動
     *
     * @param index      移動するUnit
     * @param objectUnit 対称Unit
     * @param Delta      移動速度
     * @return 移動終了
     */
    public boolean MissionUnitViewMove(int index, int objectUnit, float Delta) {
        if (Math.abs(unit[index].formation_x - unit[objectUnit].formation_x) < Delta) {
            unit[index].formation_x = unit[objectUnit].formation_x;
        } else {
            if (unit[index].formation_x > unit[objectUnit].formation_x) {
                unit[index].formation_x -= Delta;
            }
            if (unit[index].formation_x < unit[objectUnit].formation_x) {
                unit[index].formation_x += Delta;
            }
        }
        if (Math.abs(unit[index].formation_y - unit[objectUnit].formation_y) < Delta) {
            unit[index].formation_y = unit[objectUnit].formation_y;
        } else {
            if (unit[index].formation_y > unit[objectUnit].formation_y) {
                unit[index].formation_y -= Delta;
            }
            if (unit[index].formation_y < unit[objectUnit].formation_y) {
                unit[index].formation_y += Delta;
            }
        }
        // Finished once each coordinate is within Delta of the target's.
        if (Math.abs(unit[index].formation_x - unit[objectUnit].formation_x) < Delta &&
                Math.abs(unit[index].formation_y - unit[objectUnit].formation_y) < Delta) {
            return true;
        } else
            return false;
    }

    /**
     * 対象フリートへ仮想Unit移動
     *
     * @param objectUnit 対称Unit
     * @param Delta      移動速度
     * @return 移動終了
     */
    public boolean UnitMoveF(int objectUnit, float Delta) {
        int x = unit[objectUnit].fpoint[0].x;
        int y = unit[objectUnit].fpoint[0].y;
        float deltaX = -0.6f;
        float deltaY = -1.39f;
        float ob_x1, ob_y1;
        if (x % 2 == 0) {
            ob_x1 = 0.25f * x * 2 + deltaX;
            ob_y1 = 1.1f + deltaY - 0.63f * (y - 2) + 0.2f - 0.3125f;
        } else {
            ob_x1 = 0.25f * x * 2 + deltaX;
            ob_y1 = 1.1f + deltaY - 0.63f * (y - 2) + 0.2f;
        }
        ob_x1 = -ob_x1;
        ob_y1 = -ob_y1;
        float xx = ob_x1 - Global.mapX;
        float yy = ob_y1 - Global.mapY;
        // 1回につき残り距離の1/10だけ地図を動かす
        float len1 = (float) (Math.sqrt(xx * xx + yy * yy) * 50 * 0.2);
        if (Math.sqrt(xx * xx + yy * yy) > Delta) {
            Global.mapX += xx / len1;
            Global.mapY += yy / len1;
        }
        if (Math.sqrt(xx * xx + yy * yy) <= Delta) {
            return true;
        } else
            return false;
    }

    /**
     * 対象Unit移動
     *
     * @param objectUnit 対称Unit
     * @param Delta      移動速度
     * @return 移動終了
     */
    public boolean UnitMove(int objectUnit, float Delta) {
        float ob_x1, ob_y1;
        float deltaX = -0.6f;
        float deltaY = -1.39f;
        if (unit[objectUnit].x % 2 == 0) {
            ob_x1 = 0.25f * unit[objectUnit].x * 2 + deltaX;
            ob_y1 = 1.1f + deltaY - 0.63f * (unit[objectUnit].y - 2) + 0.2f - 0.3125f;
        } else {
            ob_x1 = 0.25f * unit[objectUnit].x * 2 + deltaX;
            ob_y1 = 1.1f + deltaY - 0.63f * (unit[objectUnit].y - 2) + 0.2f;
        }
        ob_x1 = -ob_x1;
        ob_y1 = -ob_y1;

        float xx = ob_x1 - Global.mapX;
        float yy = ob_y1 - Global.mapY;
        // 1回につき残り距離の1/10だけ地図を動かす
        float len1 = (float) (Math.sqrt(xx * xx + yy * yy) * 50 * 0.2);
        if (Math.sqrt(xx * xx + yy * yy) > Delta) {
            Global.mapX += xx / len1;
            Global.mapY += yy / len1;
        }

        if (Math.sqrt(xx * xx + yy * yy) <= Delta) {
            return true;
        } else
            return false;
    }

    /**
     * 地図移動
     *
     * @param objectArea ターゲット地点
     * @param Delta      移動速度
     * @return 移動終了
     */
    public boolean MapMove(int objectArea, float Delta) {
        // Each axis moves at most Delta per call toward the negated area coordinates and snaps
        // once it is within Delta.
        if (Math.abs(Global.mapX + mMapX[objectArea]) < Delta) {
            Global.mapX = -mMapX[objectArea];
        } else {
            if (Global.mapX > -mMapX[objectArea]) {
                Global.mapX -= Delta;
            }
            if (Global.mapX < -mMapX[objectArea]) {
                Global.mapX += Delta;
            }

        }
        if (Math.abs(Global.mapY + mMapY[objectArea]) < Delta) {
            Global.mapY = -mMapY[objectArea];
        } else {
            if (Global.mapY > -mMapY[objectArea]) {
                Global.mapY -= Delta;
            }
            if (Global.mapY < -mMapY[objectArea]) {
                Global.mapY += Delta;
            }

        }
        if (Math.abs(Global.mapX + mMapX[objectArea]) < Delta &&
                Math.abs(Global.mapY + mMapY[objectArea]) < Delta) {
            return true;
        } else
            return false;
    }

    /**
     * 移動フラグ初期化
     */
    public void initMoveFlg() {
        for (int i = 0; i < Global.PresentUnit; i++) {
            if (unit[i].side != Global.PlayerSide) {
                unit[i].moveFlg = true;
            } else if (unit[i].side == Global.PlayerSide) {
                if (unit[i].reserve_num == 0) {
                    unit[i].moveFlg = true;
                } else {
                    unit[i].moveFlg = false;
                }
            }
            unit[i].targetUnit = -1;
            unit[i].AnimeFlg = 0;
        }
    }

    public void initMoveFlg(int side) {
        for (int i = 0; i < Global.PresentUnit; i++) {
            unit[i].AnimeFlg = 0;
            unit[i].targetUnit = -1;
            if (unit[i].side == side) {
                unit[i].moveFlg = true;
            }
        }
    }

    /*** フリート内捜索順設定
     *
     * @param fleetindex フリート番号
     * @return 設定したUnit数
     */
    public int SearchLevelSet(int fleetindex) {
        int index = 0;
        for (int i = 0; i < Global.PresentUnit; i++) {
            if (unit[i].life) {
                if (unit[i].fleet == fleetindex &&
                        unit[i].SearchFlg == 0) {
                    unit[i].SearchFlg++;
                    index++;
                }
            }
        }
        return index;
    }

    /*** フリートReturn設定
     *
     * @param fleetindex フリート番号
     * @return 該当Unit、無ければ-1
     */
    public int SearchLevelRtn(int fleetindex) {
        for (int i = 0; i < Global.PresentUnit; i++) {
            if (unit[i].life) {
                if (unit[i].fleet == fleetindex &&
                        unit[i].AnimeFlg > 0) {
                    unit[i].AnimeFlg--;
                    return i;
                }
            }
        }
        return -1;
    }

    /*** フリート内ヘリ搭載Unit数
     *
     * @param fleetindex フリート番号
     * @return ヘリ搭載Unit数
     */
    public int SearchHeliRtn(int fleetindex) {
        int Heli = 0;
        for (int i = 0; i < Global.PresentUnit; i++) {
            if (unit[i].life) {
                if (unit[i].fleet == fleetindex &&
                        unit[i].Heli > 0) {
                    Heli++;
                }
            }
        }
        return Heli;
    }

    public void ToastShow(final String s) {
        Global.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(Global.mainActivity, s, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    private void fetchAssets() {
        assets = Global.mainActivity.getResources().getAssets();
    }

    /**
     * 航空機画像座標の設定。
     *
     */
    private void setPlaneGraphics() {
        int maxData = Global.MAX_UNIT;
        try {
            for (int i = 0; i < maxData; i++) {
                planeBaseUnit[i].graphic_x = Float.parseFloat(data[i][5]);// 画像のＸ座標
                planeBaseUnit[i].graphic_y = Float.parseFloat(data[i][6]);// 画像のＹ座標
                planeBaseUnit[i].graphic_w = Float.parseFloat(data[i][7]);
                planeBaseUnit[i].graphic_h = Float.parseFloat(data[i][8]);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 画像座標の設定。
     *
     */
    private void setGraphics() {
        int maxData = Global.MAX_UNIT;
        try {
            for (int i = 0; i < maxData; i++) {
                punit[i].graphic_x = Float.parseFloat(data[i][5]);// 画像のＸ座標
                punit[i].graphic_y = Float.parseFloat(data[i][6]);// 画像のＹ座標
                punit[i].graphic_w = Float.parseFloat(data[i][7]);
                punit[i].graphic_h = Float.parseFloat(data[i][8]);
                punit[i].graphic_page = Integer.parseInt(data[i][3]);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 船舶データのセット。
     *
     */
    private void setShipData() {
        int maxData = Global.MAX_UNIT;
        try {
            for (int i = 0; i < maxData; i++) {
                punit[i].number = Integer.parseInt(data[i][0]);
                punit[i].read_num = Integer.parseInt(data[i][1]);
                punit[i].chara_num = Integer.parseInt(data[i][2]);
                punit[i].reserve_num = Integer.parseInt(data[i][3]);
                punit[i].Side = data[i][4];

                punit[i].name = data[i][5];
                punit[i].ShipName = data[i][6];
                punit[i].ShipClass = data[i][7];
                punit[i].x = Integer.parseInt(data[i][8]);
                punit[i].y = Integer.parseInt(data[i][9]);
                punit[i].Type = Integer.parseInt(data[i][10]);
                punit[i].Attack = Integer.parseInt(data[i][11]);
                punit[i].ManAttack = Integer.parseInt(data[i][12]);
                punit[i].Move = Integer.parseInt(data[i][13]);
                punit[i].Range = Integer.parseInt(data[i][13]);
                punit[i].AttackRange = Integer.parseInt(data[i][14]);
                punit[i].MoveVector[0] = Integer.parseInt(data[i][15]);
                punit[i].MoveVector[1] = Integer.parseInt(data[i][16]);
                punit[i].MoveVector[2] = Integer.parseInt(data[i][17]);
                punit[i].MoveVector[3] = Integer.parseInt(data[i][18]);
                punit[i].MoveVector[4] = Integer.parseInt(data[i][19]);
                punit[i].MoveVector[5] = Integer.parseInt(data[i][20]);
                punit[i].MoveVector[6] = Integer.parseInt(data[i][21]);
                punit[i].Vector = Integer.parseInt(data[i][22]);    // 向き
                punit[i].step = Integer.parseInt(data[i][23]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * アセットのCSVファイルを読み込み、data に格納する。
     *
     * @param filename ファイル名
     * @param type     0: 船舶データ, 1: 画像データ
     */
    public void readData(String filename, int type) {
        int i, j;
        for (i = 0; i < Global.MAX_UNIT; i++) {
            for (j = 0; j < 29; j++) {
                try {
                    data[i][j] = "";
                } catch (Exception e) {
                    break;
                }
            }
        }

        InputStream in = null;
        BufferedReader br = null;
        String str;
        String text = "読み込み失敗";
        try {
            fetchAssets();
            in = assets.open(filename);
            br = new BufferedReader(new InputStreamReader(in));
            StringBuilder strs = new StringBuilder();
            while ((str = br.readLine()) != null) {
                strs.append(str);
            }
            br.close();
            text = strs.toString();
        } catch (Exception e) {
        }
        StringTokenizer st = new StringTokenizer(text, ",");
        if (type == 0) {
            for (i = 0; i < Global.MAX_UNIT; i++) {
                for (j = 0; j < Global.MAX_NUM; j++) {
                    try {
                        data[i][j] = st.nextToken();
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        } else if (type == 1) {
            for (i = 0; i < Global.MAX_UNIT; i++) {
                for (j = 0; j < 9; j++) {
                    try {
                        data[i][j] = st.nextToken();
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * シナリオのセットアップ。
     *
     */
    public void setUpSinario() {
        Global.Epoc = 0;
        punit = new PUnit[Global.MAX_UNIT];
        for (int i = 0; i < punit.length; i++) {
            punit[i] = new PUnit();
        }


        unit = new PUnit[Global.MAX_UNIT];
        for (int i = 0; i < unit.length; i++) {
            unit[i] = new PUnit();
            unit[i].life = false;
        }

        planeBaseUnit = new PUnit[Global.MAX_UNIT];
        for (int i = 0; i < planeBaseUnit.length; i++) {
            planeBaseUnit[i] = new PUnit();
        }

        planeunit = new PUnit[Global.MAX_UNIT];
        for (int i = 0; i < planeunit.length; i++) {
            planeunit[i] = new PUnit();
        }

        sideUnit = new PUnit[Global.MAX_UNIT];
        for (int i = 0; i < sideUnit.length; i++) {
            sideUnit[i] = new PUnit();
        }
        sideUnit[1].graphic_x = 0.0f;
        sideUnit[1].graphic_y = 0.0f;
        sideUnit[1].graphic_w = 0.2f;
        sideUnit[1].graphic_h = 0.2f;

        sideUnit[0].graphic_x = 0.2f;
        sideUnit[0].graphic_y = 0.0f;
        sideUnit[0].graphic_w = 0.2f;
        sideUnit[0].graphic_h = 0.2f;

        switch (Global.Scinario) {
            case 0:
                readData("unit1.csv", 0);
                setShipData();
                readData("unit_g1.csv", 1);
                setGraphics();
                break;
            case 1:
                readData("unit2.csv", 0);
                setShipData();
                readData("unit_g2.csv", 1);
                setGraphics();
                break;
            case 2:
                readData("unit3.csv", 0);
                setShipData();
                readData("unit_g3.csv", 1);
                setGraphics();
                break;
            case 3:
                readData("unit4.csv", 0);
                setShipData();
                readData("unit_g4.csv", 1);
                setGraphics();
                break;
            case 4:
                readData("unit5.csv", 0);
                setShipData();
                readData("unit_g5.csv", 1);
                setGraphics();
                break;
            case 5:
                readData("unit6.csv", 0);
                setShipData();
                readData("unit_g6.csv", 1);
                setGraphics();
                break;
            default:
                break;
            case 10:
                readData("unit.csv", 0);
                setShipData();
                readData("unit_g.csv", 1);
                setGraphics();
                break;

        }

        Global.PresentFleet = 0;
        Global.PresentUnit = 0;
        Global.PresentPUnit = 0;
        Global.gCurrentFleet = -1;
        for (int i = 0; i < Global.MAX_UNIT; i++) {

            if (punit[i].number > 0) {
                int j = Global.PresentUnit;

                unit[j].fleet = -1;
                unit[j].graphic_page = punit[i].graphic_page;
                unit[j].number = punit[i].number;
                unit[j].read_num = punit[i].read_num;
                unit[j].chara_num = punit[i].chara_num;
                unit[j].reserve_num = punit[i].reserve_num;
                unit[j].Epoc = punit[i].Epoc;
                unit[j].Side = punit[i].Side;
                if (unit[j].Side.equals("日本")) {
                    unit[j].side = 0;
                }
                if (unit[j].Side.equals("米国")) {
                    unit[j].side = 1;
                }


                unit[j].fleet = punit[i].fleet;
                unit[j].Area = punit[i].Area;
                unit[j].ShipName = punit[i].ShipName;
                unit[j].AirCraft = punit[i].AirCraft;
                unit[j].Heli = punit[i].Heli;
                unit[j].Search = punit[i].Search;
                unit[j].Attack = punit[i].Attack;
                unit[j].AttackType = punit[i].AttackType;
                unit[j].Range = punit[i].Range;
                unit[j].SSM_L = punit[i].SSM_L;
                unit[j].SSM_S = punit[i].SSM_S;
                unit[j].SAM_L = punit[i].SAM_L;
                unit[j].SAM_S = punit[i].SAM_S;
                unit[j].PD = punit[i].PD;
                unit[j].GUN = punit[i].GUN;
                unit[j].ASW = punit[i].ASW;

                unit[j].x = punit[i].x;
                unit[j].y = punit[i].y;
                unit[j].XY.x = unit[j].x;
                unit[j].XY.y = unit[j].y;
                unit[j].PXY.x = unit[j].x;
                unit[j].PXY.y = unit[j].y;

                unit[j].Type = punit[i].Type;
                unit[j].Attack = punit[i].Attack;
                unit[j].ManAttack = punit[i].ManAttack;
                unit[j].Move = punit[i].Move;
                unit[j].Range = punit[i].Range;
                unit[j].AttackRange = punit[i].AttackRange;
                unit[j].MoveVector[0] = punit[i].MoveVector[0];
                unit[j].MoveVector[1] = punit[i].MoveVector[1];
                unit[j].MoveVector[2] = punit[i].MoveVector[2];
                unit[j].MoveVector[3] = punit[i].MoveVector[3];
                unit[j].MoveVector[4] = punit[i].MoveVector[4];
                unit[j].MoveVector[5] = punit[i].MoveVector[5];
                unit[j].MoveVector[6] = punit[i].MoveVector[6];
                unit[j].Vector = punit[i].Vector;    // 向き
                unit[j].pastVector[0] = unit[j].Vector;    // 向き
                unit[j].pastVector[1] = unit[j].Vector;    // 向き
                unit[j].pastVector[2] = unit[j].Vector;    // 向き
                unit[j].pastVector[3] = unit[j].Vector;    // 向き
                unit[j].pastXY[0] = new Point(unit[j].x, unit[j].y);    // 移動交点
                unit[j].pastXY[1] = new Point(unit[j].x, unit[j].y);    // 移動交点
                unit[j].pastXY[2] = new Point(unit[j].x, unit[j].y);    // 移動交点
                unit[j].pastXY[3] = new Point(unit[j].x, unit[j].y);    // 移動交点
                unit[j].GunState = 0;
                unit[j].GunTarget = -1;
                unit[j].ThinkMode = 0;
                unit[j].graphic_x2 = sideUnit[unit[j].side].graphic_x;// 画像のＸ座標
                unit[j].graphic_y2 = sideUnit[unit[j].side].graphic_y;// 画像のＹ座標
                unit[j].graphic_w2 = sideUnit[unit[j].side].graphic_w;
                unit[j].graphic_h2 = sideUnit[unit[j].side].graphic_h;


                unit[j].name = punit[i].name;
                unit[j].maxEpoc = 20;
                if (unit[j].name.equals("インドミタブル")) {
                    unit[j].maxEpoc = unit[j].Epoc;
                }
                if (unit[j].name.equals("フォーミダブル")) {
                    unit[j].maxEpoc = unit[j].Epoc;
                }
                unit[j].ShipClass = punit[i].ShipClass;
                if (unit[j].ShipClass.equals("BB")) {
                    unit[j].ShipType = 0;
                } else if (unit[j].ShipClass.equals("BC")) {
                    unit[j].ShipType = 1;
                } else if (unit[j].ShipClass.equals("CV")) {
                    unit[j].ShipType = 2;
                } else if (unit[j].ShipClass.equals("DDH")) {
                    unit[j].ShipType = 3;
                } else if (unit[j].ShipClass.equals("DDGI")) {
                    unit[j].ShipType = 4;
                } else if (unit[j].ShipClass.equals("DDG")) {
                    unit[j].ShipType = 5;
                } else if (unit[j].ShipClass.equals("DD")) {
                    unit[j].ShipType = 6;
                } else if (unit[j].ShipClass.equals("FFG")) {
                    unit[j].ShipType = 7;
                } else if (unit[j].ShipClass.equals("FF")) {
                    unit[j].ShipType = 8;
                } else if (unit[j].ShipClass.equals("SS")) {
                    unit[j].ShipType = 9;
                } else if (unit[j].ShipClass.equals("SSN")) {
                    unit[j].ShipType = 10;
                } else if (unit[j].ShipClass.equals("PF")) {
                    unit[j].ShipType = 11;
                } else if (unit[j].ShipClass.equals("ASW")) {
                    unit[j].ShipType = 12;
                } else if (unit[j].ShipClass.equals("DV")) {
                    unit[j].ShipType = 13;
                } else if (unit[j].ShipClass.equals("LHA")) {
                    unit[j].ShipType = 14;
                }

                unit[j].step = punit[i].step;
                unit[j].maxStep = punit[i].step;
                unit[j].state = punit[i].step;
                unit[j].graphic_x = punit[i].graphic_x;// 画像のＸ座標
                unit[j].graphic_y = punit[i].graphic_y;// 画像のＹ座標
                unit[j].graphic_w = punit[i].graphic_w;
                unit[j].graphic_h = punit[i].graphic_h;
                unit[j].buttonFlg = false;
                unit[j].life = true;

                Global.PresentUnit++;
            }

        }
        for (int i = 0; i < Global.MAX_UNIT; i++) {

            if (planeBaseUnit[i].number > 0) {
                if (planeBaseUnit[i].Epoc <= Global.Epoc) {
                    int j = Global.PresentPUnit;
                    planeunit[j].number = planeBaseUnit[i].number;
                    planeunit[j].read_num = planeBaseUnit[i].read_num;
                    planeunit[j].chara_num = planeBaseUnit[i].chara_num;
                    planeunit[j].reserve_num = planeBaseUnit[i].reserve_num;
                    planeunit[j].Epoc = planeBaseUnit[i].Epoc;
                    planeunit[j].name = planeBaseUnit[i].name;
                    planeunit[j].ShipClass = planeBaseUnit[i].ShipClass;
                    planeunit[j].step = planeBaseUnit[i].step;
                    planeunit[j].state = planeBaseUnit[i].state;
                    planeunit[j].graphic_x = planeBaseUnit[i].graphic_x;// 画像のＸ座標
                    planeunit[j].graphic_y = planeBaseUnit[i].graphic_y;// 画像のＹ座標
                    planeunit[j].graphic_w = planeBaseUnit[i].graphic_w;
                    planeunit[j].graphic_h = planeBaseUnit[i].graphic_h;
                    planeunit[j].buttonFlg = false;
                    Global.PresentPUnit++;
                }
            }

        }
    }

    
    // Hex distance between two positions
    public int CalcKyori(Point A1,Point B1){
       int ax,ay,rt;
        ax = Math.abs(A1.y - B1.y);
        ay = Math.abs(A1.x - B1.x);
        if (ax < ay){
            rt = ay;
        } else{
            rt = (ax+ay)/2;
        }
        return rt;
    }    
    
    // Picks the player unit with the lowest rank as the target of the unit at index
    public void PlayerTargetCheck(PUnit[] Piece,int index){

        int hirank = 100000;
        int PIndex = 0;
        Xandy[] PlayerTarget = new Xandy[Global.PresentUnit];
        for(int i = 0; i < Global.PresentUnit; i++ ){
            PlayerTarget[i] = new Xandy();
        }
        for(int i = 0; i < Global.PresentUnit; i++ ){
            if(Piece[i].life == true){
                if(Piece[i].side == Global.PlayerSide){
                    if(CalcKyori(new Point(Piece[i].x ,Piece[i].y),new Point(Piece[index].x ,Piece[index].y))<32){
                        PlayerTarget[PIndex].rank = (CalcKyori(new Point(Piece[i].x,Piece[i].y),new Point(Piece[index].x,Piece[index].y))*4+Piece[i].step*50 - Piece[i].step);
                        PlayerTarget[PIndex].x = Piece[i].x;
                        PlayerTarget[PIndex].y = Piece[i].y;
                        if(hirank > PlayerTarget[PIndex].rank){
                            hirank = PlayerTarget[PIndex].rank;
                        }
                        PIndex++;
                    }
                }
            }
        }

        if(PIndex == 0){
            Piece[index].UnitTargetPos = new Point(Piece[index].x,Piece[index].y);
        } else {
            for(int i = 0; i < PIndex; i++){
                if(PlayerTarget[i].rank == hirank){
                    Piece[index].UnitTargetPos = new Point(PlayerTarget[i].x,PlayerTarget[i].y);
                    break;
                }
            }
        }

    }
    
    // Movement cost of one hex step (fixed)
    public int MoveSum(int px,int py,int AType,int vec){
        return 2;
    }

    // Follows the direction digits in s from (x,y) while movement points remain
    public Point[] MKiseki(int x,int y,int Move, int AType,String s){
        int move ;
        int len,px,py;
        Point pxy[] = new Point[20];
        for(int i = 0;i < 20; i++){
            pxy[i] = new Point(-1,-1);
        }
        len = s.length();
        move = Move;
        px = x;
        py = y;
        if(len > 0){
            for(int i=0;i<len;i++){
                String Vec = String.valueOf(s.charAt(i));
                Point pos = new Point();
                int j = Integer.valueOf(Vec);
                NextHexCheckSub(px,py,j,pos);
                if((move - MoveSum(pos.x,pos.y,AType,j)) > 0) {
                    px = pos.x;
                    py = pos.y;
                    pxy[i].x = px;
                    pxy[i].y = py;
                    move = move - MoveSum(px,py,AType,j);
                } else{
                    return pxy;
                }

            }
        }
        return pxy;

    }

    // Stores the indexes of living units at (x,y) in stack and returns their count
    public int UnitCheck(PUnit[] UnitPos,int x,int y,int[] stack){
        int count = 0;
        for(int i = 0;i < Global.PresentUnit; i++ ){
            if(UnitPos[i].life == true){
                if(UnitPos[i].x == x && UnitPos[i].y == y){
                    stack[count] = i;
                    count++;
                }
            }
        }
        return count;
    }
    
    // Rank bonus for opposing units on the front and front-side hexes
    public int WingCheck(PUnit[] UnitPos,int x,int y,int ASide){
        int[] WingVec = new int[7];
        int dWingRank = 0;
        int[] stack = new int[20];

        for(int i = 0; i <= 6; i++){
            WingVec[i] = 0;
        }
        for(int i = 6; i >= 1; i--){
            Point pos =new Point(0,0);
            NextHexCheckSub(x,y,i,pos);
            int x1 = pos.x;
            int y1 = pos.y;
            int count = UnitCheck(UnitPos,x1,y1,stack);
            int l = 0;
            if(count > 0 && UnitPos[stack[l]].life && UnitPos[stack[l]].side != ASide){
                if(i == 6 || i == 1 || i == 2){
                    switch(i){
                        case 6:WingVec[i] = 5 +2;
                            break;
                        case 1:WingVec[i] = 20;
                            break;
                        case 2:WingVec[i] = 5;
                            break;
                        case 3:WingVec[i] = 2;
                            break;
                        case 4:WingVec[i] = -2;
                            break;
                        case 5:WingVec[i] = 2;
                            break;
                    }
                }
            }
        }
        for(int i = 1; i <= 6; i++){
            dWingRank =  dWingRank + WingVec[i];
        }
        return dWingRank;
    }
    
    // Rank bonus for surrounding opposing units
    public int PocketCheck(PUnit[] UnitPos, int x, int y, int ASide){
        int PlayerPowerG,PlayerPowerB,ComPowerG,ComPowerB;
        boolean[] Pocket = new boolean[7];
        int[] stack = new int[20];
        int[] stack2 = new int[20];
        int DIndex=0,x2 = 0,y2 = 0,x1 = 0,y1 = 0,k,m1,l,j,DSide;
        int dPocketRank;

        dPocketRank = 0;
        for(int i = 1; i <= 6; i++){
            Pocket[i] = false;
        }

        for(int i = 1; i <= 6; i++){
            int count = 0;
            for(int m = 1; m <= 6; m++){
                Pocket[m] = false;
            }
            PlayerPowerG =0;
            PlayerPowerB =0;
            ComPowerG =0;
            ComPowerB =0;
            Point pos =new Point(0,0);
            NextHexCheckSub(x,y,i,pos);
            x1 = pos.x;
            y1 = pos.y;
            count = UnitCheck(UnitPos,x1,y1,stack);
            l = 0;
            if(count > 0 && UnitPos[stack[l]].life && UnitPos[stack[l]].side != ASide){
                for(int m = 0;m <= count-1; m++){
                    PlayerPowerG = PlayerPowerG + UnitPos[stack[m]].Attack;
                    PlayerPowerB = PlayerPowerB + UnitPos[stack[m]].ManAttack;

                    for(j = 1; j <= 6; j++){
                        Point pos1 =new Point(0,0);
                        NextHexCheckSub(x1,y1,j,pos1);
                        x2 = pos1.x;
                        y2 = pos1.y;
                        int count2 = UnitCheck(UnitPos,x2,y2,stack2);
                        if(x2 == x && y2 == y) {
                            if (j == 1) {
                                Pocket[6] = true;
                            } else {
                                Pocket[j - 1] = true;
                            }
                            Pocket[j] = true;
                            if (j == 6) {
                                Pocket[1] = true;
                            } else {
                                Pocket[j + 1] = true;
                            }
                            for (m1 = 0; m1 <= count2 - 1; m1++) {
                                ComPowerG = ComPowerG + UnitPos[stack2[m1]].Attack;
                                ComPowerB = ComPowerB + UnitPos[stack2[m1]].ManAttack;
                            }

                            count2 = UnitCheck(UnitPos, x2, y2, stack2);
                            l = 0;
                            if (count2 > 0 && UnitPos[stack2[l]].life) {
                                DSide = UnitPos[stack2[0]].side;
                                if(DSide == ASide) {
                                    if (j == 1) {
                                        Pocket[6] = true;
                                    } else {
                                        Pocket[j - 1] = true;
                                    }
                                    Pocket[j] = true;
                                    if (j == 6) {
                                        Pocket[1] = true;
                                    } else {
                                        Pocket[j + 1] = true;
                                    }
                                    for (m1 = 0; m1 <= count2 - 1; m1++) {
                                        ComPowerG = ComPowerG + UnitPos[stack2[m1]].Attack;
                                        ComPowerB = ComPowerB + UnitPos[stack2[m1]].ManAttack;
                                    }

                                    if ((PlayerPowerG + PlayerPowerB) != 0) {
                                        if ((ComPowerG + ComPowerB) / (PlayerPowerG + PlayerPowerB) > 10) {
                                            DIndex = DIndex - 3;
                                        }
                                    }
                                    if ((PlayerPowerG + PlayerPowerB) == 0) {
                                        if ((ComPowerG + ComPowerB) > 10) {
                                            DIndex = DIndex - 3;
                                        }
                                    }
                                }
                                // Bonus only when all six sides are covered
                                k = 1;
                                // Adds 7 only when Pocket[1] through Pocket[6] are all true; the
                                // loop stops at the first false side.
                                while (k <= 6 && Pocket[k]) {
                                    if (k == 6 && Pocket[k]) {
                                        dPocketRank += 7;
                                    }
                                    k++;
                                }
                            }

                        }
                    }
                }
            }
        }
        return dPocketRank;
    }
    
    // Rank from the number of opposing units on the adjacent hexes
    public int SideSpace(PUnit[] UnitPos,int x, int y,int ASide){
        int[] stack = new int[20];
        int wcount = 0,dSideSpaceRank;
        for(int i = 1; i <= 6; i++){
            Point pos =new Point(0,0);
            NextHexCheckSub(x, y, i, pos);
            int x1 = pos.x;
            int y1 = pos.y;
            int count = UnitCheck(UnitPos,x1,y1,stack);
            int l = 0;
            if( count > 0 && UnitPos[stack[l]].life && UnitPos[stack[l]].side != ASide) {
                wcount = wcount + 1;
            }
        }
        if(wcount == 0){
            dSideSpaceRank = 0;
        } else{
            dSideSpaceRank = 10-(wcount*2);
        }
        return dSideSpaceRank;
    }
    
    // Returns 50 when an enemy-side unit is adjacent to the unit at index
    public int Rinsetu(PUnit[] UnitPos,int index){
        int dUnitRanpos;
        dUnitRanpos = 0;
        for(int i = 0; i < Global.PresentUnit; i++ ){
            if(UnitPos[i].life == true && i != index){
                if(UnitPos[i].side == Global.EnemySide){
                    if(CalcKyori(new Point(UnitPos[i].x ,UnitPos[i].y),new Point(UnitPos[index].x ,UnitPos[index].y)) ==1){
                        dUnitRanpos = 50;
                        break;
                    }
                }
            }
        }
        return dUnitRanpos;
    }
    // Weapon choice: -1 none, 0 main attack, 1 ManAttack
    public int EWeaponSelect(PUnit[] UnitPos,int eIndex){
        int Wtype;
        Wtype=-1;
        if(UnitPos[eIndex].Attack <= 0 && UnitPos[eIndex].ManAttack <= 0){
            Wtype=-1;
        } else{
            if(UnitPos[eIndex].Attack >= UnitPos[eIndex].ManAttack){
                Wtype=0;
            } else{
                Wtype=1;
            }
        }
        return Wtype;
    }
    // Shortest distance from (x,y) to a marked hex in MoveIndex (at most 50)
    public int VectorKyori(int x,int y){
        int rt,wx,wy,hirank;
        hirank = 50;
        for(wx = 0; wx<YOKO;wx++){
            for(wy = 0; wy<TATE;wy++){
                if(MoveIndex[wy][wx] > 0){
                    rt = CalcKyori(new Point(x, y),new Point(wx, wy));
                    if(rt < hirank){hirank = rt;}
                }
            }
        }
        return hirank;
     }
    // Chooses the facing of the enemy unit at eIndex
    public void EnemyVector(PUnit[] UnitPos,int eIndex){
        int  Vector,hirank,VSum1,Range,VSum,UIndex,UWtype,wtype;
        int[] stack = new int[20];
        int[] rank = new int[7];

        hirank = -1;

        Vector = UnitPos[eIndex].Vector;
        Range = 1;
        for(int i = 1; i <= 6; i++ ){
            rank[i] = -1;
        }
        for(int i = 1; i <= 6; i++ ){
            for(int x = 0; x < YOKO; x++ ){
                for(int y = 0; y < TATE; y++ ){
                    VSum = 0;
                    VSum1 = 0;
                    UIndex = UnitCheck(UnitPos,x,y,stack) > 0 ? stack[0] : -1;
                    wtype = EWeaponSelect(UnitPos,eIndex);
                    if(UIndex >= 0){
                        if(wtype == 0){
                            AttackCheck(eIndex,UnitPos[eIndex].x, UnitPos[eIndex].y,UnitPos[eIndex].Type,UnitPos[eIndex].AttackRange * Range,i);
                        } else if(wtype == 1){
                            AttackCheck(eIndex,UnitPos[eIndex].x, UnitPos[eIndex].y,2,1,i);
                        }
                        if(MoveIndex[y][x] > 0 ) {
                            if (Global.isDebug) {
                                Log.e("\u756a\u5175\u30bf\u30fc\u30b2\u30c3\u30c8", "\u30e0\u30fc\u30d6");
                            }
                            if (UnitPos[UIndex].life == true && UnitPos[UIndex].side == Global.PlayerSide) {
                                UWtype = EWeaponSelect(UnitPos, UIndex);
                                if (UWtype == 0) {
                                    AttackCheck(UIndex, UnitPos[UIndex].x, UnitPos[UIndex].y, UnitPos[UIndex].Type, UnitPos[UIndex].AttackRange * Range, UnitPos[UIndex].Vector);
                                } else if (UWtype == 1) {
                                    AttackCheck(UIndex, UnitPos[UIndex].x, UnitPos[UIndex].y, 2, 1, UnitPos[UIndex].Vector);
                                }
                                // Outside the player's attack area
                                if (MoveIndex[UnitPos[eIndex].y][UnitPos[eIndex].x] <= 0) {
                                    VSum = 10;
                                }
                                AttackCheck(eIndex, UnitPos[eIndex].x, UnitPos[eIndex].y, UnitPos[eIndex].Type, UnitPos[eIndex].AttackRange * Range, i);
                                if (MoveIndex[UnitPos[UIndex].y][UnitPos[UIndex].x] > 0) {
                                    VSum1 = VSum1 - (VectorKyori(UnitPos[UIndex].x, UnitPos[UIndex].y) * 10);
                                }
                                rank[i] = rank[i] + VSum + 5 + VSum1;

                                // Extra rank for the chosen target
                                if (x == UnitPos[eIndex].UnitTargetPos.x && y == UnitPos[eIndex].UnitTargetPos.y) {
                                    rank[i] = rank[i] + VSum + 15 + VSum1;
                                }
                                rank[i] = rank[i] + VSum + 5 + VSum1;

                            }
                        }
                    }
                }
            }

            if(rank[i] > hirank){
                hirank = rank[i];
            }
        }

        if(Global.isDebug) {
            Log.e("\u756a\u5175\u30bf\u30fc\u30b2\u30c3\u30c8","\u30e9\u30f3\u30af "+hirank);
        }
        for(int i = 1; i <= 6; i++ ){
            if(rank[i] == hirank ){
                if(rank[i] > -1){
                    Vector = i;
                }
            }
        }

            if(UnitPos[eIndex].Vector != Vector) {
                UnitPos[eIndex].Vector = Vector;
                if (Global.isDebug) {
                    Log.e("\u756a\u5175\u30bf\u30fc\u30b2\u30c3\u30c8", "\u65b9\u5411 " + UnitPos[eIndex].Vector);
                }
            }
            initMoveCheck();
    }
    
    // Chooses the destination hex of the enemy unit at eIndex
    public Point[] EnemyThink(PUnit[] UnitPos,int eIndex){

        int gaeru;

        PlayerTargetCheck(UnitPos,eIndex);
        gaeru=32767;
        Xandy[] ecango = new Xandy[500];
        for(int i = 0; i < 500; i++){
            ecango[i] = new Xandy();
            ecango[i].x = -1;
            ecango[i].y = -1;
            ecango[i].rank = 0;
        }

        // Mark reachable hexes in the current facing and its neighbouring directions
        int Vec = UnitPos[eIndex].Vector;
        for(int i = 1; i <= 6; i++){
            if(Vec == i + 1 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }
            if(Vec + 1 > 6 && i == 1 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }
            if(Vec == i - 1 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }

            if(Vec - 1 < 1 && i == 6 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }


            if(Vec == i ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }

        }
        int x0=0,y0=0;
        for(int y = 3; y < 29; y++){
            for(int x = 3; x < 29; x++){
                if(MoveIndex[y][x] > 0){
                    int d = CalcKyori(new Point(x,y), new Point(UnitPos[eIndex].x, UnitPos[eIndex].y));
                    if(d <=  (UnitPos[eIndex].Move / 2)){
                        int d2;
                        d = CalcKyori(new Point(x,y), new Point(UnitPos[eIndex].UnitTargetPos));
                        SearchUnit(UnitPos[eIndex].side, UnitPos[eIndex].UnitTargetPos.x,UnitPos[eIndex].UnitTargetPos.y);
                        d2 = Math.abs(d - ( 1 + (UnitPos[eIndex].AttackRange / 4)));
                        int k = unit[eIndex].Vector;

                        Point point = new Point(0,0);
                        for (int i=1; i <= 6; i++ ){

                            NextHexCheckSub(unit[eIndex].x,unit[eIndex].y,i,point);
                            if(point.x == unit[eIndex].x && point.y == unit[eIndex].y ){
                                k = i;
                                break;
                            }
                        }
                        if(unit[eIndex].Vector == k){
                            d2 = d2 - 4;
                        }
                        if(gaeru > d2){
                            gaeru = d2;
                            x0 = x;
                            y0 = y;
                        }
                    }
                }
            }
        }
        Point[] pos1 =new Point[20];
        for(int i = 0;i < 20; i++){
            pos1[i] = new Point(-1,-1);
        }
        if(gaeru != 32767){
            pos1[0].x = x0;
            pos1[0].y = y0;
            initMoveCheck();
        }else{
            // No hex to go to: the unit stays for the rest of the phase, so the phase can end.
            UnitPos[eIndex].MoveCount = 0;
        }

        return pos1;
    }

	public void EnemyThinking(PUnit[] UnitPos, int eIndex){
		int i, j, rank1;
		int ebanpei=0;
		int nomove=0;
		int[] stack = new int[Global.PresentUnit];
		Point Basepos=new Point(0,0);
		int KyoriRank=0;
		int ATarget;
		int per,hirank=600;
		int wtype;
		int mf1=0;

		PlayerTargetCheck(UnitPos, eIndex);

		Xandy[] ecango = new Xandy[500];
		for(i=0;i<500;i++){
			ecango[i]=new Xandy();
			ecango[i].x=-1;
			ecango[i].y=-1;
			ecango[i].rank=0;
		}
		MoveCheck(eIndex,UnitPos[eIndex].x, UnitPos[eIndex].y,UnitPos[eIndex].Type, UnitPos[eIndex].Move*2);

		for(i=0;i<YOKO;i++){
			for(j=0;j<TATE;j++){
				ATarget = UnitCheck(UnitPos, i, j, stack);
				if(ATarget < 1){
					if(mvrec[j][i].length()>0){
						UnitCheck(UnitPos, i, j, stack);
						ebanpei=ebanpei+1;
						ecango[ebanpei].x=i;
						ecango[ebanpei].y=j;
						ecango[ebanpei].rank = UnitPos[eIndex].Move - MoveIndex[j][i];
					}
				}
			}
		}

		per = CalcKyori(UnitPos[eIndex].UnitTargetPos, new Point(UnitPos[eIndex].x, UnitPos[eIndex].y));
			if(UnitPos[eIndex].ThinkMode ==2 && per > 10) {
				nomove=1;
			}
			if(UnitPos[eIndex].ThinkMode ==3 && (per > 3 && mf1==0)) {
				nomove=1;
			}
			if(UnitPos[eIndex].ThinkMode ==5 && per > 10) {
				nomove=1;
			}
		if(nomove!=1){
					if(UnitPos[eIndex].ThinkMode <=2) {
						hirank = 600;
						if (UnitPos[eIndex].x == UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].x
								&& UnitPos[eIndex].y == UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].y) {
							if (UnitPos[eIndex].CountHex <= UnitPos[eIndex].MaxCountHex) {
								UnitPos[eIndex].CountHex++;
							}
						}
						for (i = 1; i <= ebanpei; i++) {
							Basepos.x = UnitPos[eIndex].UnitTargetPos.x;
							Basepos.y = UnitPos[eIndex].UnitTargetPos.y;
							ATarget = UnitCheck(UnitPos, Basepos.x, Basepos.y, stack);
							if (ATarget != 0) {
								ATarget = stack[0];
							}
							ATarget = UnitCheck(UnitPos, Basepos.x, Basepos.y, stack);
							if (ATarget != 0) {
								ATarget = stack[0];
							}
							KyoriRank=0;
								if(UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].x != -1 &&
										UnitPos[eIndex].CountHex< UnitPos[eIndex].MaxCountHex){
									if(UnitPos[eIndex].MaxCountHex > 0){
										KyoriRank = CalcKyori(new Point(ecango[i].x, ecango[i].y),
												UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex]);
									}
								}
									if(CalcKyori(new Point(ecango[i].x, ecango[i].y),
											new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)
									) <= UnitPos[eIndex].AttackRange){
										ecango[i].rank = -(CalcKyori(new Point(ecango[i].x, ecango[i].y),
												new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) - 2 ) * 10;

									}
									ecango[i].rank -= PocketCheck(UnitPos, ecango[i].x, ecango[i].y,Global.EnemySide);
									ecango[i].rank -= SideSpace(UnitPos, ecango[i].x, ecango[i].y,Global.EnemySide);
									ecango[i].rank -= WingCheck(UnitPos, ecango[i].x, ecango[i].y,Global.EnemySide);

									rank1=CalcKyori(new Point(ecango[i].x, ecango[i].y), UnitPos[eIndex].UnitTargetPos);
									ecango[i].rank += Rinsetu(UnitPos,eIndex);
									ecango[i].rank += rank1 * 6;
									ecango[i].rank += KyoriRank * 10;
									if(hirank > ecango[i].rank){
										hirank = ecango[i].rank;
									}
						}
					}
						//-------------------------------------
						//砲撃地点思考・距離を取る
						//-------------------------------------
						if(UnitPos[eIndex].ThinkMode == 3){
							hirank = 600;
							for(i=1;i<=ebanpei;i++){
								ATarget = UnitCheck(UnitPos, UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y, stack);
								if(ATarget == 0){
									ATarget = -1;
								}else{
									ATarget = stack[0];
								}
								if(ATarget != -1 && ATarget != eIndex){
									wtype=EWeaponSelect(UnitPos, eIndex);
									if(wtype != -1){
										if(CalcKyori(new Point(ecango[i].x, ecango[i].y), new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) <= 2){
											ecango[i].rank = -(CalcKyori(new Point(ecango[i].x, ecango[i].y),
													new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) - 2 ) * 10;
											if(CalcKyori(new Point(ecango[i].x, ecango[i].y), new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) < 0){
												ecango[i].rank = -CalcKyori(new Point(ecango[i].x, ecango[i].y),
														new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) * 10;
											}
										}
									}
									ATarget = UnitCheck(UnitPos, UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y, stack);

									if (UnitPos[eIndex].x == UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].x
											&& UnitPos[eIndex].y == UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].y) {
										if (UnitPos[eIndex].CountHex < UnitPos[eIndex].MaxCountHex) {
											UnitPos[eIndex].CountHex ++;
										}
										if(UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].x != -1) {
											if(UnitPos[eIndex].CountHex <= UnitPos[eIndex].MaxCountHex) {
												CalcKyori(new Point(ecango[i].x, ecango[i].y), UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex]);
											}
											rank1=CalcKyori(new Point(ecango[i].x, ecango[i].y), UnitPos[eIndex].UnitTargetPos);
											ecango[i].rank =0;
											initMoveCheck();
											if(hirank > ecango[i].rank){
												hirank = ecango[i].rank;
											}
										}
									}
								}
							}
						}
							//-------------------------------------
							//S時思考・護衛地点思考
							//-------------------------------------
							if(UnitPos[eIndex].ThinkMode == 4){
								hirank = 600;
								for(i=1;i<=ebanpei;i++){
									rank1=CalcKyori(new Point(ecango[i].x, ecango[i].y), UnitPos[eIndex].UnitTargetPos);
									ATarget = UnitCheck(UnitPos, UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y, stack);
									if(ATarget == 0){
										ATarget = -1;
									}else{
										ATarget = stack[0];
									}
									if(ATarget != -1 && ATarget != eIndex){
										wtype=EWeaponSelect(UnitPos, eIndex);
										int Max =2; //reserv
										if(CalcKyori(new Point(ecango[i].x, ecango[i].y),
												new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) <= Max ){
											ecango[i].rank = -CalcKyori(new Point(ecango[i].x, ecango[i].y),
													new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) * 5;
										}
										if(wtype != -1){
											if(CalcKyori(new Point(ecango[i].x, ecango[i].y), new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) <= UnitPos[eIndex].AttackRange){
												if(CalcKyori(new Point(ecango[i].x, ecango[i].y), new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) >= 0){
													ecango[i].rank = -(CalcKyori(new Point(ecango[i].x, ecango[i].y),
															new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) - 2 ) * 10;
													if(CalcKyori(new Point(ecango[i].x, ecango[i].y), new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) < 0){
														ecango[i].rank = -CalcKyori(new Point(ecango[i].x, ecango[i].y),
																new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) * 10;
													}
												}
											}
										}
										//攻撃思考
										int UIndex;
										UIndex = UnitCheck(UnitPos, UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y, stack);
										if(UIndex == 0){
											UIndex = -1;
										}else{
											UIndex = stack[0];
										}
										if (UIndex != -1){
											if(UnitPos[UIndex].life && UnitPos[UIndex].side==Global.PlayerSide){
												EWeaponSelect(UnitPos, UIndex);
												AttackCheck(UIndex, UnitPos[UIndex].x, UnitPos[UIndex].y,
														UnitPos[UIndex].Type, UnitPos[UIndex].AttackRange, UnitPos[UIndex].Vector);
												if(MoveIndex[ecango[i].y][ecango[i].x] > 0){
													ecango[i].rank+=100;
												}
											}
										}

										//被攻撃思考

										ecango[i].rank += 0;


										ecango[i].rank += rank1 * 0;

										if(hirank > ecango[i].rank){
											hirank = ecango[i].rank;
										}
									}
								}
							}
		}
		for(i=1;i<=ebanpei;i++){
			if(ecango[i].rank==hirank){
				break;
			}
		}
		// The best candidate becomes the unit's destination.
		if(i<=ebanpei){
			UnitPos[eIndex].fpoint[0].x=ecango[i].x;
			UnitPos[eIndex].fpoint[0].y=ecango[i].y;
		}
		initMoveCheck();
	}

	// Touch Function-----------------------------------
	public void initTouch(){
		Global.mGameX=-1000;
		Global.mGameY=-1000;
		Global.mHexX=-1000;
		Global.mHexY=-1000;
	}

	public void VectorKey(GL10 gl){
		if(MyGameThread.Button==17){
			GraphicUtil.drawTexture(gl,-0.78f,-0.5f,0.4f,0.4f,LeftTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
		}else if(MyGameThread.Button==-1){
			GraphicUtil.drawTexture(gl,-0.78f,-0.5f,0.4f,0.4f,LeftTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}else if(MyGameThread.Button==21){
			GraphicUtil.drawTexture(gl,-0.78f,-0.5f,0.4f,0.4f,LeftTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
			MyGameThread.BtnTouchedUp();
			Global.mapX+=0.5f;
		}else{
			GraphicUtil.drawTexture(gl,-0.78f,-0.5f,0.4f,0.4f,LeftTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}
		if(MyGameThread.Button==18 ){
			GraphicUtil.drawTexture(gl,0.5f,-0.5f,0.38f,0.4f,RightTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
		}else if(MyGameThread.Button==-1){
			GraphicUtil.drawTexture(gl,0.5f,-0.5f,0.38f,0.4f,RightTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}else if(MyGameThread.Button==22){
			GraphicUtil.drawTexture(gl,0.5f,-0.5f,0.38f,0.4f,RightTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
			MyGameThread.BtnTouchedUp();
			Global.mapX-=0.5f;
		}else{
			GraphicUtil.drawTexture(gl,0.5f,-0.5f,0.38f,0.4f,RightTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}
		if(MyGameThread.Button==16 ){
			GraphicUtil.drawTexture(gl,0.85f,-0.5f,0.4f,0.4f,DownTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
		}else if(MyGameThread.Button==-1){
			GraphicUtil.drawTexture(gl,0.85f,-0.5f,0.4f,0.4f,DownTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}else if(MyGameThread.Button==20){
			GraphicUtil.drawTexture(gl,0.85f,-0.5f,0.4f,0.4f,DownTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
			MyGameThread.BtnTouchedUp();
			Global.mapY+=0.5f;
		}else{
			GraphicUtil.drawTexture(gl,0.85f,-0.5f,0.4f,0.4f,DownTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}
		if(MyGameThread.Button==15 ){
			GraphicUtil.drawTexture(gl,0.85f,0.7f,0.4f,0.4f,UpTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
		}else if(MyGameThread.Button==-1){
			GraphicUtil.drawTexture(gl,0.85f,0.7f,0.4f,0.4f,UpTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}else if(MyGameThread.Button==19){
			GraphicUtil.drawTexture(gl,0.85f,0.7f,0.4f,0.4f,UpTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
			MyGameThread.BtnTouchedUp();
			Global.mapY-=0.5f;
		}else{
			GraphicUtil.drawTexture(gl,0.85f,0.7f,0.4f,0.4f,UpTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}
	}
	public int finishCheck(){
		int finishFlg=-1;	//継続
		int i;
		int PMax=0,EMax=0;
		for(i=0;i<Global.PresentUnit;i++){
			if(unit[i].life == true &&
					unit[i].side==Global.PlayerSide){
				PMax++;
			}
		}
		for(i=0;i<Global.PresentUnit;i++){
			if(unit[i].life == true && unit[i].side==Global.EnemySide){
				EMax++;
			}
		}
		//味方全滅＝相手勝利
		if( PMax <= 0 && EMax>0){
			finishFlg=1;
		}
		//敵全滅＝味方勝利
		if(EMax<=0 && PMax > 0) {
			finishFlg=2;
		}
		//引き分け
		if(EMax<=0 && PMax<=0){
			finishFlg=1;
		}
		return finishFlg;
	}


public void renderMain(GL10 gl)
{
	synchronized (mGameThread)
	{
		if(Global.isDebug) {
			Log.e("艦隊ターゲット", "艦隊 " + Global.gCurrentFleet);
			Log.e("艦隊ターゲット", "ゲーム状態 " + mGameThread.gGameState);
		}
		// バックバッファをクリア
		if (mGameThread.gGameState > 3) {
			gl.glClearColor(0.2f, 0.2f, 0.8f, 1.0f);
		} else {
			gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		GL11ExtensionPack gl11ep = (GL11ExtensionPack) gl;
		if (LogoFlg) {
			LogoFlg = false;
			mGameThread.setTime(10, 20, 4000, 3000, true, 1);
		}
		manager[0].update();

		float ScreenInterval = mGameThread.interval / 10.0f;
		float ScreenTime = mGameThread.interval_time / 10.0f;

		switch (mGameThread.gGameState) {

			case 0: {
				StartFlag = true;
				Global.menuDebug = -1;
				gl.glEnable(GL10.GL_BLEND);        //ブレンドモード
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				GraphicUtil.drawTexture(gl, 0, 0, 2, 3, mLogoTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

				break;
			}


			case 1: {
				if (StartFlag == true) {
					StartFlag = false;
				}
				GraphicUtil.drawTexture(gl, 0, 0, 2, 3, mTopTexture, 0.0f, 0.0f, 0.58f, 0.92f, 1, 1, 1, 1);             //背景

				//シナリオ選択へ
				if (mGameThread.Button == 0) {
					GraphicUtil.drawTexture(gl, -0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				} else if (mGameThread.Button == -1) {
					GraphicUtil.drawTexture(gl, -0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				} else if (mGameThread.Button == 3) {
					GraphicUtil.drawTexture(gl, -0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
					mGameThread.Button = -1;
					mGameThread.BtnTouchedUp();
					mGameThread.setTime(10, 20, 4000, 3000, true, 2);
					StartFlag = true;
					StartSE01();
				} else {
					GraphicUtil.drawTexture(gl, -0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}

				if (mGameThread.Button == 1) {
					GraphicUtil.drawTexture(gl, 0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);

				} else if (mGameThread.Button == -1) {
					GraphicUtil.drawTexture(gl, 0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);

				} else if (mGameThread.Button == 6) {
					GraphicUtil.drawTexture(gl, 0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
					mGameThread.Button = -1;
					mGameThread.BtnTouchedUp();
					mGameThread.setTime(10, 20, 4000, 3000, true, 44);
					StartFlag = true;
					StartSE01();
				} else {
					GraphicUtil.drawTexture(gl, 0.5f, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
				}

				if (Global.menuDebug > 0) {
					if (mGameOverFlag == 0) {
						mGameOverFlag = 2;
						if (Global.menuDebug == 1) {
							mGameThread.setTime(10, 20, 4000, 3000, true, 11);
						}
						if (Global.menuDebug == 2) {
							mGameThread.setTime(10, 20, 4000, 3000, true, 11);

						}
						if (Global.menuDebug == 3) {
							mGameThread.setTime(10, 20, 4000, 3000, true, 11);

						}
						if (Global.menuDebug == 4) {
							mGameThread.setTime(10, 20, 4000, 3000, true, 11);

						}
						if (Global.menuDebug == 5) {
							mGameThread.setTime(10, 20, 4000, 3000, true, 11);

						}

					}
				}


				break;
			}






			case 2: {
				//シナリオ選択
				setVisibleList();
				GraphicUtil.drawTexture(gl, 0, 0, 2, 2, mScinarioTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);





				break;

			}

			case 3: {

				setInVisibleList();
				//選択画面
				switch (Global.Scinario) {


					case 0:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, mScinarioTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

						ScinarioString = "シナリオ1\n" +
								"戦艦　対　戦艦 練習シナリオ\n" +
								"１９４４年帝国海軍第一遊撃部隊は\n" +
								"レイテ湾に突入し\n" +
								"帝国海軍最大の勝利をあげた。\n" +
								"そして…合衆国の要請でソ連軍が\n" +
								"北海道に侵攻。第一梯団はさしたる抵抗も受けず道北に上陸。\n" +
								"ソ連軍迎撃に向かった大和はソヴィエト戦艦部隊が激突した！";
						break;

					case 1:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, mScinarioTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

						ScinarioString = "シナリオ2\n" +
								"大和　対　武蔵　歴史IFシナリオ\n" +
								"１９４４年マリアナ沖海戦にて大和を主力とする\n" +
								"第二艦隊の突撃で日本は辛くも勝利した。\n" +
								"合衆国はノルマンディー上陸作戦の失敗による\n" +
								"欧州戦線の状況に対応するため日本との講和のテーブルに着く。\n" +
								"しかし、継戦派の近衛第一師団が国会議事堂を占拠すると呼応して、\n" +
								"武蔵を要する海軍部隊の一部が同調した。\n" +
								"反乱軍艦隊は停戦中の合衆国艦隊を攻撃すべく進撃、\n" +
								"それを阻止すべく大和が出港。皇軍相打つ事態となった！";
						break;

					case 2:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, mScinarioTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

						ScinarioString = "シナリオ3\n" +
								"石狩湾海戦１９４５ 歴史IFシナリオ\n" +
								"１９４４年帝国海軍第一遊撃部隊は\n" +
								"レイテ湾に突入し\n" +
								"帝国海軍最大の勝利をあげた。\n" +
								"そして…合衆国の要請でソ連軍が\n" +
								"北海道に侵攻。第一梯団はさしたる抵抗も受けず道北に上陸。\n" +
								"ソ連軍は北海道中部に上陸すべく第二梯団を派遣。\n" +
								"それを阻止すべく大和が出港。日ソ戦艦部隊が激突した！";
						break;

					case 3:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, mScinarioTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

						ScinarioString = "シナリオ4\n" +
								"沖縄沖海戦１９４５ 歴史IFシナリオ\n" +
								"レイテ海戦に勝利後１９４５年３月合衆国は沖縄攻略作戦を開始！\n" +
								"日本海軍は大和を中心とする最後の戦艦部隊を４月７日派遣する。\n" +
								"合衆国軍の執拗な航空攻撃は九州の第五航空艦隊の支援を受け退ける。\n" +
								"大和を主力とする第二艦隊は奄美大島近海で有力な米戦艦部隊と遭遇した" ;

						break;


					case 4:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, mDouranTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

						ScinarioString = "シナリオ5\n" +
								"満州動乱１９５１対馬沖海戦 歴史IFシナリオ\n" +
								"１９４４年マリアナ沖海戦にて大和を主力とする\n" +
								"第二艦隊の突撃で日本は辛くも勝利した。ノルマンディー上陸作戦の失敗で、\n" +
								"連合国は欧州戦線での主導権を失う。しかし、それはドイツも同様で、\n" +
								"ヒトラー暗殺により混迷を極めるドイツはソ連と講和し支配を確立する。\n" +
								"欧州方面での勢力伸長を終了させたソ連は極東へと目を向ける。\n" +
								"１９５０年６月ソヴィエト軍は満州に侵攻した。\n" +
								"在満米軍総司令官ジョージ・Ｓ・パットン大将は遼東半島\n" +
								"周辺に追い詰められている日米連合軍の窮状を打開すべく\n" +
								"上陸作戦を開始。合衆国に接収され呉工廠で改装された\n" +
								"＜やまと＞が出撃しゴルシコフ大将率いるソヴィエト義勇艦隊と激突する！"
								;
						break;

					case 5:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, mScinarioTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

						ScinarioString = "シナリオ6\n" +
								"マレー沖砲撃戦 歴史IFシナリオ\n" +
								"１９４１年１２月８日日本軍のウェーク島空襲・マレー半島上陸により\n" +
								"太平洋戦争は開戦した。海軍は合衆国三年計画艦隊とのマーシャル決戦を\n" +
								"企図し八八艦隊の主力を温存する。英国Ｚ部隊はインドミタブルの\n" +
								"シーハリケーンで日本軍の航空攻撃を撃退。上陸海岸のシンゴラ沖に向け\n" +
								"進撃。近藤中将の南遣艦隊と激突した！";

						break;

				}

				String name = ScinarioString;
				TextureManager.deleteTexture(gl, R.drawable.name);
				mShipNameTexture = GraphicUtil.StringTexture(gl, Color.WHITE, 30, name.length(), name, 1024, R.drawable.name);// 文字列をテクスチャに。
				GraphicUtil.drawTexture(gl, 0, -0.98f, 2, 3, mShipNameTexture, 0, 0, 1.0f, 0.75f, 1, 1, 1, 1);


				if (mGameThread.Button == 0) {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				} else if (mGameThread.Button == -1) {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				} else if (mGameThread.Button == 3) {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
					mGameThread.Button = -1;
					mGameThread.setTime(10, 20, 3000, 3000, true, 20);
					Global.NextFlg = true;
					Global.NextScreen = 21;
					bgm01Play();
					r_flg = 0;
					setUpSinario();


				} else {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}
				break;
			}


			case 18: {


				if (Global.nextPage != 0) {
				    if (Global.FleetIndex==0&&Global.nextPage>0){
                        Global.nextPage=0;
                    }
                    if (Global.FleetIndex+Global.nextPage<0&&Global.FleetIndex+Global.nextPage<-5){
                        Global.nextPage=0;
                    }else {
                    initStatus();
                    hor_x+=0.4f*Global.nextPage;
                    hor_index[hor_count]=hor_x;
                    hor_count++;
                    if(Math.abs(hor_x)>2.2f) {
                        Global.FleetIndex -= Global.nextPage ;
                        Global.nextPage = 0;
                        hor_x=0.0f;
                        hor_count=0;
                        }
                    }
				}

		    	GraphicUtil.drawTexture(gl, 0+hor_x, 0, 2, 3, FormationTexture, 0, 0, 0.585f, 0.88f, 1, 1, 1, 1);
            	GraphicUtil.drawTexture(gl, 2+hor_x, 0, 2, 3, FormationTexture, 0, 0, 0.585f, 0.88f, 1, 1, 1, 1);
                GraphicUtil.drawTexture(gl,-2+hor_x, 0, 2, 3, FormationTexture, 0, 0, 0.585f, 0.88f, 1, 1, 1, 1);

				if (mGameThread.Button == 0) {
					GraphicUtil.drawTexture(gl, -0.5f, -0.35f, 1.0f, 0.25f, mAttackBtnTexture, 0.0f, 0.2f, 0.6f, 0.2f, 1, 1, 1, 1);    //ＯＫボタン
				} else if (mGameThread.Button == -1) {
					GraphicUtil.drawTexture(gl, -0.5f, -0.35f, 1.0f, 0.25f, mAttackBtnTexture, 0.0f, 0.0f, 0.6f, 0.2f, 1, 1, 1, 1);    //ＯＫボタン
				} else if (mGameThread.Button == 3) {
					GraphicUtil.drawTexture(gl, -0.5f, -0.35f, 1.0f, 0.25f, mAttackBtnTexture, 0.0f, 0.2f, 0.6f, 0.2f, 1, 1, 1, 1);
					mGameThread.Button = -1;
					mGameThread.setTime(10, 20, 3000, 3000, true, 20);
					Global.NextFlg = true;
					Global.NextScreen = 21;

					r_flg=0;

				} else {
					GraphicUtil.drawTexture(gl, -0.5f, -0.35f, 1.0f, 0.25f, mAttackBtnTexture, 0.0f, 0.0f, 0.6f, 0.2f, 1, 1, 1, 1);    //ＯＫボタン
				}


				for (int i = 0; i < stackCount.length; i++) {
					for (int i2 = 0; i2 < stackCount.length; i2++) {
						stackCount[i][i2] = 0;
					}
				}
				int stack = 0;
				for (int i = 0; i < Global.PresentUnit; i++) {

					int result=setUpFleet(-1,i,0,20, "BS");

                    if(result==2){

                    }else if(result==1) {
                        if (Global.gCurrentFleet != i) {

							float x2= unit[i].graphic_x2;
							float y2=unit[i].graphic_y2;
							float w2=unit[i].graphic_w2;
							float h2=unit[i].graphic_h2;

							float x=unit[i].graphic_x;
							float y= unit[i].graphic_y;
							float w=unit[i].graphic_w;
							float h=unit[i].graphic_h;
							int p=unit[i].graphic_page;
							float surX=0;
							if(Global.FleetIndex==unit[i].fleet) {
								if (unit[i].side == 1) {
									surX = stackCount[unit[i].Area][1] * 0.1f + 0.25f;
								} else if (unit[i].side == 0) {
									surX = stackCount[unit[i].Area][0] * 0.1f + 0.25f;
								}
							}
							float surY=0;
							if(Global.FleetIndex==unit[i].fleet) {
								if (unit[i].side == 1) {
									surY = stackCount[unit[i].Area][1] * 0.1f;
								} else if (unit[i].side == 0) {
									surY = stackCount[unit[i].Area][0] * 0.1f;
								}
							}

							unit[i].formation_x = mMapX[unit[i].Area];
							unit[i].formation_y = mMapY[unit[i].Area];

							if (unit[i].Area ==0) {
								//各艦隊
								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX, unit[i].formation_y + surY, 1.4f, 0.264f, mUnitBaseTexture, x2, y2, w2, h2, 1, 1, 1, 1);

								String name = unit[i].name;
								TextureManager.deleteTexture(gl, R.drawable.name);
								mShipNameTexture = GraphicUtil.StringTexture(gl, Color.WHITE, 30, name.length(), name, R.drawable.name);// 文字列をテクスチャに。
								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX +(16-name.length())*0.04f, unit[i].formation_y - 0.5f + surY, 1.5f, 1.0f, mShipNameTexture, 0, 0, 1.0f, 0.75f, 1, 1, 1, 1);    //船名

								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX, unit[i].formation_y + surY, 2.0f, 0.66f, mUnitImageTexture[p], x, y, w, h, 1, 1, 1, 1);    //戦艦

							} else if(Global.FleetIndex==unit[i].fleet) {
								//各艦隊
								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX+hor_x, unit[i].formation_y + surY, 1.4f, 0.264f, mUnitBaseTexture, x2, y2, w2, h2, 1, 1, 1, 1);

                                String name = unit[i].name;

								TextureManager.deleteTexture(gl, R.drawable.name);
								mShipNameTexture = GraphicUtil.StringTexture(gl, Color.WHITE, 30, name.length(), name, R.drawable.name);// 文字列をテクスチャに。
								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX + hor_x + (16 - name.length()) * 0.04f, unit[i].formation_y - 0.5f + surY, 1.5f, 1.0f, mShipNameTexture, 0, 0, 1.0f, 0.75f, 1, 1, 1, 1);    //船名

								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX+hor_x, unit[i].formation_y + surY, 2.0f, 0.66f, mUnitImageTexture[p], x, y, w, h, 1, 1, 1, 1);    //戦艦

							}

                        }else {
                            if(unit[i].side ==1){
                                stack=stackCount[unit[i].Area][1];
                            }else if(unit[i].side ==0){
                                stack=stackCount[unit[i].Area][0];
                            }
                        }
                        if(Global.FleetIndex==unit[i].fleet) {
							if (unit[i].side == 1) {
								stackCount[unit[i].Area][1]++;
							} else if (unit[i].side == 0) {
								stackCount[unit[i].Area][0]++;
							}
						}
					}


				}

                for (int i=0;i<12;i++){

                }
                GraphicUtil.drawTexture(gl, -0.58f, -0.1f, 0.8f, 0.2f, mFleetNumTexture, 0, Global.FleetIndex * 0.065f, 0.25f, 0.065f, 1, 1, 1, 1);
                if (Global.FleetState == 1 && Global.gCurrentFleet >= 0) {
                    int i = Global.gCurrentFleet;
                    float xx1 =  -stack*0.1f;
                    float yy1= stack*0.1f;
                    float x2=unit [i].graphic_x2;
                       float y2=unit [i].graphic_y2;
                       float w2=unit [i].graphic_w2;
                    float h2=unit [i].graphic_h2;
                    float x=unit [i].graphic_x;
                    float y= unit [i].graphic_y;
                    float w=unit [i].graphic_w;
                    float h=unit [i].graphic_h;
                    int p=unit[i].graphic_page;
					float surX=0;

						if (unit[i].side == 1||unit[i].side == 3) {
							surX = -stack * 0.1f - 0.25f;
						} else if (unit[i].side == 0||unit[i].side == 2) {
							surX = stack * 0.1f + 0.25f;
						}

					float surY = stack * 0.1f;

					setData(gl,Global.gCurrentFleet,x2,y2,w2,h2);
                    GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
                    GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
                    GraphicUtil.drawTexture(gl, 0.0f, -0.2f, 2.0f, 0.66f, mUnitImageTexture[p], x, y, w, h, 1, 1, 1, 1);    //戦艦

                }
                if (Global.FleetState == 3) {
                    int i = Global.gCurrentFleet;
                    if (Global.MouseState == 2) {
                        if (i >= 0) {
                            if(unit[i].formation_y>-0.3f) {
                                if (unit[i].formation_y < 0.6f) {
                                    unit[i].Area = 1;
                                } else if (unit[i].formation_y < 0.9f&&unit[i].formation_y > 0.6f) {
                                    unit[i].Area = 2;
                                } else if (unit[i].formation_y > 0.9f) {
                                    unit[i].Area = 3;
                                }
                            }else {
                                unit[i].Area = 0;
                            }
                        }
                        if (i >= 0) {
                            unit[i].fleet = Global.FleetIndex;
                        }
                        Global.MouseState = -1;
                        Global.FleetState = 0;
                        Global.gCurrentFleet = -1;
                        color[0]=-1;

                    }
                    if (Global.gCurrentFleet >= 0) {
                        if (Global.MouseState >= 0 && Global.MouseState < 2) {
                            unit[i].formation_x = Global.mPX;
                            unit[i].formation_y = Global.mPY;
                        }
						float x2= unit[i].graphic_x2;
						float y2=unit[i].graphic_y2;
						float w2=unit[i].graphic_w2;
						float h2=unit[i].graphic_h2;

						float x=unit[i].graphic_x;
						float y= unit[i].graphic_y;
						float w=unit[i].graphic_w;
						float h=unit[i].graphic_h;
						int p=unit[i].graphic_page;

							//各艦隊
							GraphicUtil.drawTexture(gl, unit[i].formation_x , unit[i].formation_y, 1.4f, 0.264f, mUnitBaseTexture, x2, y2, w2, h2, 1, 1, 1, 1);

						String name = unit[i].name;
						TextureManager.deleteTexture(gl, R.drawable.name);
						mShipNameTexture = GraphicUtil.StringTexture(gl, Color.WHITE, 30, name.length(), name, R.drawable.name);// 文字列をテクスチャに。
						GraphicUtil.drawTexture(gl, unit[i].formation_x + (16-name.length())*0.04f, unit[i].formation_y - 0.5f , 1.5f, 1.0f, mShipNameTexture, 0, 0, 1.0f, 0.75f, 1, 1, 1, 1);    //船名

						GraphicUtil.drawTexture(gl, unit[i].formation_x , unit[i].formation_y, 2.0f, 0.66f, mUnitImageTexture[p], x, y, w, h, 1, 1, 1, 1);    //戦艦

                    }
                } else if (Global.FleetState == 0&&Math.abs(Global.mPX-Global.pastX)<=1.0f&&Math.abs(Global.mPX-Global.pastX)>=0.0f&&
                      Math.abs(Global.mPY-Global.pastY)<=0.5f&&Math.abs(Global.mPY-Global.pastY)>=0.0f){
                    if(Math.abs(Global.mapX+(Global.mPX-Global.pastX))<3.0&&
                            Math.abs(Global.mapY+(Global.mPY-Global.pastY))<2.0) {
                        Global.mapX+=Global.mPX-Global.pastX;
                        Global.mapY+=Global.mPY-Global.pastY;
                        Global.pastX = Global.mPX;
                        Global.pastY = Global.mPY;
                    }
                }
				break;
			}

			case 20:{
				Global.gCurrentFleet = -1;
				Global.FleetState = 0;
				Global.MouseState=0;

				mapDisplay(gl);
				if (Global.NextScreen < 25) {
					GraphicUtil.drawTexture(gl, 0, 0, 2, 0.25f, mFaze1Texture, 0, 0.25f*(Global.NextScreen-21), 1, 0.25f, 1, 1, 1, ScreenTime);
				}else if(Global.NextScreen>=25&&Global.NextScreen<38) {

					GraphicUtil.drawTexture(gl, 0, 0, 2, 0.25f, mFaze2Texture, 0, 0.25f*(Global.NextScreen-25), 1, 0.25f, 1, 1, 1, ScreenTime);
				}else{

					GraphicUtil.drawTexture(gl, 0, 0, 2, 0.25f, mFaze3Texture, 0, 0.25f*(Global.NextScreen-35), 1, 0.25f, 1, 1, 1, ScreenTime);
				}
				boolean changeFlg=true;
				for (int i = 0; i < Global.PresentUnit; i++) {

					if (r_flg == 1 && unit[i].side == Global.TurnPlayer&&changeFlg) {
						changeFlg=false;

						if (UnitMove(i,0.6f)&&ScreenTime == 0 ) {
							if(ScreenTime == 0) {
								if ((!Global.NextFlg)&&(!Global.TimeFlg)){
									if (Global.NextScreen>=0){
										if(Global.isDebug) {
											Log.e("艦隊ターゲット", "Global.NextScreen=" + Global.NextScreen);
										}
										mGameThread.gGameState = Global.NextScreen;
										Global.NextScreen=-1;

										Global.NextFlg = true;
										r_flg=2;
										return;
									}
								}
							}

						}
					}

				}
				if (Global.NextScreen>=0) {
					if (ScreenInterval == 0 && Global.NextFlg == true) {
						if (r_flg == 0) {
							r_flg = 1;
							Global.NextFlg = false;
							mGameThread.setTimeWatch(10, 20, 4000, 3000, true);
						}
					}
				}


				break;
			}
			case 21:{
				//初期化
				mapDisplay(gl);

				if (Global.NextFlg ==true ) {
					if(Global.NextScreen==-1) {
						Global.NextFlg = false;
						Global.MessageFlg = false;

						for (int i = 0; i < Global.PresentUnit; i++) {
							if (unit[i].life == true) {
								unit[i].MoveCount = unit[i].Move / 2;
							}
							for(int i2=0;i2<20;i2++){
								unit[i].fpoint[i2].x=-1;	//	移動先座標0
								unit[i].fpoint[i2].y=-1;	//	移動先座標0
							}
						}
						Random rnd = new Random();
						Global.Wind = rnd.nextInt(6) + 1;//風向き
						int value = rnd.nextInt(100);
						if (value < 50) {
							//player
							YesNoDialog("先手プレイヤー決定", "先手になりますか？");

						} else {
							//com
							MessageDialog("後手プレイヤー決定", "あなたは後手になります！");
							Global.YesNo = false;
						}
						initMoveFlg();



					}
				}

				if (Global.MessageFlg == true) {


					Global.MessageFlg = false;
					if (Global.YesNo == true) {
						Global.TurnPlayer=Global.PlayerSide;
					} else {//後手
						Global.TurnPlayer=Global.EnemySide;
					}
					mGameThread.setTime(10, 20, 3000, 3000, true, 20);
					Global.NextFlg = true;
					Global.NextScreen = 22;
					r_flg=0;

				}



				break;
			}
			case 22:{

				mapDisplay(gl);

				if (r_flg >= 2) {
					if (Global.TurnPlayer == Global.PlayerSide) {
						//待機　ターン解除ボタン
						VectorKey(gl);
						if (Global.FleetState == 0) {
							if (mGameThread.Button == 2) {
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==-1){
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==7) {
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f,0.14f, 1, 1, 1, 1);
								mGameThread.setTime(10, 20, 3000, 3000, true, 20);
								Global.NextScreen = 23;
								mGameThread.Button = -1;
								Global.TurnPlayer = Global.EnemySide;
								Global.NextFlg = true;
								r_flg = 0;

							} else{
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}

							if (mGameThread.Button == 8) {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							} else if (mGameThread.Button == -1) {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							} else if (mGameThread.Button == 9) {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
								mGameThread.Button = -1;
								mGameThread.BtnTouchedUp();
								mGameThread.setTime(10, 20, 4000, 3000, true, 44);
								StartFlag = true;

								StartSE01();
							} else {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							}
						}
						// 選択フリート開始
						if (Global.gCurrentFleet < 0) {
							for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&Global.mHexX == unit[i].x && Global.mHexY == unit[i].y) {
									Global.gCurrentFleet = i;
									mGameThread.setTimeWatch(1, 2, 40, 30, false);
									Global.FleetState = 1;
									int cf = Global.gCurrentFleet;
									float x = unit[cf].graphic_x;
									float y = unit[cf].graphic_y + 0.75f;
									float w = unit[cf].graphic_w;
									float h = unit[cf].graphic_h;

									setData(gl, Global.gCurrentFleet, x, y, w, h);
								}
							}
						}
						if (Global.gCurrentFleet >= 0) {
							//旋回
							if(Global.FleetState==5&&Global.MessageFlg==true){
								if(Global.YesNo ==true){
									//移動の時の方向
									int vec = unit[Global.gCurrentFleet].Vector;
									Point p = new Point(0, 0);
									for (int i = 1; i <= 6; i++) {
										NextHexCheckSub(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, i, p);
										if (p.x == Global.Battle_X && p.y == Global.Battle_Y) {
											vec = i;
											break;
										}
									}
									if (unit[Global.gCurrentFleet].Vector != vec) {
										unit[Global.gCurrentFleet].GunState = 0;
										unit[Global.gCurrentFleet].GunTarget = -1;
									}
									unit[Global.gCurrentFleet].Vector = vec;

									for (int i = unit[Global.gCurrentFleet].pastVector.length - 1; i > 0; i--) {
										unit[Global.gCurrentFleet].pastVector[i] = unit[Global.gCurrentFleet].pastVector[i - 1];
									}
									unit[Global.gCurrentFleet].pastVector[0] = unit[Global.gCurrentFleet].Vector;

									for (int i = unit[Global.gCurrentFleet].pastVector.length - 1; i > 0; i--) {
										unit[Global.gCurrentFleet].pastVector[i] = unit[Global.gCurrentFleet].pastVector[i - 1];
									}
									unit[Global.gCurrentFleet].pastVector[0] = unit[Global.gCurrentFleet].Vector;

									unit[Global.gCurrentFleet].MoveCount--;
									if (unit[Global.gCurrentFleet].MoveCount <= 0) {
										unit[Global.gCurrentFleet].moveFlg = false;
										Global.FleetState = 0;
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;
									} else {
										initMoveCheck();
										Global.FleetState = 2;

										int play = unit[Global.gCurrentFleet].Vector;//方向等に入れる
										int Length = 0;
										String strV = String.valueOf(play);
										MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
									}

								}else{
									//不移動の時の方向
									int vec=unit[Global.gCurrentFleet].Vector;
									for (int i=1;i<=6;i++){
										if(vec==i+1){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec+1>6&&i==1){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec==i-1){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec-1<1&&i==6){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec==i){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
									}



									Global.FleetState = 4;
								}
								initTouch();
							}
							if (Global.FleetState == 4&&Global.mHexX >=0&&Global.mHexY>=0) {
								if(MoveIndex[Global.mHexY][Global.mHexX]>0) {
									Global.Battle_X = Global.mHexX;
									Global.Battle_Y = Global.mHexY;

									YesNoDialog("方向確認", "この方向で良いですか？");

									Global.MessageFlg = false;
									Global.FleetState = 5;
									initTouch();
								}
							}
							//移動
							if (Global.FleetState == 2 && mGameThread.interval_time == 0 && Global.mHexX >= 0 && Global.mHexY >= 0) {
								if(MoveIndex[Global.mHexY][Global.mHexX]>0) {
									unit[Global.gCurrentFleet].backX = unit[Global.gCurrentFleet].x;
									unit[Global.gCurrentFleet].backY = unit[Global.gCurrentFleet].y;
									unit[Global.gCurrentFleet].x = Global.mHexX;
									unit[Global.gCurrentFleet].y = Global.mHexY;
									initMoveCheck();

									YesNoDialog("移動確認", "ここに移動しますか？");
									Global.MessageFlg = false;
									Global.FleetState = 3;
									initTouch();
								}
							}
							if (Global.FleetState == 3) {
								if(Global.MessageFlg==true) {
									if (Global.YesNo == true) {
										UnitMove(Global.gCurrentFleet, 0, new Point(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y));
										Global.FleetState = 4;

										initMoveCheck();
										int play=unit[Global.gCurrentFleet].Vector;
										for (int i=1;i<=6;i++){
											if(play==i+1){
												int vec = i;
												int Length = 0;
												String strV = String.valueOf(vec);
												MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
											}
											if(play+1>6&&i==1){
												int vec = i;
												int Length = 0;
												String strV = String.valueOf(vec);
												MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
											}
											if(play==i-1){
												int vec = i;
												int Length = 0;
												String strV = String.valueOf(vec);
												MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
											}
											if(play-1<1&&i==6){
												int vec = i;
												int Length = 0;
												String strV = String.valueOf(vec);
												MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
											}
											if(play==i){
												int vec = i;
												int Length = 0;
												String strV = String.valueOf(vec);
												MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
											}
										}
									} else {//移動せずもどる

										unit[Global.gCurrentFleet].x = unit[Global.gCurrentFleet].backX;
										unit[Global.gCurrentFleet].y = unit[Global.gCurrentFleet].backY;
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;

									}
									initTouch();
								}
							}

							if (mGameThread.interval_time > 0) {
								Global.mHexX = 100;
								Global.mHexY = 100;
							}

							if (Global.FleetState == 1 && mGameThread.interval_time == 0 ) {
								int cf = Global.gCurrentFleet;
								float x = unit[cf].graphic_x;
								float y = unit[cf].graphic_y + 0.75f;
								float w = unit[cf].graphic_w;
								float h = unit[cf].graphic_h;
								setDataShow(gl, Global.gCurrentFleet, x, y, w, h);

								if (mGameThread.Button == 0 ) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==3) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);

									if (unit[cf].life && unit[cf].side == Global.TurnPlayer && unit[Global.gCurrentFleet].moveFlg) {
										int play=unit[Global.gCurrentFleet].Vector;//方向等に入れる
										int Length = 0;
										String strV = String.valueOf(play);
										MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										mGameThread.Button=-1;
										Global.FleetState = 2;
										Global.mGameX=-1000;
										Global.mGameY=-1000;
										Global.mHexX=-1000;
										Global.mHexY=-1000;
									}

								} else {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								}

								if (mGameThread.Button == 1 ) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==6) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
									mGameThread.Button=-1;
									initTouch();
								} else {

									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}
							}
						}
					} else {
						//com_Turn
						boolean changeFlg = true;
						for (int i = 0; i < Global.PresentUnit; i++) {
							if (unit[i].life == true) {
								if (unit[i].side == Global.TurnPlayer) {
									if (unit[i].MoveCount > 0) {
										if(unit[i].fpoint[0].x<0) {
											if(unit[i].reserve_num==0) {
												changeFlg = false;
												unit[i].fpoint =EnemyThink(unit, i);
											}
										}
									}
								}
							}
						}

						if (changeFlg==true) {
							//移動開始
							initMoveCheck();
							changeFlg=true;
							for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&unit[i].side == Global.TurnPlayer) {
									if(Global.isDebug) {
										Log.e("番兵ターゲット", "アニメカウント " + unit[i].AnimeFlg);
									}
									if(unit[i].fpoint[0].x>=0){
										changeFlg=false;
										if(UnitMoveF(i,0.4f)) {
											unit[i].backX = unit[i].x;
											unit[i].backY = unit[i].y;

											UnitMove(i, unit[i].AnimeFlg,new Point(unit[i].fpoint[0].x,unit[i].fpoint[0].y));
											//方向転換
											int vec = unit[i].Vector;
											Point p = new Point(0, 0);
											for (int i2 = 1; i2 <= 6; i2++) {
												NextHexCheckSub(unit[i].backX, unit[i].backY, i2, p);
												if (p.x == unit[i].x && p.y == unit[i].y) {
													vec = i2;
													break;
												}
											}
											if (unit[i].Vector != vec) {
												unit[i].GunState = 0;
												unit[i].GunTarget = -1;
											}
											unit[i].Vector = vec;

											for (int i2 = unit[i].pastVector.length - 1; i2 > 0; i2--) {
												unit[i].pastVector[i2] = unit[i].pastVector[i2 - 1];
											}
											unit[i].pastVector[0] = unit[i].Vector;


											unit[i].AnimeFlg += 1;
											changeFlg=false;
											for(int i2=0;i2<20;i2++){
												unit[i].fpoint[i2].x=-1;	//	移動先座標0
												unit[i].fpoint[i2].y=-1;	//	移動先座標0
											}
											unit[i].MoveCount--;
										}

										break;
									}
								}
							}
							if(changeFlg==true) {
								if (Global.NextScreen==-1) {
									for (int i = 0; i < Global.PresentUnit; i++) {
										if (unit[i].life==true&&unit[i].side == Global.TurnPlayer&&unit[i].AnimeFlg>0) {
											unit[i].AnimeFlg = 0;
											if(Global.isDebug) {
												Log.e("番兵ターゲット","方向");
											}
										}
									}
									mGameThread.setTime(10, 20, 3000, 3000, true, 20);
									Global.NextFlg = true;
									Global.NextScreen = 23;
									Global.TurnPlayer = Global.PlayerSide;
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
									r_flg=0;
								}

							}
						}
					}
				}



				break;
			}
			case 23:{

				mapDisplay(gl);

				if (r_flg >= 2) {
					if (Global.TurnPlayer == Global.PlayerSide) {
						//待機　ターン解除ボタン
						VectorKey(gl);
						if (Global.FleetState == 0) {
							if (mGameThread.Button == 2) {
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==-1){
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==7) {
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								mGameThread.setTime(10, 20, 3000, 3000, true, 20);
								Global.NextScreen = 24;
								mGameThread.Button = -1;
								Global.TurnPlayer = Global.EnemySide;
								Global.NextFlg = true;
								r_flg = 0;
							} else{
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}

							if (mGameThread.Button == 8) {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==-1){
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==9) {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
								mGameThread.Button = -1;
								mGameThread.BtnTouchedUp();
								mGameThread.setTime(10, 20, 4000, 3000, true, 44);
								StartFlag = true;
								StartSE01();
							} else{
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							}

						}
						// 選択フリート開始
						if (Global.gCurrentFleet < 0) {
							for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&Global.mHexX == unit[i].x && Global.mHexY == unit[i].y) {
									Global.gCurrentFleet = i;

									mGameThread.setTimeWatch(1, 2, 40, 30, false);
									Global.FleetState = 1;

									int cf = Global.gCurrentFleet;
									float x = unit[cf].graphic_x;
									float y = unit[cf].graphic_y + 0.75f;
									float w = unit[cf].graphic_w;
									float h = unit[cf].graphic_h;

									setData(gl, Global.gCurrentFleet, x, y, w, h);
								}
							}
						}
						if (Global.gCurrentFleet >= 0) {
							//旋回
							if (Global.FleetState == 5&&Global.MessageFlg==true) {
								if(Global.YesNo ==true){
									//移動の時の方向
									int vec = unit[Global.gCurrentFleet].Vector;
									Point p = new Point(0, 0);
									for (int i = 1; i <= 6; i++) {
										NextHexCheckSub(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, i, p);
										if (p.x == Global.Battle_X && p.y == Global.Battle_Y) {
											vec = i;
											break;
										}
									}
									if (unit[Global.gCurrentFleet].Vector != vec) {
										unit[Global.gCurrentFleet].GunState = 0;
										unit[Global.gCurrentFleet].GunTarget = -1;
									}
									unit[Global.gCurrentFleet].Vector = vec;

									for (int i = unit[Global.gCurrentFleet].pastVector.length - 1; i > 0; i--) {
										unit[Global.gCurrentFleet].pastVector[i] = unit[Global.gCurrentFleet].pastVector[i - 1];
									}
									unit[Global.gCurrentFleet].pastVector[0] = unit[Global.gCurrentFleet].Vector;

									for (int i = unit[Global.gCurrentFleet].pastVector.length - 1; i > 0; i--) {
										unit[Global.gCurrentFleet].pastVector[i] = unit[Global.gCurrentFleet].pastVector[i - 1];
									}
									unit[Global.gCurrentFleet].pastVector[0] = unit[Global.gCurrentFleet].Vector;

									unit[Global.gCurrentFleet].MoveCount--;
									if (unit[Global.gCurrentFleet].MoveCount <= 0) {
										unit[Global.gCurrentFleet].moveFlg = false;
										Global.FleetState = 0;
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;
									} else {
										initMoveCheck();
										Global.FleetState = 2;

										int play = unit[Global.gCurrentFleet].Vector;//方向等に入れる
										int Length = 0;
										String strV = String.valueOf(play);
										MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
									}

								}else{
									//不移動の時の方向
									int vec=unit[Global.gCurrentFleet].Vector;
									for (int i=1;i<=6;i++){
										if(vec==i+1){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec+1>6&&i==1){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec==i-1){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec-1<1&&i==6){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
										if(vec==i){
											int play = i;
											int Length = 0;
											String strV = String.valueOf(play);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										}
									}



									Global.FleetState = 4;
								}
								initTouch();
							}


						if (Global.FleetState == 4&&Global.mHexX >=0&&Global.mHexY>=0) {
							if(MoveIndex[Global.mHexY][Global.mHexX]>0) {
								Global.Battle_Y = Global.mHexY;
								Global.Battle_X = Global.mHexX;

								YesNoDialog("方向確認", "この方向で良いですか？");

								Global.MessageFlg = false;
								Global.FleetState = 5;
								initTouch();
							}
						}


							//移動
							if (Global.FleetState == 2 && mGameThread.interval_time == 0 && Global.mHexX >= 0 && Global.mHexY >= 0) {
								if(MoveIndex[Global.mHexY][Global.mHexX]>0) {
									unit[Global.gCurrentFleet].backX = unit[Global.gCurrentFleet].x;
									unit[Global.gCurrentFleet].backY = unit[Global.gCurrentFleet].y;
									unit[Global.gCurrentFleet].x = Global.mHexX;
									unit[Global.gCurrentFleet].y = Global.mHexY;
									initMoveCheck();

									YesNoDialog("移動確認", "ここに移動しますか？");
									Global.MessageFlg = false;
									Global.FleetState = 3;
									initTouch();

								}

							}
							if (Global.FleetState == 3) {
							if(Global.MessageFlg==true) {
								if (Global.YesNo == true) {
									UnitMove(Global.gCurrentFleet, 0, new Point(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y));

									Global.FleetState = 4;

									initMoveCheck();
									int play=unit[Global.gCurrentFleet].Vector;
									for (int i=1;i<=6;i++){
										if(play==i+1){
											int vec = i;
											int Length = 0;
											String strV = String.valueOf(vec);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
										}
										if(play+1>6&&i==1){
											int vec = i;
											int Length = 0;
											String strV = String.valueOf(vec);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
										}
										if(play==i-1){
											int vec = i;
											int Length = 0;
											String strV = String.valueOf(vec);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
										}
										if(play-1<1&&i==6){
											int vec = i;
											int Length = 0;
											String strV = String.valueOf(vec);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
										}
										if(play==i){
											int vec = i;
											int Length = 0;
											String strV = String.valueOf(vec);
											MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, vec, strV, true, 0);
										}

									}
								} else {//移動せずもどる
									unit[Global.gCurrentFleet].x = unit[Global.gCurrentFleet].backX;
									unit[Global.gCurrentFleet].y = unit[Global.gCurrentFleet].backY;
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;

								}
								initTouch();
							}
						}
							if (mGameThread.interval_time > 0) {
								Global.mHexX = 100;
								Global.mHexY = 100;
							}
							if (Global.FleetState == 1 && mGameThread.interval_time == 0 ) {
								int cf = Global.gCurrentFleet;
								float x = unit[cf].graphic_x;
								float y = unit[cf].graphic_y + 0.75f;
								float w = unit[cf].graphic_w;
								float h = unit[cf].graphic_h;
								setDataShow(gl, Global.gCurrentFleet, x, y, w, h);

								if (mGameThread.Button == 0 ) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==3) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);

									if (unit[cf].life && unit[cf].side == Global.TurnPlayer && unit[Global.gCurrentFleet].moveFlg) {
										int play=unit[Global.gCurrentFleet].Vector;//方向等に入れる
										int Length = 0;
										String strV = String.valueOf(play);
										MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										mGameThread.Button=-1;
										Global.FleetState = 2;
										Global.mGameX=-1000;
										Global.mGameY=-1000;
										Global.mHexX=-1000;
										Global.mHexY=-1000;
									}
								} else {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								}

								if (mGameThread.Button == 1 ) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==6) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
									mGameThread.Button=-1;
									initTouch();
								} else {

									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}
							}
						}
					} else {
						//com_Turn
						boolean changeFlg = true;
						for (int i = 0; i < Global.PresentUnit; i++) {
							if (unit[i].life == true) {
								if (unit[i].side == Global.TurnPlayer) {
									if (unit[i].MoveCount > 0) {
										if(unit[i].fpoint[0].x<0) {
											if(unit[i].reserve_num==0) {
												changeFlg = false;
												unit[i].fpoint =EnemyThink(unit, i);
											}
										}
									}
								}
							}
						}

						if (changeFlg==true) {
							//移動開始
							initMoveCheck();
							changeFlg=true;
							for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&unit[i].side == Global.TurnPlayer) {
									if(Global.isDebug) {
										Log.e("番兵ターゲット", "アニメカウント " + unit[i].AnimeFlg);
									}
									if(unit[i].fpoint[0].x>=0){
										changeFlg=false;
										if(UnitMoveF(i,0.4f)) {
											unit[i].backX = unit[i].x;
											unit[i].backY = unit[i].y;

											UnitMove(i, unit[i].AnimeFlg,new Point(unit[i].fpoint[0].x,unit[i].fpoint[0].y));
											//方向転換
											int vec = unit[i].Vector;
											Point p = new Point(0, 0);
											for (int i2 = 1; i2 <= 6; i2++) {
												NextHexCheckSub(unit[i].backX, unit[i].backY, i2, p);
												if (p.x == unit[i].x && p.y == unit[i].y) {
													vec = i2;
													break;
												}
											}
											if (unit[i].Vector != vec) {
												unit[i].GunState = 0;
												unit[i].GunTarget = -1;
											}
											unit[i].Vector = vec;

											for (int i2 = unit[i].pastVector.length - 1; i2 > 0; i2--) {
												unit[i].pastVector[i2] = unit[i].pastVector[i2 - 1];
											}
											unit[i].pastVector[0] = unit[i].Vector;


											unit[i].AnimeFlg += 1;
											changeFlg=false;
											for(int i2=0;i2<20;i2++){
												unit[i].fpoint[i2].x=-1;	//	移動先座標0
												unit[i].fpoint[i2].y=-1;	//	移動先座標0
											}
											unit[i].MoveCount--;
										}

										break;
									}
								}
							}
							if(changeFlg==true) {
								if (Global.NextScreen==-1) {
									for (int i = 0; i < Global.PresentUnit; i++) {
										if (unit[i].life==true&&unit[i].side == Global.TurnPlayer&&unit[i].AnimeFlg>0) {
											unit[i].AnimeFlg = 0;
											Log.e("番兵ターゲット","方向");
										}
									}
									mGameThread.setTime(10, 20, 3000, 3000, true, 20);
									Global.NextFlg = true;
									Global.NextScreen = 24;
									Global.TurnPlayer = Global.PlayerSide;
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
									r_flg=0;
								}

							}
						}
					}
				}



				break;
			}
			case 24: {
				if (Global.NextFlg ==true ) {
					if(Global.NextScreen==-1) {
						Global.NextFlg = false;
						initMoveFlg();
					}
				}
				mapDisplay(gl);

				if (r_flg >= 2) {
					if (Global.TurnPlayer == Global.PlayerSide) {
						VectorKey(gl);

						if (Global.FleetState == 0) {
							if (mGameThread.Button == 2) {
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==-1){
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==7) {
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
								mGameThread.setTime(10, 20, 3000, 3000, true, 20);
								Global.NextScreen = 25;
								mGameThread.Button = -1;
								Global.TurnPlayer = Global.EnemySide;
								Global.NextFlg = true;
								Global.gCurrentFleet = -1;
								Global.FleetState = 0;
								r_flg=0;
							} else{
								GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
							}


							if (mGameThread.Button == 8) {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==-1){
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							}else if(mGameThread.Button ==9) {
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
								mGameThread.Button = -1;
								mGameThread.BtnTouchedUp();
								mGameThread.setTime(10, 20, 4000, 3000, true, 44);
								StartFlag = true;
								StartSE01();
							} else{
								GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
							}

						}
						if (Global.gCurrentFleet < 0) {
							for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&Global.mHexX == unit[i].x && Global.mHexY == unit[i].y) {
									Global.gCurrentFleet = i;
									mGameThread.setTimeWatch(1, 2, 40, 30, false);

									Global.FleetState = 1;

									int cf = Global.gCurrentFleet;
									float x = unit[cf].graphic_x;
									float y = unit[cf].graphic_y + 0.75f;
									float w = unit[cf].graphic_w;
									float h = unit[cf].graphic_h;

									setData(gl, Global.gCurrentFleet, x, y, w, h);
								}
							}
						}
						if (Global.gCurrentFleet >= 0) {
							if(Global.isDebug) {
								Log.e("艦隊ターゲット", " " + mGameThread.interval_time);
								Log.e("艦隊ターゲット", "Global.mHexX=" + Global.mHexX + "Global.mHexY=" + Global.mHexY);
							}
							//白兵攻撃の対象選択
							if (Global.FleetState == 5 && mGameThread.interval_time == 0 && Global.mHexX >= 0 && Global.mHexY >= 0) {
								if(MoveIndex[Global.mHexY][Global.mHexX]>0) {
									int target = SearchUnit(unit[Global.gCurrentFleet].side, Global.mHexX, Global.mHexY);
									if (target >= 0) {
										YesNoDialog("白兵攻撃確認", unit[Global.gCurrentFleet].name + "で" + unit[target].name + "を白兵攻撃しますか？");
										Global.FleetState = 6;
										Global.MessageFlg = false;
										Global.Battle_X = Global.mHexX;
										Global.Battle_Y = Global.mHexY;
									} else {
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;
									}
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							if (Global.FleetState == 6 && Global.MessageFlg == true) {
								if (Global.YesNo == true) {
									Global.FleetState = 7;
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							//砲撃の対象選択
							if (Global.FleetState == 2 && mGameThread.interval_time == 0 && Global.nextPage == 0 && Global.MouseState == 2 && Global.mHexX >= 0 && Global.mHexY >= 0) {
								if(MoveIndex[Global.mHexY][Global.mHexX]>0) {
									int target = SearchUnit(unit[Global.gCurrentFleet].side, Global.mHexX, Global.mHexY);
									if (target >= 0) {
										YesNoDialog("砲撃確認", unit[Global.gCurrentFleet].name + "で" + unit[target].name + "を砲撃しますか？");
										Global.FleetState = 3;
										Global.MessageFlg = false;
										Global.Battle_X = Global.mHexX;
										Global.Battle_Y = Global.mHexY;
									} else {
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;
									}
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							if (Global.FleetState == 3 && Global.MessageFlg == true) {
								if (Global.YesNo == true) {
									Global.FleetState = 4;
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							//砲撃
							if (Global.FleetState == 4 && Global.Battle_X >= 0 && Global.Battle_Y >= 0) {
								if(MoveIndex[Global.Battle_Y][Global.Battle_X]>0) {
									int target = SearchUnit(unit[Global.gCurrentFleet].side, Global.Battle_X, Global.Battle_Y);
									if (target >= 0) {
										int HIT = 100 - CalcKyori(new Point(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y), new Point(unit[target].x, unit[target].y)) * 50 / unit[Global.gCurrentFleet].AttackRange;
										HIT /= (3 - unit[Global.gCurrentFleet].GunState);
										Random rnd = new Random();
										int Dice = rnd.nextInt(100) + 1;
										if (Dice <= HIT) {//攻撃ヒット

											int dam = (unit[Global.gCurrentFleet].Attack * 2 - unit[target].ManAttack) / 4;
											if (dam < 1) {
												dam = 1;
											}
											unit[target].Damage = unit[target].Damage + dam;

											String strDMG = "";
											String strSTATE = "";
											String Message;
											strDMG = "ダメージ " + dam + " ";
											if (unit[target].Damage >= 100) {
												unit[target].state = 100;
												unit[target].life = false;
												strSTATE = "轟沈しました！";
												if(unit[target].reserve_num==0) {
													for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
														if (unit[target].chara_num == unit[i3].chara_num) {
															unit[i3].reserve_num -= 1;
														}
													}
												}
											} else if (rnd.nextInt(100) + 1 > 90) {

												if (rnd.nextInt(100) + 1 > 50) {
													strDMG = "砲塔電路切断、砲撃不能";
													unit[target].Attack = 0;
													unit[target].AttackRange = 0;
												} else {
													unit[target].state = 100;
													unit[target].life = false;
													strSTATE = "爆沈しました！";
													strDMG = "弾火薬庫誘爆";
													if(unit[target].reserve_num==0) {
														for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
															if (unit[target].chara_num == unit[i3].chara_num) {
																unit[i3].reserve_num -= 1;
															}
														}
													}

												}
											}

											Message = unit[Global.gCurrentFleet].name + "が" + unit[target].name + "を攻撃！" + strDMG + "の被害！" + strSTATE;
											MessageDialog("攻撃", Message);
											unit[Global.gCurrentFleet].GunTarget = target;
											unit[Global.gCurrentFleet].GunState = 2;

											playMovie( Global.PlayerSide,Global.EnemySide+2);

										} else {

											if (unit[Global.gCurrentFleet].GunState < 2) {
												unit[Global.gCurrentFleet].GunState = 1;
											}

											String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
											MessageDialog("攻撃失敗", Message);

											playMovie( Global.PlayerSide,Global.EnemySide);

										}
										if (unit[Global.gCurrentFleet].GunTarget != target) {
											unit[Global.gCurrentFleet].GunState = 0;
										}
										unit[Global.gCurrentFleet].GunTarget = target;
										unit[Global.gCurrentFleet].moveFlg = false;
										Global.FleetState = 0;
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;
									}
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							if (Global.FleetState == 1 && mGameThread.interval_time == 0 ) {
								int cf = Global.gCurrentFleet;
								float x = unit[cf].graphic_x;
								float y = unit[cf].graphic_y + 0.75f;
								float w = unit[cf].graphic_w;
								float h = unit[cf].graphic_h;
								setDataShow(gl, Global.gCurrentFleet, x, y, w, h);

								if (mGameThread.Button == 0 ) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==3) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);

									if (unit[cf].life && unit[cf].side == Global.TurnPlayer && unit[cf].moveFlg) {
										AttackCheck(cf, unit[cf].x, unit[cf].y, 0, unit[cf].AttackRange, unit[cf].Vector);
										mGameThread.Button=-1;
										Global.FleetState = 2;
										initTouch();
									}
								} else {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);
								}

								if (mGameThread.Button == 1 ) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==6) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
									mGameThread.Button=-1;
									initTouch();
								} else {

									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}
							}
						}
					}else {

						//com戦闘
						boolean changeFlg = true;
						Random rnd = new Random();
						for (int i = 0; i < Global.PresentUnit; i++) {
							if (unit[i].life == true) {
								if (unit[i].side == Global.TurnPlayer) {
									initMoveCheck();
									if(unit[i].moveFlg==true) {
										for(int it=0;it<20;it++){
											unit[i].fpoint[it].x=-1;	//	移動先座標0
											unit[i].fpoint[it].y=-1;	//	移動先座標0
										}
										changeFlg = false;
										unit[i].moveFlg = false;
										Point Ppoint = new Point(unit[i].x, unit[i].y);
										Ppoint.x = unit[i].x;
										Ppoint.y = unit[i].y;
										initMoveCheck();
										//	近接攻撃検索
										AttackCheck(i, unit[i].x, unit[i].y, unit[i].Type, unit[i].AttackRange, unit[i].Vector);

										for (int ly = 0; ly < TATE; ly++) {
											for (int lx = 0; lx < YOKO; lx++) {
												if (MoveIndex[ly][lx] > 0) {
													for (int ui = 0; ui < Global.PresentUnit; ui++) {
														if (unit[ui].life == true) {//生存チェック
															if (unit[ui].side == Global.PlayerSide) {
																if (unit[ui].x == lx && unit[ui].y == ly) {
																	unit[i].AnimeFlg = 1;//攻撃許可
																	unit[i].targetUnit = ui;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							} else {
								unit[i].moveFlg = false;
							}
						}
						if (changeFlg==true) {
							//	移動と戦闘開始
							initMoveCheck();
							changeFlg=true;
							for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&unit[i].side == Global.TurnPlayer&&unit[i].AnimeFlg>0) {
									if (Global.FazeMove == 0 && UnitMove(i, 0.4f) && unit[i].AnimeFlg > 0) {
										Global.MessageFlg = false;
										Global.gCurrentFleet = i;
										Global.FazeMove = 1;
										int target=unit[Global.gCurrentFleet].targetUnit;
										int HIT = 100 - CalcKyori(new Point(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y), new Point(unit[target].x, unit[target].y)) * 50 / unit[Global.gCurrentFleet].AttackRange;
										HIT /= (3 - unit[Global.gCurrentFleet].GunState);
										Random rnd2 = new Random();
										int Dice = rnd2.nextInt(100) + 1;
										if (Dice <= HIT) {//攻撃ヒット

											int dam = (unit[Global.gCurrentFleet].Attack * 2 - unit[target].ManAttack) / 4;
											if (dam < 1) {
												dam = 1;
											}
											unit[target].Damage = unit[target].Damage + dam;

											String strDMG = "";
											String strSTATE = "";
											String Message;
											strDMG = "ダメージ " + dam + " ";
											if (unit[target].Damage >= 100) {
												unit[target].state = 100;
												unit[target].life = false;
												strSTATE = "轟沈しました！";
												if(unit[target].reserve_num==0) {
													for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
														if (unit[target].chara_num == unit[i3].chara_num) {
															unit[i3].reserve_num -= 1;
														}
													}
												}
											} else if (rnd.nextInt(100) + 1 > 90) {

												if (rnd.nextInt(100) + 1 > 50) {
													strDMG = "砲塔電路切断、砲撃不能";
													unit[target].Attack = 0;
													unit[target].AttackRange = 0;
												} else {
													unit[target].state = 100;
													unit[target].life = false;
													strSTATE = "爆沈しました！";
													strDMG = "弾火薬庫誘爆";
													if(unit[target].reserve_num==0) {
														for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
															if (unit[target].chara_num == unit[i3].chara_num) {
																unit[i3].reserve_num -= 1;
															}
														}
													}

												}
											}

											Message = unit[Global.gCurrentFleet].name + "が" + unit[target].name + "を攻撃！" + strDMG + "の被害！" + strSTATE;
											MessageDialog("攻撃", Message);
											unit[Global.gCurrentFleet].GunTarget = target;
											unit[Global.gCurrentFleet].GunState = 2;


											playMovie( Global.EnemySide,Global.PlayerSide+2);

										} else {

											if (unit[Global.gCurrentFleet].GunState < 2) {
												unit[Global.gCurrentFleet].GunState = 1;
											}

											String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
											MessageDialog("攻撃失敗", Message);

											playMovie( Global.EnemySide,Global.PlayerSide);


										}
										if (unit[Global.gCurrentFleet].GunTarget != target) {
											unit[Global.gCurrentFleet].GunState = 0;
										}
										unit[Global.gCurrentFleet].GunTarget = target;

									}
									break;
								}
							}
	                        for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&unit[i].side == Global.TurnPlayer&&unit[i].AnimeFlg>0&&Global.MessageFlg==true) {
									if (Global.gCurrentFleet == i) {
										unit[Global.gCurrentFleet].AnimeFlg = 0;
										unit[Global.gCurrentFleet].targetUnit = -1;
										Global.FazeMove = 0;
										Global.gCurrentFleet = -1;
									}
								}
							}


							if(Global.Movie==true) {
								changeFlg=false;
							}
							for (int i = 0; i < Global.PresentUnit; i++) {
									if (unit[i].targetUnit >= 0) {
										changeFlg = false;
										if (Global.isDebug) {
											Log.e("番兵ターゲット", "攻撃 " + i);
										}
									}
							}

							//	戦闘アニメカウント終了
							if(changeFlg==true) {
								if (Global.NextScreen==-1) {
									mGameThread.setTime(10, 20, 3000, 3000, true, 20);
									Global.NextScreen = 25;
									Global.TurnPlayer = Global.PlayerSide;
									Global.NextFlg = true;
									r_flg=0;
								}

							}

						}
					}
				}



				break;
			}
			case 25: {


				mapDisplay(gl);


				if (r_flg >= 2) {
				if (Global.TurnPlayer == Global.PlayerSide) {
					//待機　ターン解除ボタン
					VectorKey(gl);

					if (mGameThread.Button == 2) {
						GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
					}else if(mGameThread.Button ==-1){
						GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
					}else if(mGameThread.Button ==7) {
						GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);

						int finish=finishCheck();
						if(finish==-1){
							mGameThread.setTime(10, 20, 3000, 3000, true, 20);
							Global.NextScreen = 21;
							mGameThread.Button = -1;
							Global.TurnPlayer = Global.EnemySide;

						}else{
							mGameThread.Button = -1;
							if (finish==2) {//勝利
								mGameThread.setTime(10, 20, 3000, 3000, true, 41);
							}else if(finish==1){
								mGameThread.setTime(10, 20, 3000, 3000, true, 42);
							}
						}
						Global.NextFlg=true;
						Global.gCurrentFleet = -1;
						Global.FleetState = 0;
						r_flg=0;
					} else{
						GraphicUtil.drawTexture(gl, -0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
					}


					if (mGameThread.Button == 8) {
						GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
					}else if(mGameThread.Button ==-1){
						GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
					}else if(mGameThread.Button ==9) {
						GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
						mGameThread.Button = -1;
						mGameThread.BtnTouchedUp();
						mGameThread.setTime(10, 20, 4000, 3000, true, 44);
						StartFlag = true;
						StartSE01();
					} else{
						GraphicUtil.drawTexture(gl, 0.5f, -0.9f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.845f, 0.49f, 0.169f, 1, 1, 1, 1);
					}

						if (Global.gCurrentFleet < 0) {
							for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].life==true&&Global.mHexX == unit[i].x && Global.mHexY == unit[i].y) {
									Global.gCurrentFleet = i;
									mGameThread.setTimeWatch(1, 2, 40, 30, false);

									Global.FleetState = 1;

									int cf = Global.gCurrentFleet;
									float x = unit[cf].graphic_x;
									float y = unit[cf].graphic_y + 0.75f;
									float w = unit[cf].graphic_w;
									float h = unit[cf].graphic_h;

									setData(gl, Global.gCurrentFleet, x, y, w, h);
								}
							}
						}
						if (Global.gCurrentFleet >= 0) {
							if(Global.isDebug) {
								Log.e("艦隊ターゲット", " " + mGameThread.interval_time);
								Log.e("艦隊ターゲット", "Global.mHexX=" + Global.mHexX + "Global.mHexY=" + Global.mHexY);
							}
							//砲撃の対象選択
							if (Global.FleetState == 2 && mGameThread.interval_time == 0 && Global.MouseState == 2 && Global.nextPage == 0 && Global.mHexX >= 0 && Global.mHexY >= 0) {
								if(MoveIndex[Global.mHexY][Global.mHexX]>0) {
									int target = SearchUnit(unit[Global.gCurrentFleet].side, Global.mHexX, Global.mHexY);
									if (target >= 0) {
										YesNoDialog("砲撃確認", unit[Global.gCurrentFleet].name + "で" + unit[target].name + "を砲撃しますか？");
										Global.FleetState = 3;
										Global.MessageFlg = false;
										Global.Battle_X = Global.mHexX;
										Global.Battle_Y = Global.mHexY;
									} else {
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;
									}
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							if (Global.FleetState == 3 && Global.MessageFlg == true) {
								if (Global.YesNo == true) {
									Global.FleetState = 4;
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							//砲撃
							if (Global.FleetState == 4 && Global.Battle_X >= 0 && Global.Battle_Y >= 0) {
								if(MoveIndex[Global.Battle_Y][Global.Battle_X]>0) {
									int target = SearchUnit(unit[Global.gCurrentFleet].side, Global.Battle_X, Global.Battle_Y);
									if (target >= 0) {
										int d = CalcKyori(new Point(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y), new Point(unit[target].x, unit[target].y));
										int HIT = 100 - d * 50 / unit[Global.gCurrentFleet].AttackRange;
										Random rnd = new Random();
										HIT /= (3 - unit[Global.gCurrentFleet].GunState);
										int Dice = rnd.nextInt(100) + 1;
										if (Dice <= HIT) {//攻撃ヒット

											int dam = (unit[Global.gCurrentFleet].Attack * 2 - unit[target].ManAttack) / 4;
											if (dam < 1) {
												dam = 1;
											}
											unit[target].Damage = unit[target].Damage + dam;

											String strDMG = "";
											String strSTATE = "";
											String Message;
											strDMG = "ダメージ " + dam + " ";
											if (unit[target].Damage >= 100) {
												unit[target].state = 100;
												unit[target].life = false;
												strSTATE = "轟沈しました！";
												if(unit[target].reserve_num==0) {
													for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
														if (unit[target].chara_num == unit[i3].chara_num) {
															unit[i3].reserve_num -= 1;
														}
													}
												}
											} else if (rnd.nextInt(100) + 1 > 90) {

												if (rnd.nextInt(100) + 1 > 50) {
													strDMG = "砲塔電路切断、砲撃不能";
													unit[target].Attack = 0;
													unit[target].AttackRange = 0;
												} else {
													unit[target].state = 100;
													unit[target].life = false;
													strSTATE = "爆沈しました！";
													strDMG = "弾火薬庫誘爆";
													if(unit[target].reserve_num==0) {
														for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
															if (unit[target].chara_num == unit[i3].chara_num) {
																unit[i3].reserve_num -= 1;
															}
														}
													}
												}
											}

											Message = unit[Global.gCurrentFleet].name + "が" + unit[target].name + "を攻撃！" + strDMG + "の被害！" + strSTATE;
											MessageDialog("攻撃", Message);
											unit[Global.gCurrentFleet].GunState = 2;

											playMovie( Global.PlayerSide,Global.EnemySide+2);
										} else {

											if (unit[Global.gCurrentFleet].GunState < 2) {
												unit[Global.gCurrentFleet].GunState = 1;
											}

											String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
											MessageDialog("攻撃失敗", Message);
											playMovie( Global.PlayerSide,Global.EnemySide);
											if (unit[Global.gCurrentFleet].GunTarget != target) {
												unit[Global.gCurrentFleet].GunState = 0;
											}

										}
										unit[Global.gCurrentFleet].GunTarget = target;
										unit[Global.gCurrentFleet].moveFlg = false;
										Global.FleetState = 0;
										initMoveCheck();
										Global.gCurrentFleet = -1;
										Global.FleetState = 0;
									}
								} else {
									initMoveCheck();
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
								}
							}
							if (Global.FleetState == 1 && mGameThread.interval_time == 0 ) {
								int cf = Global.gCurrentFleet;
								float x = unit[cf].graphic_x;
								float y = unit[cf].graphic_y + 0.75f;
								float w = unit[cf].graphic_w;
								float h = unit[cf].graphic_h;
								setDataShow(gl, Global.gCurrentFleet, x, y, w, h);

								if (mGameThread.Button == 0 ) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==3) {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);

									if (unit[cf].life && unit[cf].side == Global.TurnPlayer && unit[cf].moveFlg) {
										AttackCheck(cf, unit[cf].x, unit[cf].y, 0, unit[cf].AttackRange, unit[cf].Vector);
										mGameThread.Button=-1;
										Global.FleetState = 2;
										initTouch();
									}
								} else {
									GraphicUtil.drawTexture(gl, -0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.169f, 0.49f, 0.14f, 1, 1, 1, 1);
								}

								if (mGameThread.Button == 1 ) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==-1){
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}else if(mGameThread.Button ==6) {
									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.5f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
									Global.gCurrentFleet = -1;
									Global.FleetState = 0;
									mGameThread.Button=-1;
									initTouch();
								} else {

									GraphicUtil.drawTexture(gl, 0.5f, -0.6f, 0.4f, 0.12f, mButtonTexture, 0.0f, 0.676f, 0.49f, 0.14f, 1, 1, 1, 1);
								}
							}
						}


				}else{
					boolean changeFlg = true;
					Random rnd = new Random();
					for (int i = 0; i < Global.PresentUnit; i++) {
						if (unit[i].life == true) {
							if (unit[i].side == Global.TurnPlayer) {
								initMoveCheck();
								if(unit[i].moveFlg==true) {
									for(int it=0;it<20;it++){
										unit[i].fpoint[it].x=-1;	//	移動先座標0
										unit[i].fpoint[it].y=-1;	//	移動先座標0
									}
									changeFlg = false;
									unit[i].moveFlg = false;
									Point Ppoint = new Point(unit[i].x, unit[i].y);
									Ppoint.x = unit[i].x;
									Ppoint.y = unit[i].y;
									initMoveCheck();
									//	近接攻撃検索
									AttackCheck(i, unit[i].x, unit[i].y, unit[i].Type, unit[i].AttackRange, unit[i].Vector);

									for (int ly = 0; ly < TATE; ly++) {
										for (int lx = 0; lx < YOKO; lx++) {
											if (MoveIndex[ly][lx] > 0) {
												for (int ui = 0; ui < Global.PresentUnit; ui++) {
													if (unit[ui].life == true) {//生存チェック
														if (unit[ui].side == Global.PlayerSide) {
															if (unit[ui].x == lx && unit[ui].y == ly) {
																unit[i].AnimeFlg = 1;//攻撃許可
																unit[i].targetUnit = ui;
																unit[i].AttackKind=0;
															}
														}
													}
												}
											}
										}
									}

									//遠隔攻撃
									if(unit[i].AnimeFlg==0)
									{
										AttackCheck(i, unit[i].x, unit[i].y, 2, unit[i].AttackRange, unit[i].Vector);
									}
									for (int ly = 0; ly < TATE; ly++) {
										for (int lx = 0; lx < YOKO; lx++) {
											if (MoveIndex[ly][lx] > 0) {
												for (int ui = 0; ui < Global.PresentUnit; ui++) {
													if (unit[ui].life == true) {//生存チェック
														if (unit[ui].side == Global.PlayerSide) {
															if (unit[ui].x == lx && unit[ui].y == ly) {
																unit[i].AnimeFlg = 1;//攻撃許可
																unit[i].targetUnit = ui;
																unit[i].AttackKind=1;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						} else {
							unit[i].moveFlg = false;
						}
					}
					if (changeFlg==true) {
						//	移動と戦闘開始
						initMoveCheck();
						changeFlg=true;
						for (int i = 0; i < Global.PresentUnit; i++) {
							if (unit[i].life==true&&unit[i].side == Global.TurnPlayer&&unit[i].AnimeFlg>0) {
								if (Global.FazeMove == 0 && UnitMove(i, 0.4f) && unit[i].AnimeFlg > 0) {
									Global.MessageFlg = false;
									Global.gCurrentFleet = i;
									Global.FazeMove = 1;
									int target=unit[Global.gCurrentFleet].targetUnit;
									int HIT = 100 - CalcKyori(new Point(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y), new Point(unit[target].x, unit[target].y)) * 50 / unit[Global.gCurrentFleet].AttackRange;
									HIT /= (3 - unit[Global.gCurrentFleet].GunState);
									Random rnd2 = new Random();
									int Dice = rnd2.nextInt(100) + 1;
									if (Dice <= HIT) {//攻撃ヒット

										int dam = (unit[Global.gCurrentFleet].Attack * 2 - unit[target].ManAttack) / 4;
										if (dam < 1) {
											dam = 1;
										}
										unit[target].Damage = unit[target].Damage + dam;

										String strDMG = "";
										String strSTATE = "";
										String Message;
										strDMG = "ダメージ " + dam + " ";
										if (unit[target].Damage >= 100) {
											unit[target].state = 100;
											unit[target].life = false;
											strSTATE = "轟沈しました！";

											if (unit[target].reserve_num == 0) {
												for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
													if (unit[target].chara_num == unit[i3].chara_num) {
														unit[i3].reserve_num -= 1;
													}
												}
											}
										} else if (rnd.nextInt(100) + 1 > 90) {

											if (rnd.nextInt(100) + 1 > 50) {
												strDMG = "砲塔電路切断、砲撃不能";
												unit[target].Attack = 0;
												unit[target].AttackRange = 0;
											} else {
												unit[target].state = 100;
												unit[target].life = false;
												strSTATE = "爆沈しました！";
												strDMG = "弾火薬庫誘爆";
												if (unit[target].reserve_num == 0) {
													for (int i3 = 0; i3 < Global.PresentUnit; i3++) {
														if (unit[target].chara_num == unit[i3].chara_num) {
															unit[i3].reserve_num -= 1;
														}
													}
												}
											}
										}

										Message = unit[Global.gCurrentFleet].name + "が" + unit[target].name + "を攻撃！" + strDMG + "の被害！" + strSTATE;
										MessageDialog("攻撃", Message);
										unit[Global.gCurrentFleet].GunTarget = target;
										unit[Global.gCurrentFleet].GunState = 2;
										playMovie( Global.EnemySide,Global.PlayerSide+2);

									} else {

										if (unit[Global.gCurrentFleet].GunState < 2) {
											unit[Global.gCurrentFleet].GunState = 1;
										}

										String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
										MessageDialog("攻撃失敗", Message);
										playMovie( Global.EnemySide,Global.PlayerSide);


									}
									if (unit[Global.gCurrentFleet].GunTarget != target) {
										unit[Global.gCurrentFleet].GunState = 0;
									}
									unit[Global.gCurrentFleet].GunTarget = target;

								}
								break;
							}
						}
						for (int i = 0; i < Global.PresentUnit; i++) {
							if (unit[i].life==true&&unit[i].side == Global.TurnPlayer&&unit[i].AnimeFlg>0&&Global.MessageFlg==true) {
								if (Global.gCurrentFleet == i) {
									unit[Global.gCurrentFleet].AnimeFlg = 0;
									unit[Global.gCurrentFleet].targetUnit = -1;
									Global.FazeMove = 0;
									Global.gCurrentFleet = -1;
								}
							}
						}


						if(Global.Movie==true) {
							changeFlg=false;
						}

						for (int i = 0; i < Global.PresentUnit; i++) {
								if (unit[i].targetUnit >= 0) {
									changeFlg = false;
									if (Global.isDebug) {
										Log.e("番兵ターゲット", "攻撃 " + i);
									}
								}
						}

						//	戦闘アニメカウント終了
						if(changeFlg==true){
							if (Global.NextScreen==-1) {

								int finish=finishCheck();
								if(finish==-1){
									mGameThread.setTime(10, 20, 3000, 3000, true, 20);
									Global.NextScreen = 21;
									mGameThread.Button = -1;
									Global.TurnPlayer = Global.PlayerSide;
								}else{
									if (finish==2) {//勝利
										mGameThread.setTime(10, 20, 3000, 3000, true, 41);
									}else if(finish==1){
										mGameThread.setTime(10, 20, 3000, 3000, true, 42);
									}
								}
								Global.gCurrentFleet = -1;
								Global.FleetState = 0;
								r_flg=0;
							}

						}

					}

				}
		}
				break;
			}

			case 41: {
				manager[0].stop();
				switch (Global.Scinario) {
					case 0:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, FirstEnding[0], 0, 0, 1, 1, 1, 1, 1, 1);
						ScinarioString = "大和はソヴィエト戦艦部隊を撃破しレイテ湾と同じく\n" +
								"輸送船団に突入しこれを撃滅した。\n" +
                                "しかし、北海道に侵攻したソ連軍は進撃し旭川に到達、日ソ両軍の\n" +
                                "激しい市街戦で市街は灰燼に帰した。道央への突破を図るも\n" +
                                "テニアンより飛来したB-29「エノラ・ゲイ」の\n" +
                                "原爆が日ソ両軍を殲滅するのであった。ソ連軍は攻勢能力を失い\n" +
                                "留萌-釧路線を国境線として樺太を加えた傀儡政権\n" +
                                "「日本民主主義人民共和国」を成立させる！米ソ冷戦の始まりである。";
                                break;
                    case 1:
                        GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, FirstEnding[1], 0, 0, 1, 1, 1, 1, 1, 1);
                        ScinarioString = "大和は武蔵を撃破し\n" +
                                "残余の反乱軍艦隊を降伏させた。\n" +
                                "しかし、武蔵との死闘は大和にも回復不能の損害を与えていた。\n" +
                                "武蔵の沈没後ほどなく大和も総員退艦し太平洋の波間に没した。\n" +
                                "日米講和はなるも日本は満州の門戸開放を認めざる得ず\n" +
                                "ソヴィエトの脅威に対し抗しきれず在満米軍の駐留を求めるのであった。\n" +
                                "日本軍は反共の防波堤として各地の紛争地域に派遣される。\n" +
                                "苦難の戦後が始まろうとしていた。";
                        break;
                    case 2:
                        GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, FirstEnding[2], 0, 0, 1, 1, 1, 1, 1, 1);
                        ScinarioString = "大和はソヴィエト戦艦部隊を撃破しレイテ湾と同じく\n" +
                                "輸送船団に突入しこれを撃滅した。\n" +
                                "しかし、北海道に侵攻したソ連軍は進撃し旭川に到達、日ソ両軍の\n" +
                                "激しい市街戦で市街は灰燼に帰した。道央への突破を図るも\n" +
                                "テニアンより飛来したB-29「エノラ・ゲイ」の\n" +
                                "原爆が日ソ両軍を殲滅するのであった。ソ連軍は攻勢能力を失い\n" +
                                "留萌-釧路線を国境線として樺太を加えた傀儡政権\n" +
                                "「日本民主主義人民共和国」を成立させる！米ソ冷戦の始まりである。";

                        break;

					case 3:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, FirstEnding[3], 0, 0, 1, 1, 1, 1, 1, 1);
                        ScinarioString = "大和は合衆国戦艦群を撃破し沖縄への道を急ぐ。\n" +
                                "しかし、復仇に燃える合衆国戦艦群主力がまだ沖縄近海には\n" +
                                "存在していた。\n" +
                                "大和の最後の戦いが始まろうとしていた！";
                        break;

					case 4:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, FirstEnding[4], 0, 0, 1, 1, 1, 1, 1, 1);
                        ScinarioString = "ソヴィエト義勇艦隊は戦闘能力を失い敗退。\n" +
                                "１９５１年１２月パットン将軍率いる日米連合軍は遼東半島に上陸、\n" +
                                "同日第８２空挺師団が奉天近郊に降下し両軍は合流した。\n" +
                                "満州南部に展開していた共産軍の大半が包囲殲滅された。";
                        break;
                    case 5:
                        GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, FirstEnding[5], 0, 0, 1, 1, 1, 1, 1, 1);
                        ScinarioString = "マレー沖海戦は日本軍の勝利に終わった。\n" +
                                "山下将軍の第２５軍はマレー半島を南下、シンガポールを陥落させる。\n" +
                                "１９４１年１２月２４日マーシャル沖に日米艦隊が集結し大海戦が\n" +
                                "始まろうとしていた！";

                        break;

				}

				String name = ScinarioString;
				TextureManager.deleteTexture(gl, R.drawable.name);
				mShipNameTexture = GraphicUtil.StringTexture(gl, Color.WHITE, 30, name.length(), name, 1024, R.drawable.name);// 文字列をテクスチャに。
				GraphicUtil.drawTexture(gl, 0, -1.58f, 2, 3, mShipNameTexture, 0, 0, 1.0f, 0.75f, 1, 1, 1, 1);
				if (mGameThread.Button == 0) {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}else if(mGameThread.Button ==-1){
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}else if(mGameThread.Button ==3) {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
					mGameThread.Button=-1;
					mGameThread.setTime(10, 20, 4000, 3000, true, 1);
				}else{
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}
				break;

			}



			case 42: {
				manager[0].stop();
				switch (Global.Scinario) {
					case 0:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, SecondEnding[0], 0, 0, 1, 1, 1, 1, 1, 1);
						ScinarioString = "大和は祖国を守ることができず沈没する。\n" +
                                "ソ連軍は第二梯団を石狩湾へ上陸させ道央を制圧\n" +
                                "渡島半島に閉じ込められた日本軍は勢力範囲の日本人を\n" +
                                "函館より脱出させつつ全滅した。\n" +
                                "ソ連軍はさらに青森に上陸し関東近郊まで進撃し終戦を迎えるのであった。\n" +
                                "北海道は「ヴァストカヤスク」と名を替えソヴィエト連邦に併合される。";
						break;
					case 1:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, SecondEnding[1], 0, 0, 1, 1, 1, 1, 1, 1);
						ScinarioString = "大和は武蔵の攻撃により轟沈する。\n" +
								"しかし、武蔵も致命的な損害を負っていた。\n" +
								"ほどなくして武蔵も沈没。しかし、反乱軍艦隊は米軍を急襲、\n" +
								"損害を与える。合衆国軍は日本の停戦破りを許さず戦闘継続を宣言した。\n" +
								"大和・武蔵を同時に失った日本の絶望的な抵抗が始まろうとしていた。";
						break;
					case 2:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, SecondEnding[2], 0, 0, 1, 1, 1, 1, 1, 1);
						ScinarioString = "大和は祖国を守ることができず沈没する。\n" +
                                "ソ連軍は第二梯団を石狩湾へ上陸させ道央を制圧\n" +
                                "渡島半島に閉じ込められた日本軍は勢力範囲の日本人を\n" +
                                "函館より脱出させつつ全滅した。\n" +
                                "ソ連軍はさらに青森に上陸し関東近郊まで進撃し終戦を迎えるのであった。\n" +
                                "北海道は「ヴァストカヤスク」と名を替えソヴィエト連邦に併合される。";

						break;

					case 3:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, SecondEnding[3], 0, 0, 1, 1, 1, 1, 1, 1);
						ScinarioString = "大和は沖縄に到達できず、奄美大島近海で沈没した。\n" +
								"菊水作戦は完遂できず沖縄も占領され８月１５日の終戦を迎えるのである";
						break;

					case 4:
						GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, SecondEnding[4], 0, 0, 1, 1, 1, 1, 1, 1);
						ScinarioString = "遼東半島上陸作戦に失敗した日米連合軍は予備兵力の過半を喪失、\n" +
								"戦況は一気に悪化した。事態を重く見たパットン将軍は残余の兵力で\n" +
								"反撃を行うも敗退。合衆国は満州の放棄を決定し、\n" +
								"日米軍勢力範囲の住民を本州へ移送させる。\n" +
								"旅順攻防戦は苛烈を極め修復困難とされるまで破壊しつくされた\n" +
								"ソヴィエト連邦と樹立された傀儡政権「満州共和国」は\n" +
								"国際社会で威信をあげ更なる勢力伸長を図る！";
						break;
                    case 5:
                        GraphicUtil.drawTexture(gl, 0, 0.5f, 2, 2, SecondEnding[5], 0, 0, 1, 1, 1, 1, 1, 1);
                        ScinarioString = "マレー沖海戦は英国の勝利に終わった。\n" +
                                "Ｚ部隊は上陸海岸に対する艦砲射撃を開始し第２５軍は壊滅的被害を受ける。\n" +
                                "フィリピンでも戦況は思わしくなく日本は南方作戦の失敗を認め\n" +
                                "連合国との降伏交渉を進めるのであった…。";

                        break;

				}
				String name = ScinarioString;
				TextureManager.deleteTexture(gl, R.drawable.name);
				mShipNameTexture = GraphicUtil.StringTexture(gl, Color.WHITE, 30, name.length(), name, 1024, R.drawable.name);// 文字列をテクスチャに。
				GraphicUtil.drawTexture(gl, 0, -1.58f, 2, 3, mShipNameTexture, 0, 0, 1.0f, 0.75f, 1, 1, 1, 1);
				if (mGameThread.Button == 0) {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}else if(mGameThread.Button ==-1){
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}else if(mGameThread.Button ==3) {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.5f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);
					mGameThread.Button=-1;
					mGameThread.setTime(10, 20, 4000, 3000, true, 1);
				}else{
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}
				break;

			}


			case 44: {
				setVisibleWeb();
				break;
			}

		}




	if(mGameThread.gGameState==0){
		gl11ep.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, FrameBufferID);
		GraphicUtil.drawTexture(gl,-0.0f, 0.0f,2,2, mTestTexture, 0,0,1.0f,1.0f,1,1,1,1);
		gl.glReadPixels(mWidth / 2, mHeight * 2 / 3, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, m_CaptureBuffer);
		if(m_CaptureBuffer !=null) {
			m_CaptureBuffer.asIntBuffer().get(color);
			if (color[0] == 0) {
				Global.Vector = 1;
			} else {
				Global.Vector=0;
			}
		}
		// デフォルトのフレームバッファを指定
		gl11ep.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES,0);
	}

		//フェード
		GraphicUtil.drawRectangle(gl, 0, 0,4,4,0,0,0, ScreenInterval);


	}
}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new context holds none of the old names.
		TextureID = 0;
		FrameBufferID = 0;
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
		Global.gl = gl;
		// This runs on every surface change, so all textures are reloaded each time, the old ones
		// deleted first. mContext must be set first. mUnitImageTexture needs 3 slots, and
		// FirstEnding and SecondEnding need 6 each.
		loadTextures(gl);
		m_CaptureBytes = new byte[1024 * 1024 * 4];
		m_CaptureBuffer = java.nio.ByteBuffer.wrap(m_CaptureBytes);
		m_CaptureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		m_CaptureCount = 0;
		InitTexture(gl);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		// Set the viewport.
		gl.glViewport(0, 0, mWidth, mHeight);
		
		// Set the projection matrix.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-1, 1, -1.5f, 1.5f, 0.5f, -0.5f);
		
		// Set the model-view matrix.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		// Set the background color.
		gl.glClearColor(0, 0, 0, 1);
		// Clear the screen.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// Render the main display.
		renderMain(gl);
	}

	private void loadTextures(GL10 gl) {
		// Get the resources.
		Resources res = mContext.getResources();
		// The textures of the last surface change go first.
		TextureManager.deleteAll(gl);

		// Load textures into OpenGL.
		mNumberTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.number_texture);
		mParticleTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.particle);
		mLogoTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.logo);
		mMapTexture				= GraphicUtil.loadTexture(gl, res, R.drawable.ise);
		mMapTexture2			= GraphicUtil.loadTexture(gl, res, R.drawable.ryukyu);
		mHexTexture				= GraphicUtil.loadTexture(gl, res, R.drawable.map);
		mTopTexture				= GraphicUtil.loadTexture(gl, res, R.drawable.top);
		FormationTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.backyard);
		mButtonTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.button);
		mAttackBtnTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.button1);
		mUnitBaseTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.shipname);
		mUnitNameTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.name00);
		mUnitImageTexture [0]	= GraphicUtil.loadTexture(gl, res, R.drawable.musya);
		mUnitImageTexture [1]	= GraphicUtil.loadTexture(gl, res, R.drawable.musya1);
		mUnitImageTexture [2]	= GraphicUtil.loadTexture(gl, res, R.drawable.musya2);
		mMaskFleetTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.shipname_mask);
		mPitboardTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.mainwindow);
		mButtonMaskTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.buttonmask);
		mFleetNumTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.fleet_number);
		mInitiativeTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.initiative);
		mFaze1Texture			= GraphicUtil.loadTexture(gl, res, R.drawable.faze1);
		mFaze2Texture			= GraphicUtil.loadTexture(gl, res, R.drawable.faze2);
		mFaze3Texture			= GraphicUtil.loadTexture(gl, res, R.drawable.faze3);
		mScinarioTexture		= GraphicUtil.loadTexture(gl, res, R.drawable.shinsin);
		mWindowMessageTexture	= GraphicUtil.StringTexture(gl, Color.WHITE, 24.0f, 0, "",R.drawable.window_messge);
		mShipNameTexture		= GraphicUtil.StringTexture(gl, Color.WHITE, 24.0f, 0, "",R.drawable.name);
		FirstEnding[0]			= GraphicUtil.loadTexture(gl, res, R.drawable.vjapan2);
		FirstEnding[1]			= GraphicUtil.loadTexture(gl, res, R.drawable.vjapan2);
		FirstEnding[2]			= GraphicUtil.loadTexture(gl, res, R.drawable.vjapan1);
		FirstEnding[3]			= GraphicUtil.loadTexture(gl, res, R.drawable.vjapan2);
		FirstEnding[4]			= GraphicUtil.loadTexture(gl, res, R.drawable.vjapan3);
		FirstEnding[5]			= GraphicUtil.loadTexture(gl, res, R.drawable.vjapan2);

		SecondEnding[0]			= GraphicUtil.loadTexture(gl, res, R.drawable.njapan2);
		SecondEnding[1]			= GraphicUtil.loadTexture(gl, res, R.drawable.njapan2);
		SecondEnding[2]			= GraphicUtil.loadTexture(gl, res, R.drawable.njapan1);
		SecondEnding[3]			= GraphicUtil.loadTexture(gl, res, R.drawable.njapan2);
		SecondEnding[4]			= GraphicUtil.loadTexture(gl, res, R.drawable.manchu);
		SecondEnding[5]			= GraphicUtil.loadTexture(gl, res, R.drawable.hansen);
		mWindTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.wind);
		DownTexture				= GraphicUtil.loadTexture(gl, res, R.drawable.downbutton);
		UpTexture				= GraphicUtil.loadTexture(gl, res, R.drawable.upbutton);
		LeftTexture				= GraphicUtil.loadTexture(gl, res, R.drawable.leftbutton);
		RightTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.rightbutton);
		mGHexTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.hex);
		mDouranTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.manchu1951);
		mTestTexture			= GraphicUtil.loadTexture(gl, res, R.drawable.vector);
	}

	void InitTexture(GL10 gl)
	{   
    	gl.glClearColor(255, 0, 0, 255);
    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    	
    	//テクスチャの生成
    	final int[] buf = new int[1];
    	// The last surface change's texture and framebuffer go first; GL ignores the name 0.
    	gl.glDeleteTextures(1, new int[] { TextureID }, 0);
    	((GL11ExtensionPack) gl).glDeleteFramebuffersOES(1, new int[] { FrameBufferID }, 0);
    	gl.glGenTextures(1, buf, 0);
    	TextureID = buf[0];
    	
    	//テクスチャをバインド
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, TextureID);
    	//テクスチャパラメータ設定
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR); 
    	// テクスチャ画像割り当て
    	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, MainActivity.BackgroundBitmap, 0);
    	//フレームバッファの生成
    	GL11ExtensionPack gl11ep= (GL11ExtensionPack)gl;
    	gl11ep.glGenFramebuffersOES(1, buf, 0);
    	FrameBufferID = buf[0];
       
    	//フレームバッファをバインド
    	gl11ep.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, FrameBufferID);	
    	//作成したテクスチャをフレームバッファ0番目にアタッチ    
    	gl11ep.glFramebufferTexture2DOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES,
    			GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES, 
    			GL10.GL_TEXTURE_2D, TextureID, 0);
        int WIDTH = 1024;
        int HEIGH = 1024;
        
    	//グラフィックスをバインド
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, WIDTH, 0, HEIGH, -1.0f, 1.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glViewport(0, 0,WIDTH, HEIGH );
        
        //頂点設定
        float point[] = {
                0+64,0+64,
                128+64,0+64,
                0+64,128+64,
                128+64,128+64
        };
        FloatBuffer fv = MakeBuffer(point);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fv);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        
        // プッシュ
        gl.glPushMatrix();
        //プッシュ解除
        gl.glPopMatrix();
        //フレームバッファに接続解除
        gl11ep.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
    }
	
	// Fixed 64-byte buffer: holds up to 16 floats.
	private FloatBuffer MakeBuffer(float[] arr) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(64);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = vbb.asFloatBuffer();
		fb.put(arr);
		fb.position(0);
		return fb;
	}
	
	void sort() {
		for(int i = 0; i < index.length - 1; i++) {
			for(int j = i+1; j < index.length; j++) {
				if (index[i] > index[j]) {
					swap(i, j);
				}
			}
		}
	}

	void swap(int i, int j) {
		int t = a[i];
		a[i] = a[j];
		a[j] = t;
		t = index[i];
		index[i] = index[j];
		index[j] = t;
	}
	
	public void subtractPausedTime(long time) {
		mStartTime += time;
	}
	
	public long getStartTime() {
		return mStartTime;
	}
	
	public int getScore() {
		return mScore;
	}
	
	public void setScore(int score) {
		mScore = score;
	}
	
	public void plusScore(int score) {
		mScore += score;
	}
}
