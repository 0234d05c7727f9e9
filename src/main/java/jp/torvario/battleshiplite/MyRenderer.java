package jp.torvario.battleshiplite;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;
import java.nio.ByteBuffer;

public class MyRenderer implements GLSurfaceView.Renderer {
	private Context mContext;
	private int mWidth;
	private int mHeight;
	private long mStartTime;

	private MyGameThread mGameThread;
	private MyGLSurfaceView mGLSurFaceView;

	public PUnit[] punit;
	public PUnit[] sideUnit;
	public PUnit[] planeBaseUnit;
	PUnit[] unit;
	PUnit[] planeunit;

	private boolean StartFlag;
	private int CountBar;
	
	MyTarget targets;
	int TextureID;
	int FrameBufferID;
	int back_int;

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
	private int mLeftTextture;
	private int mRightTexture;
	private int mUpTexture;
	private int mDownTexture;
	private int mNumberTexture;
	private int UpTexture;
	private int DownTexture;
	private int RightTexture;
	private int LeftTexture;
	private int mInitiativeTetxure;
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

	
	private static final int YOKO = 32;
	private static final int TATE = 32;

	public Bitmap m_CaptureBitmap;
	public ByteBuffer m_CaptureBuffer;
	public byte[] m_CaptureBytes;	
	public int m_CaptureCount;
	
	/**
	 * These are static, so they are shared by every renderer and keep their values when a new one
	 * is built.
	 */
	private static int mHexTexture = 0;
	private static int mMapTexture = 0;
	private static int mMapTexture2 = 0;	
	
	private int mScore;
	private static int block = -1;
	private static int interval = 0;
	private static final int GAME_INTERVAL = 90;
	private int stopWatch;
	private int party_type;
	private int polity_man;
	private boolean LogoFlg;
		



	private ParticleSystem mParticleSystem;
	
	
	private String[][] mvrec;
	private RectF[] rect;
	private boolean newBlockFlg;

	private float[] XX; 
	private RectF[][] destRect;
	private int[][] screen;
	private int nColor;
	private float bLength;
	private int height;
	private int width;
	private float length;
	private int[][] screenPre;
	Point posPre;
	Point[] pointPre;
	
	private int mGameOverFlag;  // ゲームオーバーフラグ	
	AssetManager assets;

	
	
	private int[] a;
	private int[] index;

	private int gCurrentFlag;


	private long mFpsCountStartTime;
	private int mFramesInSecond;
	private int mFps;
	
	public float[] bar_anime;
	
	public static String[][] data = new String[30][25];


	private int party[];
	private Politician[][] politician;
	private boolean startFlg;
	private int[][] stackCount;
	private int[][][] stackHex;
	private float[] FleetMask;
	private float[] FleetMaskX;
	private float[] FleetMaskY;
	private float[] mMapX;
	private float[] mMapY;

	int r_flg;
	int[] color;
	private int face;
	Point[] point;
	final  int fall_cycle = 1;
	int fall_cnt;
	int rotate;
	final Point start_pos = new Point(4, 1);
	Point pos;
	Point back_pos;
	int rot;
	float[] hor_index;
	int hor_count;
	
	private Handler mHandler = new Handler();
	ListView listView;
	WebView webView;
	VideoView videoView;

	private MediaPlayer mPlayer[] = new MediaPlayer[11];
	private BgmManager manager[] = new BgmManager[3];

	/**
	 * playMovie indexes this table with its attack and defense arguments.
	 */
	int[] mov = {R.raw.yamato_gun,R.raw.nelson_gun,R.raw.yamato_d,R.raw.nelson_d };
	int MovIndex = 0;
	Bitmap HexBmp;
	
	MyTarget PreTarget;
	private int targetAll;
	
	private MapVec[][] mapVec;
	private int[][] MoveIndex;
	private int[][] BattleHex;
	String ScinarioString;
	public MyRenderer(Context c, MyGameThread gameThread,
			MyGLSurfaceView gl, PUnit[] unit,PUnit[] planeunit,PUnit[] fleetunit, ListView lstView, WebView webView,VideoView videoView) {
		mapVec = new MapVec[32][32];
		MoveIndex = new int[32][32];
		BattleHex = new int[32][32];
		ScinarioString = new String();
		hor_index = new float[50];
		hor_count = 0;
		color = new int[1];
		gCurrentFlag = -1;
		this.unit = new PUnit[30];
		this.planeunit = new PUnit[30];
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
		width = 10;
		height = 14;
		bLength = 0.2f;
		length = 0.125f;
		nColor = 8;
		// The width and height fields must be set above before screen, screenPre and destRect are
		// sized from them.
		screenPre = new int[width][height];
		posPre = new Point();
		pointPre = new Point[4];
		mvrec = new String[32][32];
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
		stackCount = new int[30][30];
		stackHex = new int[30][30][30];
		// FleetMaskX and FleetMaskY are 40 entries laid out as 5 columns by 8 rows in steps of
		// 0.1. Entry i is ((i % 5) * 0.1, (i / 5) * 0.1), so entry 7 is (0.2, 0.1).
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
		// There are 17 map regions, with indices 0 to 16 set below.
		mMapX = new float[17];
		mMapY = new float[17];
		mContext = c;		
		mGameThread = gameThread;
		mGLSurFaceView = gl;
		mParticleSystem = new ParticleSystem(300, 30);
		this.videoView = videoView;
		// 外部の List View を参照する。
		listView =lstView;
		this.webView = webView;
		
		// Global.mainActivity must already be set, because it is used here and in every
		// runOnUiThread call, not mContext.
		HexBmp = BitmapFactory.decodeResource(Global.mainActivity.getResources(), R.drawable.hex);
		Global.Wind = 4;

		Global.Movie = false;
		// These runnables read listView and webView, so both fields must be assigned before this
		// call.
		setInVisibleList();
		setInVisibleWeb();
		
		// mvrec の初期化
		for(int i = 0; i < TATE;i++){
			for(int j = 0; j < YOKO; j++){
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
			point[i] = new Point(0,0);
		}

		for(int i = 0; i < 4; i++){
			pointPre[i] = new Point(0,0);
		}
		
		
		
		this.unit = unit;
		this.planeunit = planeunit;	
		
		polity_man = 0;  // 初期値
		LogoFlg = true;
		
		// Three parties of 11 each; getSucess loops over exactly 11 entries per party.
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

		// initGame() fills rect, destRect, screen and screenPre, so it can run only after those
		// arrays are allocated above.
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
		// Views may only be touched on the UI thread, while renderer code runs on the GL thread,
		// so every view change is posted through runOnUiThread.
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				listView.setVisibility(View.GONE);  // No Visible 
				listView.setClickable(true); // And Clickable  
		}
		});
	}	
	// ============================================
	public void setVisibleList(){
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				listView.setVisibility(View.VISIBLE);   // Show ListView 
				listView.setClickable(false);  // But Not Clickable  
		}
		});
	}
	// ============================================		
	public void setInVisibleWeb(){
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				webView.setVisibility(View.GONE);  // No Visible 
				webView.setClickable(true); // And Clickable  
		}
		});
	}
	// ============================================
	public void setVisibleWeb(){
		Global.mainActivity.runOnUiThread(new Runnable(){			
			public void run(){
				webView.setVisibility(View.VISIBLE);   // Show WebView 
				webView.setClickable(false);  // But Not Clickable  
		}
		});
	}
	
	// ===============================================
	private void playMovie(int attack,int defense){
		  Global.mainActivity.runOnUiThread(new Runnable(){
		   public void run(){
		    Global.Movie = true;
		    videoView.setVisibility(View.VISIBLE);
		    videoView.setClickable(false);
		    MovIndex = 0;
		    videoView.setVideoURI(Uri.parse("android.resource://"
		    		+ Global.mainActivity.getPackageName() + "/" + mov[attack]));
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
	 * All three methods start the same track on manager[0].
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
	 * Sets a one-hot party flag from Global.menuParty. Any value outside 0 to 2 leaves all three
	 * flags at 0 and party_type unchanged.
	 */
	public void setParty(){
		party[0] = 0; party[1] = 0; party[2] = 0;
		if(Global.menuParty==0){ party[0] = 1;  party_type = 0;  }
		if(Global.menuParty==1){ party[1] = 1;  party_type = 1;  }
		if(Global.menuParty==2){ party[2] = 1;  party_type = 2;  }
	}
	
	
	/**
	 * Counts politicians in the given party whose success flag is set, so the result is 0 to 11.
	 * party_type must be 0 to 2; the field's starting value of -1 would throw
	 * ArrayIndexOutOfBoundsException. Debug values 1 to 5 return a fixed count and call setParty()
	 * so the party field is set; any other value above 5 falls through to the real count.
	 */
	public int getSucess(int party_type){
		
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
	 * Builds the block geometry and clears both grids, and it resets the score, start time and
	 * game-over flag.
	 */
	public void initGame() {
		
		for (int i = 0; i < nColor; i++) {
			// The left edge moves by length per color, so color 3 starts at 0.375.
			rect[i] = new RectF(i * length, 0f, length, length);
		}
		
		
		/////////////////////////
		// 表示枠の定義
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				// 一辺 bLength の枠
				destRect[i][j] = new RectF(i * bLength  - 1.0f + 0.12f, 1.35f - j * bLength,
						bLength,bLength);
			}
		}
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
	
}
