package jp.torvario.battleshiplite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class MyRenderer implements GLSurfaceView.Renderer {

	public Bitmap				m_CaptureBitmap;		// キャプチャ用ビットマップ
	public byte[]				m_CaptureBytes;			// キャプチャ用バイトバッファ
	public java.nio.ByteBuffer	m_CaptureBuffer;		// キャプチャ用バイトバッファ
	public int					m_CaptureCount;

	private Context		mContext;
	private long		mStartTime;	
	private int			mNumberTexture;
	private int []		mUnitImageTexture;
	private int			mParticleTexture;	
	private int			mLogoTexture;
	/**
	 * These are static, so every instance shares them, and the last renderer to load textures sets
	 * them.
	 */
	private static int	mMapTexture;
	private static int	mMapTexture2;
	private static int	mHexTexture;
	private int			mTopTexture;
	private int			FormationTexture;
	private int			mButtonTexture;
	private int			mAttackBtnTexture;
	private int			mUnitBaseTexture;
	private int			mUnitNameTexture;
	private int			mMaskFleetTexture;
	private int			mPitboardTexture;
	private int			mButtonMaskTexture;
	private int			mFleetNumTexture;
	private int			mInitiativeTetxure;
	private int			mFaze1Texture;
	private int			mFaze2Texture;
	private int			mFaze3Texture;
	private int			mScinarioTexture;
	private int			mWindowMessageTexture;
	private int			mShipNameTexture;		
	private int [] 		FirstEnding;
	private int [] 		SecondEnding;
	private int			mWindTexture;
	private int			DownTexture;
	private int			UpTexture;
	private int			LeftTexture;
	private int			RightTexture;
	private int			mWidth;
	private int			mHeight;
	private int 		mScore;
	private int [] 		index;
	private int [] 		a;
	private int			mGHexTexture;
	private int			mDouranTexture;
	private int			mTestTexture;
	int TextureID;
	int FrameBufferID;
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Do nothing.
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
		Global.gl = gl;
		// This runs on every surface change, so all textures are reloaded each time. mContext must
		// be set first. mUnitImageTexture needs 3 slots, and FirstEnding and SecondEnding need 6
		// each.
		loadTextures(gl);
		// 1024 * 1024 * 4 = 4,194,304 bytes, one RGBA byte quad per pixel of the 1024x1024
		// offscreen target set up in InitTexture. It does not depend on the window size.
		m_CaptureBytes = new byte[1024 * 1024 * 4];
		m_CaptureBuffer = java.nio.ByteBuffer.wrap(m_CaptureBytes);
		m_CaptureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		m_CaptureCount = 0;
		// Must follow loadTextures. It leaves GL bound to the default framebuffer with its own
		// projection and viewport, which onDrawFrame resets every frame.
		InitTexture(gl);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		// Set the viewport.
		gl.glViewport(0, 0, mWidth, mHeight);
		
		// Set the projection matrix.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// This gives a 2:3 view box, with x from -1 to 1 and y from -1.5 to 1.5.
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
		mInitiativeTetxure		= GraphicUtil.loadTexture(gl, res, R.drawable.initiative);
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
    	// glClearColor clamps each channel to 0..1, so 255 acts as 1.0.
    	gl.glClearColor(255, 0, 0, 255);
    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    	
    	//テクスチャの生成
    	final int[] buf = new int[1];
    	gl.glGenTextures(1, buf, 0);
    	// The id is copied out before buf is reused for the framebuffer id.
    	TextureID = buf[0];
    	
    	//テクスチャをバインド
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, TextureID);
    	//テクスチャパラメータ設定
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
    	// With a non-mipmap min filter the single-level texture is complete. The default filter
    	// would need mipmaps.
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
        // The projection and viewport assume the attached texture is 1024x1024. BackgroundBitmap
        // sets its real size.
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
        // This is a 128x128 square from (64,64) to (192,192), drawn as a 4-vertex triangle strip.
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
		// Direct, native-order storage lets GL read the vertices straight from memory. The
		// 16-float limit means a longer array throws BufferOverflowException from put.
		ByteBuffer vbb = ByteBuffer.allocateDirect(64);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = vbb.asFloatBuffer();
		fb.put(arr);
		// put leaves the position after the last float. Rewinding to 0 makes glVertexPointer read
		// from the first vertex.
		fb.position(0);
		return fb;
	}
	
	/**
	 * This sorts index ascending and moves each a entry with its index entry. a must have at least
	 * index.length elements. Equal keys may change order.
	 */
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
		// Moving the start later by the paused duration keeps elapsed time from counting the
		// pause.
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
