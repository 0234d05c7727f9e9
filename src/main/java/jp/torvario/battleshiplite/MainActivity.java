/*
 * Hosts the game. onCreate builds a full-screen OpenGL view driven by a MyRenderer and a
 * MyGameThread. It then layers an ad banner, a scenario list, a web view showing the rules page
 * and a hidden video view over it, and starts the game thread last. Lifecycle calls pause and
 * resume the thread and the GL view, and the back key always opens a quit dialog. readData fills
 * the static data table from comma-separated asset files, and the set...Data and set...Graphics
 * helpers copy rows of that table into PUnit arrays.
 */
package jp.torvario.battleshiplite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import junit.framework.Assert;

public class MainActivity extends Activity implements AdListener {
		
	static final int DIALOG_YES_NO_MESSAGE = 0;
	
    private static final int MENU_ID_MENU1 = Menu.FIRST + 1;
    private static final int MENU_ID_MENU2 = Menu.FIRST + 2;
    private static final int MENU_ID_MENU3 = Menu.FIRST + 3;
    private static final int MENU_ID_MENU4 = Menu.FIRST + 4;
    private static final int MENU_ID_MENU5 = Menu.FIRST + 5;
    private static final int MENU_ID_MENU6 = Menu.FIRST + 6;
    private static final int MENU_ID_MENU7 = Menu.FIRST + 7;
    private static final int MENU_ID_MENU8 = Menu.FIRST + 8;

	/**
	 * Decoded once in onCreate from the asset named after Size, which is Background1024.jpg with
	 * the default size.
	 */
	public static Bitmap BackgroundBitmap;
	public static int Size = 1024;

	private MyGameThread mGameThread;
	private MyRenderer   mRenderer;
	private MyGLSurfaceView glSurfaceView;
	
	private Handler handler;
	
	WebView webView;
	VideoView videoView;
	
	public PUnit[] unit;
	public PUnit[] planeBaseUnit;
	public PUnit[] planeunit;
	public PUnit[] sideUnit;
	public PUnit punit[];
	public PUnit pfleetunit[];
	public PUnit fleetunit[];
	/**
	 * Shared parse buffer: readData writes tokens here row by row, and the set helpers read them
	 * back by fixed column position.
	 */
	public static String[][] data = new String[Global.MAX_UNIT][Global.MAX_NUM];
	
	AssetManager assets;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Stored first so that other classes reaching the activity through Global, such as
		// BgmManager, can use it from here on.
		Global.mainActivity = this;
		
		//************************************
		// 変数を一番最初に初期化
		//************************************
		mGameThread = new MyGameThread();

		//************************************
		// 最大化
		//************************************
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );

        //************************************
        // タイトルバーを非表示
        //************************************
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        
        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream( AudioManager.STREAM_MUSIC );
        
		try{
			// On a failed read the assertion below throws, which ends onCreate with an error.
			InputStream is = getAssets().open("Background" + Size + ".jpg");
        	BackgroundBitmap = BitmapFactory.decodeStream(is);
        	is.close();
	    }
	    catch (IOException e)
	    {
            Assert.assertTrue("Failed to load image", false);
        }

	    //**********************************
	    // シナリオリスト
	    //**********************************
		ListView listView = new ListView(this);

		//リストにデータをセット
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		// Item order matters: the clicked position, 0 to 2, is stored in Global.Scinario.
		adapter.add("シナリオ1 戦艦　対　戦艦");
		adapter.add("シナリオ2 大和　対　武蔵");
		adapter.add("シナリオ3 石狩湾海戦1945");
		
		// Builds webView, which the renderer constructor below receives, so it has to run first.
		createWebView();
		
		videoView = new VideoView(this);
		// Draws the video surface above the GL surface, which would otherwise cover it.
		videoView.setZOrderOnTop(true);
		videoView.setVisibility(View.GONE);
	    videoView.setClickable(true);
		videoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				
				boolean result = false;

				// Only a press while Global.Movie is set is consumed; it stops and hides the video
				// and clears the flag. Any other event returns false, so it passes on.
				if (v == videoView) {
					
					switch(e.getAction())
					{
					case MotionEvent.ACTION_DOWN:
						if( Global.Movie == true )
						{
							MainActivity.this.videoView.stopPlayback();
							
							MainActivity.this.videoView.setVisibility(View.GONE);
							MainActivity.this.videoView.setClickable(true);
							Global.Movie = false;
							result = true;
						}
						break;
					}

				}

				return result;
			}

		});

		//**************************************
		// GLSurfaceViewを作成
		//**************************************
		glSurfaceView = new MyGLSurfaceView(this, mGameThread);
		// The renderer receives the overlay views along with the thread; backWindow later asks it
		// to hide the web view.
		mRenderer = new MyRenderer( this, mGameThread, glSurfaceView, unit, planeunit, fleetunit, listView, webView, videoView );
		glSurfaceView.setRenderer( mRenderer );
		setContentView( glSurfaceView );
		
        //**************************************
        // 広告のセット
        //**************************************
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The banner sits at the bottom-left, the list and web view share top-center params, and
        // the video is centered.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        
        LinearLayout.LayoutParams param  = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) ;
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        adView.setAdListener(this);
        adView.loadAd(new AdRequest());
        
		// Views added later are stacked over earlier ones, so the video view, added last, ends up
		// on top.
		addContentView( adView, params );

		listView.setAdapter(adapter);
		listView.setClickable( false );
		addContentView( listView, param );
		addContentView( webView , param );
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	
		    	Global.Scinario = position;
		    	
		    	// Every scenario passes the same fixed arguments to setTime; only Global.Scinario
		    	// differs between them.
		    	mGameThread.setTime( 10, 20, 4000.0f, 3000.0f, true, 3 );
		    }
		});

		listView.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener(){
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		    }
		    
		    public void onNothingSelected(AdapterView<?> parent) {
		    }
		} );

        LinearLayout.LayoutParams param1  = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) ;
        param1.gravity = Gravity.CENTER;
		addContentView( videoView, param1 );

		//**************************************
		// セーブ
		//**************************************
		if(savedInstanceState != null) {
			
			long start = savedInstanceState.getLong("startTime");
			long pause = savedInstanceState.getLong("pauseTime");
			int score = savedInstanceState.getInt("score");

			// The time elapsed before the save is passed negated: a start of 1000 ms and a save at
			// 61000 ms give a time of 60000 and a call with -60000.
			long time = pause-start;
			mRenderer.subtractPausedTime( -time );
			mRenderer.setScore( score );
		}
		
		// Started only after the view, the renderer and the restored state are in place.
		mGameThread.start();
	}
	
	private void fetchAssets()
	{
		// readData calls this before every open, so assets is set whenever a file is read.
		assets = getResources().getAssets();
	}

	/**
	 * 機ユニットにデータを設定する（コピー）
	 */
	private void setPlaneData()
	{
		// Rows are copied in order until MAX_UNIT or the first exception. A cell that readData
		// left blank fails to parse, so copying ends at the first incomplete row and later rows
		// keep their old values; a null array or element ends the loop the same way.
		int i = 0;
		
		while(true)
		{
			if( i >= Global.MAX_UNIT ) 
				break;
			
			try
			{
				planeBaseUnit[i].number 	= Integer.parseInt(data[i][0]);	// 番号
				planeBaseUnit[i].read_num 	= Integer.parseInt(data[i][1]);	// テクスチャプログラム番号
				planeBaseUnit[i].chara_num 	= Integer.parseInt(data[i][2]);	// テクスチャプログラム内番号
				planeBaseUnit[i].reserve_num= Integer.parseInt(data[i][3]);	// 整備済み機数
				planeBaseUnit[i].Epoc		= Integer.parseInt(data[i][4]);	// 時代
			
				planeBaseUnit[i].name	 	= data[i][5];	// 名前
				planeBaseUnit[i].ShipClass	= data[i][6];	// クラス
			
				planeBaseUnit[i].step 		= Integer.parseInt(data[i][7]);	// 耐久値
				planeBaseUnit[i].state 		= Integer.parseInt(data[i][8]);	// 状態
			}
			catch(Exception e)
			{
				break;
			}
			
			i++;
		}
	}
	
	/**
	 * 機ユニットにデータを設定する（グラフィック）
	 */
	private void setPlaneGraphics()
	{
		int i = 0;
		
		while(true)
		{
			if( i >= Global.MAX_UNIT ) 
				break;
			
			try
			{
				// Columns 5 to 8 are parsed as floats here, while setPlaneData reads columns 5 and
				// 6 as text, so this expects a table loaded from a file with a different layout.
				planeBaseUnit[i].graphic_x 			= Float.parseFloat(data[i][5]);		// 描画非参照X位置
				planeBaseUnit[i].graphic_y 			= Float.parseFloat(data[i][6]);		// 描画非参照Y位置
				planeBaseUnit[i].graphic_w 			= Float.parseFloat(data[i][7]);		// 描画非参照Xサイズ
				planeBaseUnit[i].graphic_h 			= Float.parseFloat(data[i][8]);		// 描画非参照Yサイズ
			}
			catch(Exception e)
			{
				break;
			}
			
			i++;
		}
	}
	
	/**
	 * 艦隊ユニットにデータを設定する（コピー）
	 */
	private void setFleetData()
	{
		int i = 0;
		
		while(true)
		{
			if( i >= Global.MAX_UNIT ) 
				break;
			
			try
			{
				pfleetunit[i].number 		= Integer.parseInt(data[i][0]);	// 番号
				pfleetunit[i].read_num 		= Integer.parseInt(data[i][1]);	// テクスチャプログラム番号
				pfleetunit[i].chara_num 	= Integer.parseInt(data[i][2]);	// テクスチャプログラム内番号
			
				pfleetunit[i].Side 			= data[i][3];	// サイド
				pfleetunit[i].name 			= data[i][4];	// 艦隊名
				pfleetunit[i].ShipTypeName 	= data[i][5];	// クラス
			
				pfleetunit[i].x 			= Integer.parseInt(data[i][6]);	// 艦隊位置
				pfleetunit[i].y 			= Integer.parseInt(data[i][7]);	// 艦隊位置
				pfleetunit[i].Epoc 			= Integer.parseInt(data[i][8]);	// 乗組員

				// Columns 9 to 15 fill seven MoveVector slots, so each fleet row needs at least 17
				// tokens, more than the 9 per row that mode 1 reads.
				pfleetunit[i].MoveVector[0] = Integer.parseInt(data[i][9]);	// ベクター
				pfleetunit[i].MoveVector[1] = Integer.parseInt(data[i][10]);	// ベクター
				pfleetunit[i].MoveVector[2] = Integer.parseInt(data[i][11]);	// ベクター
				pfleetunit[i].MoveVector[3] = Integer.parseInt(data[i][12]);	// ベクター
				pfleetunit[i].MoveVector[4] = Integer.parseInt(data[i][13]);	// ベクター
				pfleetunit[i].MoveVector[5] = Integer.parseInt(data[i][14]);	// ベクター
				pfleetunit[i].MoveVector[6] = Integer.parseInt(data[i][15]);	// ベクター
				pfleetunit[i].SlaveFleet 	= Integer.parseInt(data[i][16]);	// 従属：親番号
			}
			catch(Exception e)
			{
				break;
			}
			
			i++;
		}
	}

	/**
	 * 艦隊ユニットにデータを設定する（グラフィック）
	 */
	private void setFleetGraphics()
	{
		int i = 0;
		int j;
		
		while(true)
		{
			if( i >= Global.MAX_UNIT ) 
				break;
			
			try
			{
				fleetunit[i].number 		= Integer.parseInt(data[i][0]);	// 番号
				fleetunit[i].read_num 		= Integer.parseInt(data[i][1]);	// テクスチャプログラム番号
				fleetunit[i].chara_num 		= Integer.parseInt(data[i][2]);	// テクスチャプログラム内番号
				fleetunit[i].reserve_num	= Integer.parseInt(data[i][3]);	// クラス
				
				j = 0;
				// Rows 0 and 1 take drawing coordinates from sideUnit[0], and every later row
				// takes them from sideUnit[1]; for example, row 5 copies sideUnit[1].
				if( i < 2 )
					j = 0;
				else
					j = 1;
				
				fleetunit[i].graphic_x2 = sideUnit[j].graphic_x;	// 描画非参照X位置
				fleetunit[i].graphic_y2 = sideUnit[j].graphic_y;	// 描画非参照Y位置
				fleetunit[i].graphic_w2 = sideUnit[j].graphic_w;	// 描画非参照Xサイズ
				fleetunit[i].graphic_h2 = sideUnit[j].graphic_h;	// 描画非参照Yサイズ
			}
			catch(Exception e)
			{
				break;
			}
			
			i++;
		}
	}

	/**
	 * ユニットにデータを設定する（グラフィック）
	 */
	private void setGraphics()
	{
		int i = 0;
		
		while(true)
		{
			if( i >= Global.MAX_UNIT ) 
				break;
			
			try
			{
				// These are the same columns 5 to 8 that setShipData reads as names and class, so
				// this runs on a graphics table rather than a ship table.
				punit[i].graphic_x 			= Float.parseFloat(data[i][5]);		// 描画非参照X位置
				punit[i].graphic_y 			= Float.parseFloat(data[i][6]);		// 描画非参照Y位置
				punit[i].graphic_w 			= Float.parseFloat(data[i][7]);		// 描画非参照Xサイズ
				punit[i].graphic_h 			= Float.parseFloat(data[i][8]);		// 描画非参照Yサイズ
			}
			catch(Exception e)
			{
				break;
			}
			
			i++;
		}
	}
	
	/**
	 * ユニットにデータを設定する(詳細）
	 */
	private void setShipData()
	{
		int i = 0;
		
		while(true)
		{
			if( i >= Global.MAX_UNIT ) 
				break;
			
			try
			{
				// Each ship row uses columns 0 to 22, which is 23 of the 25 cells a mode 0 read
				// stores per row.
				punit[i].number 	= Integer.parseInt(data[i][0]);	// 番号
				punit[i].read_num 	= Integer.parseInt(data[i][1]);	// テクスチャプログラム番号
				punit[i].chara_num 	= Integer.parseInt(data[i][2]);	// テクスチャプログラム内番号
				punit[i].Epoc		= Integer.parseInt(data[i][3]);	// 時代
			
				punit[i].Side		= data[i][4];	// サイド
				punit[i].name	 	= data[i][5];	// 艦長
				punit[i].ShipName	= data[i][6];	// 艦名
				punit[i].ShipClass	= data[i][7];	// クラス
				punit[i].fleet 		= Integer.parseInt(data[i][8]);	// 所属艦隊
				punit[i].Area 		= Integer.parseInt(data[i][9]);	// 所属エリア
			
				punit[i].step 		= Integer.parseInt(data[i][10]);	// 耐久値
				punit[i].state 		= Integer.parseInt(data[i][11]);	// 状態
			
				punit[i].AirCraft 	= Integer.parseInt(data[i][12]);	// 航空機固定搭載
				punit[i].Heli 		= Integer.parseInt(data[i][13]);	// 対潜ヘリ
				punit[i].Search 	= Integer.parseInt(data[i][14]);	// 索敵
				punit[i].SSM_L 		= Integer.parseInt(data[i][15]);	// 対艦誘導弾
				punit[i].SSM_S 		= Integer.parseInt(data[i][16]);	// 対艦誘導弾
				punit[i].SAM_L 		= Integer.parseInt(data[i][17]);	// 対空誘導弾
				punit[i].SAM_S 		= Integer.parseInt(data[i][18]);	// 対空誘導弾
				punit[i].PD 		= Integer.parseInt(data[i][19]);	// 近接防空
				punit[i].GUN 		= Integer.parseInt(data[i][20]);	// 砲門数
				punit[i].ASW 		= Integer.parseInt(data[i][21]);	// 対潜攻撃
				punit[i].Range		= Integer.parseInt(data[i][22]);	// 行動半径
			}
			catch(Exception e)
			{
				break;
			}
			
			i++;
		}
	}
	
	/**
	 * ファイルからデータを読み込む
	 * @param filename ファイル名
	 */
	public void readData( String filename, int mode )
	{
		// Resets the whole table first so that cells from an earlier file never survive into this
		// one.
		for( int i=0; i<Global.MAX_UNIT; i++ )
		{
			// 列数を超えた時点で例外により抜ける
			for( int j=0; j<29; j++ )
			{
				try
				{
					data[i][j] = "";
				}
				catch(Exception e)
				{
					break;
				}
			}
		}
	    
	    // Fallback text: if opening or reading the asset fails, it stays unchanged, becomes the
	    // only token and ends up in data[0][0].
	    String text = "読み込み失敗";
		
	    try 
	    {
	        fetchAssets();
	        
	        InputStream in = assets.open(filename);
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line;
	        StringBuilder strs = new StringBuilder();
			try 
			{
				do
				{
					line = br.readLine();
					
					if (line == null)
						break;
					
					// Lines are joined without a separator, so a line break only splits values
					// when the line ends with a comma: "1,2" followed by "3,4" becomes "1,23,4",
					// with tokens 1, 23 and 4.
					strs.append(line);
					
				} while(true);
				
				br.close();

				text = strs.toString();
			} 
			catch (IOException e) 
			{
			}
	    }
	    catch(Exception e){
	    }
	    
		// StringTokenizer skips empty fields, so ",," yields no blank token and every later value
		// shifts one column left.
		StringTokenizer st = new StringTokenizer(text, ",");
		
		if( mode == 0 )
		{
			// Mode 0 fills all 25 columns of each row in reading order, so token 26 starts row 1.
			// Once the tokens run out, each remaining row breaks on its first cell and stays
			// blank.
			for( int i=0; i<Global.MAX_UNIT; i++ )
			{
				for( int j=0; j<Global.MAX_NUM; j++ )
				{
					try
					{
						data[i][j] = st.nextToken();
					}
					catch(Exception e)
					{
						break;
					}
				}
			}
		}
		else if( mode == 1 )
		{
			for( int i=0; i<Global.MAX_UNIT; i++ )
			{
				// Mode 1 stores 9 tokens per row (MAX_NUM minus 16), so tokens 10 to 18 go to row
				// 1. Any other mode leaves only the cleared table.
				for( int j=0; j<Global.MAX_NUM - 16; j++ )
				{
					try
					{
						data[i][j] = st.nextToken();
					}
					catch(Exception e)
					{
						break;
					}
				}
			}
		}
	}
	
	@Override
	public void onResume() 
	{
	    super.onResume();
	    // The GL view resumes before the game thread is released.
	    glSurfaceView.onResume();
	    mGameThread.resumeGameThread();
	}
	
	@Override
	public void onPause() 
	{
	    super.onPause();
	    // The game thread is paused before the GL view stops.
	    mGameThread.pauseGameThread();
	    // Textures are dropped on every pause, on the GL thread while its context is still current,
	    // so they have to be loaded again after resume.
	    glSurfaceView.queueEvent(new Runnable() {
	    	public void run() {
	    		TextureManager.deleteAll( Global.gl );
	    	}
	    });
	    glSurfaceView.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
	    super.onSaveInstanceState(outState);
	    // Read back by onCreate.
	    outState.putLong("startTime", mRenderer.getStartTime());
	    // Wall-clock time of the save; onCreate subtracts startTime from it.
	    outState.putLong("pauseTime", System.currentTimeMillis());
	    outState.putInt("score", mRenderer.getScore());
	}
  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Returns false for every other key without calling super, so no default key handling
	    // happens here.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	        return true;
		return false;
	}
	
	@Override
	protected void onDestroy() 
	{
	    super.onDestroy();
	    // Kills the whole process, so static state such as Global and BgmManager.instance starts
	    // fresh on the next launch.
	    Process.killProcess(Process.myPid());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean result = false;

		switch (event.getKeyCode()) {

			case KeyEvent.KEYCODE_BACK:
					// onKeyEventBack always returns true, so every back event, press and release
					// alike, is consumed here and never reaches super.
					result = onKeyEventBack(event);
				break;
		}

		if (result == true)	return true;
		return super.dispatchKeyEvent(event);
	}
	
	private boolean onKeyEventBack(KeyEvent event) {

		boolean result = true;

		// The dialog is built only on the press, so the release that follows does not open a
		// second one.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getString(R.string.app_name));
			dialog.setMessage(getString(R.string.setMessage));
			dialog.setPositiveButton("はい", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
					// finish leads to onDestroy, which ends the process.
					finish();
				}
			});
			dialog.setNegativeButton("いいえ",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			// The dialog is not cancelable, so the back key cannot dismiss it; one of the two
			// buttons has to be chosen.
			dialog.setCancelable(false);
			dialog.show();
		}
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case MENU_ID_MENU1:
				break;

			case MENU_ID_MENU2:
				break;

			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	public void createWebView() 
	{
		// Created on the UI thread during onCreate, so runnables posted from JSInterface run
		// there.
		handler = new Handler();
		webView = new WebView(this);
		
		// ＷｅｂＳｅｔｔｉｎｇｓクラスで、ＷｅｂＶｉｅｗクラスの動作を設定
		WebSettings webSettings = webView.getSettings();

		// JavaScriptを許可
		webSettings.setJavaScriptEnabled(true);

		// パスワード保存可否（デフォルトは端末依存）
		webSettings.setSavePassword(false);

		// フォームデータ保存可否（デフォルトは端末依存）
		webSettings.setSaveFormData(false);
		
		webSettings.setSupportZoom(false);

		// Exposes JSInterface to the page's JavaScript as the global object Android.
		webView.addJavascriptInterface(new JSInterface(), "Android" );
		
		webView.setWebChromeClient(new ChromeClient());
		
		webView.loadUrl("file:///android_asset/rule.html");
	}
	
	public final class ChromeClient extends WebChromeClient {
		
		/**
		 * Alerts from the page go to the log and are confirmed at once, so no dialog appears and
		 * the script continues; returning true marks the alert as handled.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Log.e("", message);
			result.confirm();
			return true;
		}
	}
	
	public final class JSInterface {
		
		@SuppressWarnings("unused")
		public void onClick() {

			handler.post(new Runnable() {

				@Override
				public void run() {
				}
			});
		}
		
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void backWindow() {

			// Called from the page's JavaScript, which arrives on a WebView thread rather than the
			// UI thread. It hides the web view through the renderer and restores the game state
			// saved in gGameStateBackUp.
			mRenderer.setInVisibleWeb();
			MyGameThread.gGameState = MyGameThread.gGameStateBackUp;
		}
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	      // A new request is sent only when the ad reports that it is ready.
	      if ( ad.isReady() ) {
	            ad.loadAd(new AdRequest());
	        }
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		
	}
	
}
