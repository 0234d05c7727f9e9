/*
 * Turns raw touches on the GL surface into game input. Buttons drawn in normalized screen
 * coordinates are hit-tested, and their presses and releases go to the game thread, while touch
 * positions, hex-grid cells and swipe flags are written into static fields of Global. onTouchEvent
 * passes each MotionEvent to a GestureDetector and then to touchedButton, which switches on the
 * action and then branches on MyGameThread.gGameState. On a press, the pointer id is registered in
 * mEventIdMemory with the button id from checkTouchedButton. A move drops that registration if the
 * finger leaves the button, and a release looks it up and writes a release code to
 * MyGameThread.Button. surfaceChanged must set mWidth and mHeight before any hit test or
 * coordinate conversion gives usable values.
 */
package jp.torvario.battleshiplite;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Button;

import java.util.Hashtable;
import java.util.Map;

///////////////////////////////////////////////////////////////
public class MyGLSurfaceView extends GLSurfaceView {
	
	/**
	 * Game thread that receives presses through ButtonTouchedDown and setButtonMode, and whose
	 * getButton() gates which button may be pressed. Release codes and BtnTouchedUp go through
	 * static members of MyGameThread instead.
	 */
	private MyGameThread mGameThread;
	/**
	 * Set to the press position on every press and moved on ACTION_MOVE. Read on release to
	 * measure swipe distance from lastTouchX and lastTouchY.
	 */
	private float currentX;
	private float currentY;
	/**
	 * Pixel position of the pointer at index 0 at the last press, kept until the next press. MOVE
	 * and release compare currentX/currentY against it, using 60 px as the swipe distance and 20
	 * px as the vertical page step.
	 */
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Receives every event before touchedButton. Its result is never read, so gestures do not
	 * change which events reach the button logic.
	 */
	private GestureDetector mGestureDetector;
	private Button mDropButton;
	private Button mAccelButton;
	private Button mLeftButton;
	private Button mRightButton;
	/**
	 * Surface size in pixels, set in surfaceChanged. Being static, it is one value shared by every
	 * instance and by any class that reads it. Until the surface is sized both are 0, so the
	 * normalized conversions divide by zero in float: they give Infinity or NaN, and no region
	 * test passes.
	 */
	public static int mWidth;
	public static int mHeight;
	/**
	 * Only onDown reports the event as handled; the other callbacks return false or nothing.
	 * onTouchEvent ignores the detector's result anyway, so all game touch handling lives in
	 * touchedButton.
	 */
	private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		private boolean event = true;
		 @Override
		    public void onLongPress(MotionEvent e) {
			  }
		 @Override
		    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		        return false;
		      }
		 @Override
		    public boolean onDown(MotionEvent e) {
		        return true;
		      }
		 @Override
		 public boolean onSingleTapUp(MotionEvent e) {
			  event=true;
		      return false;
		    }
		 @Override
		 public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			  event=true;
		      return false;
		    }
		 @Override
		 public void onShowPress(MotionEvent e) {}
	};
	// 処理中のpointerIdとインデックスを格納
    private Map<Integer, Button> mEventIdMemoryB = new Hashtable<Integer, Button>();
    // 処理中のpointerIdとインデックスを格納
    private Map<Integer, Integer> mEventIdMemory = new Hashtable<Integer, Integer>();
    public static final int THRESHOLD = 60;
    public static final int SWIPE_Y = 50;
	/**
	 * Keeps the thread that touch input is reported to and builds the gesture detector on the same
	 * context. setFocusable lets the view take focus.
	 */
	public MyGLSurfaceView(Context context,MyGameThread aGThread){
        super(context);
        mGameThread = aGThread;
        setFocusable(true);
        mGestureDetector=new GestureDetector(context, mOnGestureListener);
    }

	//for Button Touch
	private boolean isTouched(float pX, float pY, Button aButton){
	    // Hit test against an Android view's layout box, in its parent's pixel coordinates. All
	    // four bounds are exclusive, so a touch exactly on an edge misses.
	    float left = aButton.getLeft();
	    float width = aButton.getWidth();
	    float top = aButton.getTop();
	    float height = aButton.getHeight();
		return pX > left && pX < (left + width) && pY > top && pY < (top + height);
	}
	//for 2D-Button Touch
	private boolean isTouched(float pX, float pY, float pLeft, float pWidth, float pTop, float pHeight){
	    // Converts pixels to the normalized space of the drawn buttons. x runs from −1 at the left
	    // edge to +1 at the right. y is 0 at mid-height and positive upward, with one y unit equal
	    // to mWidth/1.8 pixels. mWidth/2 is integer division. Example on 1080×1920: pX 540 gives x
	    // = 0, and pY 1920 gives y = (960 − 1920)/600 = −1.6.
	    float x =  (          pX-(mWidth/2)  )/ (mWidth/2);
	    float y =(       mHeight/2.0f - pY   )/ (mWidth/1.8f);
	    
		// pLeft and pTop act as the region's centre, and pWidth and pHeight as half-extents. x
		// passes within ±pWidth inclusive; y must lie strictly within ±pHeight. Example: the
		// region (−0.6, 0.2, −0.45, 0.3) on 1080×1920 covers pX 108 to 324 and pY between 1050 and
		// 1410.
		return  Math.abs(x-pLeft) <= pWidth &&
				Math.abs(y-pTop)  < pHeight;
	}	
	/**
	 * Tests four regions in the order 17, 18, 15, 16 and takes the first hit, pressing it on the
	 * thread. A region counts only when getButton() is negative or already equals that id, so
	 * while it returns another non-negative id none of these can be pressed. Returns the id or −1.
	 * Callers test > 0, which every id here passes.
	 */
	private int ButtonEvent(float pX, float pY){
	    int ret = -1;
	    // 17 is centred at (−0.6, −0.45) and 18 at (0.5, −0.45), both ±0.2 by ±0.3. 15 and 16
	    // share x 0.85 ±0.2 and sit at y 0.7 and −0.5, each ±0.35 tall.
	    if(isTouched(pX, pY, -0.6f , 0.2f,  -0.45f, 0.3f) && (mGameThread.getButton()==17 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(17);
	      	ret=17;
		}else if(isTouched(pX, pY, 0.5f , 0.2f,  -0.45f, 0.3f) && (mGameThread.getButton()==18 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(18);	
	      	ret=18;
		}else if(isTouched(pX, pY, 0.85f , 0.2f,  0.7f, 0.35f) && (mGameThread.getButton()==15 || mGameThread.getButton()<0)){
		      mGameThread.ButtonTouchedDown(15);
	          ret=15;
		}else if(isTouched(pX, pY, 0.85f , 0.2f,  -0.5f, 0.35f) && (mGameThread.getButton()==16 || mGameThread.getButton()<0)){
		      mGameThread.ButtonTouchedDown(16);
	          ret=16;
	    }
	    return  ret;
	}	
	/**
	 * Slide-off check for the ButtonEvent ids. When the pointer holding eventButton is now outside
	 * that id's region, the registration for eventId is dropped and the thread's button is
	 * released, so lifting the finger later produces no release code. eventButton holds a single
	 * id, so at most one of the four tests can match.
	 */
	private void ButtonEventFalse(float pX, float pY, int eventId, int eventButton){
	    if(isTouched(pX, pY, -0.6f , 0.2f,  -0.45f, 0.3f)==false && eventButton==17){
	      	mEventIdMemory.remove(eventId);
			MyGameThread.BtnTouchedUp();
		}
	    if(isTouched(pX, pY, 0.5f , 0.2f,  -0.45f, 0.3f)==false && eventButton==18){
	      	mEventIdMemory.remove(eventId);
			MyGameThread.BtnTouchedUp();
		}
	    if(isTouched(pX, pY, 0.85f , 0.2f,  0.7f, 0.35f)==false && eventButton==15){
	      	mEventIdMemory.remove(eventId);
			MyGameThread.BtnTouchedUp();
		}
	    if(isTouched(pX, pY, 0.85f , 0.2f,  -0.5f, 0.35f)==false && eventButton==16){
	      	mEventIdMemory.remove(eventId);
			MyGameThread.BtnTouchedUp();
		}
	}
	/**
	 * Finds which on-screen button a press at (pX, pY) hits in the current gGameState, presses it
	 * on the thread with ButtonTouchedDown, and returns its id or −1. Each candidate also needs
	 * getButton() to be negative or equal to that id. While Global.FadeFlg, timeFlg or TimeFlg is
	 * set, it returns −1 at once without touching the thread. Every other miss reaches the final
	 * else, which calls BtnTouchedUp, so calling this from MOVE also releases the thread's button
	 * when the finger drifts off.
	 */
	private int checkTouchedButton(float pX, float pY){
		
	    int ret = -1;
	    
	    if(Global.FadeFlg==true){
	      ret=-1;
	    }else if(Global.timeFlg==true){
		  ret=-1;
		}else if(Global.TimeFlg==true){
		  ret=-1;
		}else if(MyGameThread.gGameState==28 && isTouched(pX, pY, -0.0f ,0.35f,  -0.9f,  0.2f) && (mGameThread.getButton()==2 || mGameThread.getButton()<0)){
	      mGameThread.ButtonTouchedDown(2);
	      ret=2;
		}else if(MyGameThread.gGameState==41 && isTouched(pX, pY, -0.0f ,0.8f,  -1.2f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
		      mGameThread.ButtonTouchedDown(0);	
		      ret=0;
		}else if(MyGameThread.gGameState==42 && isTouched(pX, pY, -0.0f ,0.8f,  -1.2f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
		      mGameThread.ButtonTouchedDown(0);	
		      ret=0;
	    }else{
	    // States 22 to 25 share a layout chosen by Global.FleetState. FleetState 0 shows buttons 2
	    // and 8 at y −1.0, and FleetState 1 shows 0 and 1 at y −0.6. The fleet buttons are tested
	    // before the ButtonEvent regions, and a hit returns at once instead of going through ret.
	    // Any other FleetState offers only the ButtonEvent regions.
	    if(MyGameThread.gGameState==22){
	      if(Global.FleetState==0){
		  if(isTouched(pX, pY, -0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==2 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(2);	
	      	return 2;
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==8 || mGameThread.getButton()<0)){
		    mGameThread.ButtonTouchedDown(8);
		    return 8;
		  }	
	    }
	      if(Global.FleetState==1){
	      if(isTouched(pX, pY, -0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(0);	
	      	return 0;
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==1 || mGameThread.getButton()<0)){
		    mGameThread.ButtonTouchedDown(1);
		    return 1;
		  }	
	    }
	      // ButtonEvent is called a second time to produce the returned value, so its gate and
	      // ButtonTouchedDown run again for this press.
	      if(ButtonEvent( pX, pY)>0)  {	   
			return ButtonEvent( pX, pY);
		 }
	    }
	    // Same layout and test order as state 22.
	    if(MyGameThread.gGameState==23){
	      if(Global.FleetState==0){
		  if(isTouched(pX, pY, -0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==2 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(2);	
	      	return 2;
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==8 || mGameThread.getButton()<0)){
		    mGameThread.ButtonTouchedDown(8);
		    return 8;
		  }	
	    }
	      if(Global.FleetState==1){
	      if(isTouched(pX, pY, -0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(0);	
	      	return 0;
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==1 || mGameThread.getButton()<0)){
		    mGameThread.ButtonTouchedDown(1);
		    return 1;
		  }	
	    }
	      if(ButtonEvent( pX, pY)>0)  {	   
			return ButtonEvent( pX, pY);
		 }
	    }
	    // As state 22, except that FleetState 1 adds button 13, centred between 0 and 1 at (0,
	    // −0.6).
	    if(MyGameThread.gGameState==24){
	      if(Global.FleetState==0){
		  if(isTouched(pX, pY, -0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==2 || mGameThread.getButton()<0)){
	      		mGameThread.ButtonTouchedDown(2);	
	      		return 2;
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==8 || mGameThread.getButton()<0)){
		    	mGameThread.ButtonTouchedDown(8);
		    	return 8;
		  }	
	    }
	      if(Global.FleetState==1){
	      if(isTouched(pX, pY, -0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(0);	
	      	return 0;
		  }
	      if(isTouched(pX, pY,  -0.0f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==13 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(13);	
	      	return 13;	
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==1 || mGameThread.getButton()<0)){
		    mGameThread.ButtonTouchedDown(1);
		    return 1;
		  }	
	    }
	      if(ButtonEvent( pX, pY)>0)  {	   
			return ButtonEvent( pX, pY);
		 }
	    }
	    // Same layout as state 24.
	    if(MyGameThread.gGameState==25){
	      if(Global.FleetState==0){
		  if(isTouched(pX, pY, -0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==2 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(2);	
	      	return 2;
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -1.0f,  0.2f) && (mGameThread.getButton()==8 || mGameThread.getButton()<0)){
		    mGameThread.ButtonTouchedDown(8);
		    return 8;
		  }	
	    }
	      if(Global.FleetState==1){
	      if(isTouched(pX, pY, -0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(0);	
	      	return 0;
		  }
	      if(isTouched(pX, pY,  -0.0f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==13 || mGameThread.getButton()<0)){
	      	mGameThread.ButtonTouchedDown(13);	
	      	return 13;	
		  }
	      if(isTouched(pX, pY,  0.5f ,0.35f,  -0.6f,  0.12f) && (mGameThread.getButton()==1 || mGameThread.getButton()<0)){
		    mGameThread.ButtonTouchedDown(1);
		    return 1;
		  }	
	    }
	      if(ButtonEvent( pX, pY)>0)  {	   
			return ButtonEvent( pX, pY);
		 }
	    }
	    // A miss in states 22 to 25 also falls through to here and then to the final else. States
	    // 26 and 27 use the same single button 2 as state 28, and state 3 uses the wide button 0.
	    if(MyGameThread.gGameState==26 && isTouched(pX, pY, -0.0f ,0.35f,  -0.9f,  0.2f) && (mGameThread.getButton()==2 || mGameThread.getButton()<0)){
	      mGameThread.ButtonTouchedDown(2);
	      ret=2;
		}else if(MyGameThread.gGameState==27 && isTouched(pX, pY, -0.0f ,0.35f,  -0.9f,  0.2f) && (mGameThread.getButton()==2 || mGameThread.getButton()<0)){
	      mGameThread.ButtonTouchedDown(2);
	      ret=2;
		}else if(MyGameThread.gGameState==3 && isTouched(pX, pY, -0.0f ,0.8f,  -1.2f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      mGameThread.ButtonTouchedDown(0);	
	      ret=0;
	    }else{
	    // State 1 shows two wide buttons at y −1.2, both ±0.8 by ±0.12: button 0 centred at x −0.5
	    // and button 1 at x 0.5. They overlap for x between −0.3 and 0.3, where button 0 wins
	    // because it is tested first.
	    if(MyGameThread.gGameState==1){
	    if(isTouched(pX, pY, -0.5f ,0.8f,  -1.2f,  0.12f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      mGameThread.ButtonTouchedDown(0);	
	      return 0;
		}	
	    if(isTouched(pX, pY, 0.5f ,0.8f,  -1.2f,  0.12f) && (mGameThread.getButton()==1 || mGameThread.getButton()<0)){
		      mGameThread.ButtonTouchedDown(1);
		      return 1;
		}	
	    }
	    // State 18 places button 0 at (−0.5, −0.35), ±0.35 by ±0.2. State 10 places it at (0,
	    // −1.1), ±0.4 by ±0.4.
	    if(MyGameThread.gGameState==18 && isTouched(pX, pY, -0.5f ,0.35f,  -0.35f,  0.2f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      mGameThread.ButtonTouchedDown(0);	
	      ret=0;
		}else if(MyGameThread.gGameState==10 && isTouched(pX, pY, 0.0f ,0.4f,  -1.1f,  0.4f) && (mGameThread.getButton()==0 || mGameThread.getButton()<0)){
	      mGameThread.ButtonTouchedDown(0);	
	      ret=0;
	    }else {
	      // Every miss that reaches this point, in any state, releases the thread's button.
	      MyGameThread.BtnTouchedUp();
	      ret=-1;
	    }
	    }
	    }
		return ret;
	}
	//TOUCH-UP
	private void ButtonTouch(int eventButton, int eventId) {
		if(eventButton==16){
      	mEventIdMemory.remove(eventId);
		MyGameThread.BtnTouchedUp();
		MyGameThread.Button = 20;
		}
		if(eventButton==15){
	  	mEventIdMemory.remove(eventId);
		MyGameThread.BtnTouchedUp();
		MyGameThread.Button = 19;
		}
		if(eventButton==17){
	  	mEventIdMemory.remove(eventId);
		MyGameThread.BtnTouchedUp();
		MyGameThread.Button = 21;
		}
		if(eventButton==18){
	  	mEventIdMemory.remove(eventId);
		MyGameThread.BtnTouchedUp();
		MyGameThread.Button = 22;
		}

	}
	/**
	 * Dispatcher for every touch. While MyGameThread.interval is positive it ignores input and
	 * returns false. Otherwise it handles DOWN, UP, MOVE and CANCEL, for both the first pointer
	 * and any later ones, and returns true. Within each action it branches on gGameState. Several
	 * states appear in more than one block, and every matching block runs in order.
	 */
	@SuppressWarnings("unused")
	private boolean touchedButton(final MotionEvent event) {
		
		final int action = (event.getAction() & MotionEvent.ACTION_MASK);//複数のタッチ情報が入るため，取り出す．
		
		// The int cast drops any fraction before the test, so only an interval of one or more
		// blocks input. Nothing here changes while input is blocked, including button
		// registrations.
		if((int) MyGameThread.interval>0){
		return false;
		}else{
////////////////////////////////////////////////////////////////////////////////////////
        switch (action & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN: {
				// Starts a new gesture. MouseState 0 marks a press and nextPage 0 means no long
				// drag yet; MOVE and release read both.
				Global.MouseState=0;
				Global.nextPage=0;
				// These read pointer index 0, not the pointer that went down. A second finger's
				// press therefore resets the swipe origin to wherever the finger at index 0 is
				// now.
				lastTouchX=event.getX();	
				lastTouchY=event.getY();
				currentX=lastTouchX;
				currentY=lastTouchY;
				
				// Index of the pointer this DOWN is about; for ACTION_DOWN it is 0. The pointer's
				// id stays the same for the whole gesture and keys mEventIdMemory.
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				final float x = event.getX(pointerIndex);
				final float y = event.getY(pointerIndex);
				
				// x and y belong to the pointer that went down, so button hits follow that finger.
				// The position blocks below use event.getX()/getY() of index 0.
				int ret = checkTouchedButton(x, y);	
				if(ret>=0){
					
					// Registers the pointer against its button so the matching MOVE and UP can
					// find which button this finger holds. setButtonMode also passes the id to the
					// thread.
					mEventIdMemory.put(pointerId, ret);
					mGameThread.setButtonMode(ret);
				}
				
				// FleetState 3 advances to 4 on any press in any state, whether or not a button
				// was hit.
				if(Global.FleetState==3){
				  Global.FleetState=4;	
				}
				// Stores the press position in three forms. mUnitX/mUnitY hold raw pixels. mPX/mPY
				// hold the isTouched normalization and are also copied to pastX/pastY.
				// mGameX/mGameY hold the fraction of the screen, 0 to 1. Example on 1080×1920, a
				// press at (270, 480) gives mPX −0.5, mPY 0.8 and mGameX/mGameY 0.25.
				if(MyGameThread.gGameState==4){	
					
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					
					Global.pastX =  Global.mPX;
					Global.pastY =  Global.mPY;
					
					Global.mGameX = event.getX()/mWidth;
					Global.mGameY = event.getY()/mHeight;
				}   
				// States 18 and 28 store the same values as state 4.
				if(MyGameThread.gGameState==18){	
					
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					
					Global.pastX =  Global.mPX;
					Global.pastY =  Global.mPY;
					
					Global.mGameX = event.getX()/mWidth;
					Global.mGameY = event.getY()/mHeight;
				}    
				
			   if(MyGameThread.gGameState==28 ){
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					
					Global.pastX =  Global.mPX;
					Global.pastY =  Global.mPY;
					
					Global.mGameX = event.getX()/mWidth;
					Global.mGameY = event.getY()/mHeight;
		    }
			   
			   // In these states the press position is stored only when it misses every
			   // ButtonEvent region, so pressing one of those buttons keeps the previous position
			   // in Global. On a hit, ButtonEvent presses the button on the thread again.
			   if(MyGameThread.gGameState==35 || MyGameThread.gGameState==37){
					
					if(ButtonEvent(  x  , y  ) >0  )  {		

					}else{
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						
						Global.pastX =  Global.mPX;
						Global.pastY =  Global.mPY;
						
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
					}
				}   
			if(MyGameThread.gGameState==36){
					
					if(ButtonEvent(  x  , y  ) >0  )  {		

					}else{
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						
						Global.pastX =  Global.mPX;
						Global.pastY =  Global.mPY;
						
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
					}
				}   
		    	if(MyGameThread.gGameState==22 || MyGameThread.gGameState==45){
					
					if(ButtonEvent(  x  , y  ) >0  )  {		

					}else{
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						
						Global.pastX =  Global.mPX;
						Global.pastY =  Global.mPY;
					
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						// Map cell from the screen fraction. Columns are 0.3 of the width wide,
						// offset by mapX/0.5; rows are 0.21 of the height tall, offset by
						// mapY/0.63. The int cast truncates toward zero. Example with mapX and
						// mapY at 0: mGameX 0.5 gives column 1 (1.67), and mGameY 0.5 gives row 2
						// (2.38).
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						// For even columns the row is recomputed from mGameY − 0.11, shifting
						// their row bounds down by 0.11 of the height. Example: mGameX 0.7 gives
						// column 2, so row = (0.39/0.21 = 1.86) → 1. Truncation maps values
						// between −1 and 1 to 0. Java's % gives −1 for odd negative columns, so
						// only even ones, including 0, take the shift.
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
				}
			    // States 23, 24 and 25 repeat the press handling of 22 and 45 unchanged.
			    if(MyGameThread.gGameState==23){
					
					if(ButtonEvent(  x  , y  ) >0  )  {		

					}else{
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						
						Global.pastX =  Global.mPX;
						Global.pastY =  Global.mPY;
					
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
				} 
			    if(MyGameThread.gGameState==24){
					
					if(ButtonEvent(  x  , y  ) >0  )  {		
	
					}else{
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						
						Global.pastX =  Global.mPX;
						Global.pastY =  Global.mPY;
					
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
				} 
			    if(MyGameThread.gGameState==25){
					
					if(ButtonEvent(  x  , y  ) >0  )  {		
	
					}else{
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						
						Global.pastX =  Global.mPX;
						Global.pastY =  Global.mPY;
					
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
				} 
			    // States 26 and 27 store the press position every time, like state 4, with no hex
			    // cell.
			    if(MyGameThread.gGameState==26){	
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					
					Global.pastX =  Global.mPX;
					Global.pastY =  Global.mPY;
					
					Global.mGameX = event.getX()/mWidth;
					Global.mGameY = event.getY()/mHeight;
				}  
			    if(MyGameThread.gGameState==27){	
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					
					Global.pastX =  Global.mPX;
					Global.pastY =  Global.mPY;
					
					Global.mGameX = event.getX()/mWidth;
					Global.mGameY = event.getY()/mHeight;
				}   
			    
				break;
			}
			case MotionEvent.ACTION_UP: 
			case MotionEvent.ACTION_POINTER_UP: {
			// Set before the state blocks, so the MouseState == 2 test in the release blocks for
			// 22 to 25 always passes and only nextPage decides.
			Global.MouseState=2;
				// The key is the id of the pointer going up. Only a pointer that registered a
				// button and kept it through MOVE gets a release code; one that slid off was
				// already removed.
				if (mEventIdMemory.containsKey(event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT))) {
				int eventButton = mEventIdMemory.get(event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				
				// Each state maps the held press id to a release code in MyGameThread.Button: 2→7,
				// 0→3, 8→9, 1→6, plus 13→14 in states 24 and 25. The registration is removed and
				// the thread's button released first. In states 22 to 25, ButtonTouch then handles
				// ids 15 to 18.
				if(MyGameThread.gGameState==23){
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
					}
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					}
					if(eventButton==8) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 9;
					}  
					if(eventButton==1) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 6;
					} 
					ButtonTouch(eventButton, event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				}
				if(MyGameThread.gGameState==28){
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
					} 
				}  
				// States 41, 42, 3, 10, 17 and 18 release only button 0, to code 3.
				if(MyGameThread.gGameState==41){
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					}
				}  
				if(MyGameThread.gGameState==42){
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					}
				}  
				if(MyGameThread.gGameState==22){
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
					}
					if(eventButton==8) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 9;
					}
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					}
					if(eventButton==1) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 6;
					} 
					ButtonTouch(eventButton, event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				}
				if(MyGameThread.gGameState==24){
					if(eventButton==13) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 14;
					}
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
					}
					if(eventButton==8) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 9;
					}   
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					}
					if(eventButton==1) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 6;
					} 
					ButtonTouch(eventButton, event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				}
				if(MyGameThread.gGameState==25){
					if(eventButton==13) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 14;
					}
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
					}
					if(eventButton==8) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 9;
					}  
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					} 
					if(eventButton==1) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 6;
					} 
					ButtonTouch(eventButton, event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				}
				
				if(MyGameThread.gGameState==26){
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
					} 
				}  
				if(MyGameThread.gGameState==27){
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
					} 
				}  
				if(MyGameThread.gGameState==3){	
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					} 
				}    
				if(MyGameThread.gGameState==10){	
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					} 
				}    
				if(MyGameThread.gGameState==17){	
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					}
				}     
				// Here, and in the state 4 cases below, break leaves the whole switch. The page,
				// swipe and mPX/mPY reset steps further down are skipped for this release.
				if(MyGameThread.gGameState==18){	
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
						break;
					}	
				}    
				// State 4 maps 10→11, 0→3, 1→6, 2→7 and 8→9, and each match ends the release at
				// once.
				if(MyGameThread.gGameState==4){	 
					if(eventButton==10) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 11;
						break;
					}  
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
						break;
					}  
					
					if(eventButton==1) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 6;
						break;
					}  
					
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
						break;
					}  
					
					if(eventButton==8) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 9;
						break;
					}  
				}     
				// State 1 maps 0→3, 1→6 and 2→7, then carries on to the steps below.
				if(MyGameThread.gGameState==1){	 
					if(eventButton==0) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 3;
					}
					if(eventButton==1) {
					      mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
							MyGameThread.BtnTouchedUp();
							MyGameThread.Button = 6;
						}
					if(eventButton==2) {
						mEventIdMemory.remove(event.getPointerId(
					    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						MyGameThread.BtnTouchedUp();
						MyGameThread.Button = 7;
						}
					}     
				    // 登録済みの場合
				 if(mEventIdMemory.containsKey(event.getPointerId(
						    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT))) {
				    }
				}
				// a short downward drag counts as a page step
				if(lastTouchY<this.currentY-20){	
				// A release with no move in between compares against the press itself.
				Global.tallPage=1;
				}else{	
				// y grows downward. With a press at 500, a last move at 530 gives 1 (500 < 510). A
				// last move at 520 gives −1 (500 < 500 is false), and so does any upward drag.
				Global.tallPage=-1;
				}
				
				// In state 17 the release position is stored only while MyGameThread.Button is
				// non-negative.
				if(MyGameThread.gGameState==17){	
					if(MyGameThread.Button>=0){	
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					}
				}    
				// Releases in these states zero the raw pixel position; mPX/mPY are cleared at the
				// end of the case.
				if(MyGameThread.gGameState==37 || MyGameThread.gGameState==35|| MyGameThread.gGameState==36){
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				}    
				if(MyGameThread.gGameState==28){
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				}    
				// A release in states 22 to 25 picks the hex cell under the lifting finger only if
				// no move went more than 60 px from the press (nextPage still 0). After a longer
				// drag, mHexX/mHexY keep their earlier values. The formula matches the press path.
				if(MyGameThread.gGameState==22){
					float aX  = event.getX();
					float aY  = event.getY();
					if(Global.nextPage==0 && Global.MouseState==2){
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				}   
				if(MyGameThread.gGameState==23){
					float aX  = event.getX();
					float aY  = event.getY();
					if(Global.nextPage==0 && Global.MouseState==2){
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				}   
				if(MyGameThread.gGameState==24){
					float aX  = event.getX();
					float aY  = event.getY();
					if(Global.nextPage==0 && Global.MouseState==2){
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				} 
				if(MyGameThread.gGameState==25){
					float aX  = event.getX();
					float aY  = event.getY();
					if(Global.nextPage==0 && Global.MouseState==2){
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
						Global.mHexX = (int) ( Global.mGameX /0.3f - Global.mapX/0.5f   );
						Global.mHexY = (int) ( Global.mGameY /0.21f+ Global.mapY/0.63f);
						if(Global.mHexX%2==0){
							Global.mHexY = (int) ( (Global.mGameY-0.11f) /0.21f+ Global.mapY/0.63f);
						}
					}
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				}    
				if(MyGameThread.gGameState==26){
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				}  
				if(MyGameThread.gGameState==27){		
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  0 ;
					Global.mUnitY =  0 ;
				}  
				// With FleetState 0, state 18 turns a horizontal swipe of more than 60 px, from
				// press to last move, into a page change. A move to the right gives nextPage 1, a
				// move to the left gives −1, and either sets MouseState back to 0. Example: press
				// at x 300, last move at 400: 300 < 340, so nextPage is 1.
				if(MyGameThread.gGameState==18){		
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  0 ;
						Global.mUnitY =  0 ;
						if(Global.FleetState==0){
						 if(lastTouchX<this.currentX-60){
							Global.nextPage=1;
							Global.MouseState=0;
						 }
						 if(lastTouchX>this.currentX+60){
							 Global.nextPage=-1;
							 Global.MouseState=0;
						 }
						}
					}
				// −1000 is far outside any value a touch produces, since mPX spans −1 to 1 across
				// the screen. Every release that reaches this line sets it.
				Global.mPX  =-1000;
				Global.mPY  =-1000;
				break;

			}
			case MotionEvent.ACTION_MOVE: {
			// MouseState 1 marks a drag in progress. currentX/currentY track pointer index 0 for
			// the page and swipe tests.
			Global.MouseState=1;
    		currentX = event.getX();
			currentY = event.getY();
			// A drift of more than 60 px on either axis, in any direction, sets nextPage to 1, and
			// a later release in states 22 to 25 then skips the hex-cell pick. Example: press at
			// (300, 800), now at (300, 870): 800 < 810, so nextPage is 1.
			if(lastTouchX<this.currentX-60){	
				Global.nextPage=1;
			}
			if(lastTouchX>currentX+60){
				Global.nextPage=1;	
			}
			if(lastTouchY<currentY-60){
				Global.nextPage=1;
			}
			if(lastTouchY>currentY+60){
				Global.nextPage=1;	
			}
				// Only the pointer with id 0 is handled, because the loop stops at the first index
				// whose id is above 0. pointerId is then 0, so passing it to getX/getY reads index
				// 0. While no pointer with id 0 sits at index 0, nothing in the loop runs.
				final int pointerCount = event.getPointerCount();
			     for (int index = 0; index < pointerCount; index++) {
			        final int pointerId = event.getPointerId(index);
			        if(pointerId>0)break;
			        final float x = event.getX(pointerId);
					final float y = event.getY(pointerId);
	
						// The press test runs again on every move. A miss releases the thread's
						// button at once; a hit calls ButtonTouchedDown again.
						int point = checkTouchedButton(x,y);
						if(point<0){
							  MyGameThread.BtnTouchedUp();
						}
					
			          // A finger that went down outside all buttons is registered as soon as it
			          // slides onto one, so lifting it there produces that button's release code.
			          if(mEventIdMemory.containsKey(pointerId)==false) {
				    	  int ret = checkTouchedButton(x, y);
				    	  if(ret<0){
				    		  MyGameThread.BtnTouchedUp();
				    	  }
				    	  if(ret>=0){  
								mEventIdMemory.put(pointerId, ret);
				    	  }
			          }
			          
				    // 登録済みの場合
				 if(mEventIdMemory.containsKey(pointerId)) {
			              // 登録済みのボタンを取得
			              int button = mEventIdMemory.get(pointerId);
				 
					  // Slide-off checks. When the registered finger leaves its own button's
					  // region, the registration is dropped and the button released, so lifting
					  // the finger later gives no release code. The regions match the ones
					  // checkTouchedButton uses for each state.
					  if(MyGameThread.gGameState==41 && isTouched(x, y, -0.0f ,0.8f,  -1.2f,  0.12f)==false && button==0){
				      	mEventIdMemory.remove(pointerId);
						MyGameThread.BtnTouchedUp();
						} 
					  if(MyGameThread.gGameState==42 && isTouched(x, y, -0.0f ,0.8f,  -1.2f,  0.12f)==false && button==0){
				      	mEventIdMemory.remove(pointerId);
						MyGameThread.BtnTouchedUp();
						}
					  if(MyGameThread.gGameState==18 && isTouched(x, y, -0.5f ,0.35f,  -0.35f,  0.2f)==false && button==0){
				      	mEventIdMemory.remove(pointerId);
						MyGameThread.BtnTouchedUp();
						}
					  if(MyGameThread.gGameState==1){
							    if(isTouched(x, y, -0.5f ,0.8f,  -1.2f,  0.12f)==false && button==0){
						      	      mEventIdMemory.remove(pointerId);
									  MyGameThread.BtnTouchedUp();
						        } 
							    if(isTouched(x, y, 0.5f ,0.8f,  -1.2f,  0.12f)==false && button==1){
						      	      mEventIdMemory.remove(pointerId);
									  MyGameThread.BtnTouchedUp();
						        }
						}
					  // In states 22 to 25 these tests do not check FleetState. ButtonEventFalse
					  // adds the same check for ids 15 to 18.
					  if(MyGameThread.gGameState==22){
							    if(isTouched(x, y, -0.5f ,0.35f,  -1.0f,  0.2f)==false && button==2){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    } 
							    if(isTouched(x, y, 0.5f ,0.35f,  -1.0f,  0.2f)==false && button==8){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    }	
							    if(isTouched(x, y, -0.5f ,0.35f,  -0.6f,  0.12f)==false && button==0){
							      mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}	
							    if(isTouched(x, y, 0.5f ,0.35f,  -0.6f,  0.12f)==false && button==1){
						      	  mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}
							    ButtonEventFalse( x,  y,  pointerId, button);
						}
					  if(MyGameThread.gGameState==23){
							    if(isTouched(x, y, -0.5f ,0.35f,  -1.0f,  0.2f)==false && button==2){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    } 
							    if(isTouched(x, y, 0.5f ,0.35f,  -1.0f,  0.2f)==false && button==8){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    }	
							    if(isTouched(x, y, -0.5f ,0.35f,  -0.6f,  0.12f)==false && button==0){
							      mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}	
							    if(isTouched(x, y, 0.5f ,0.35f,  -0.6f,  0.12f)==false && button==1){
						      	  mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}
							    ButtonEventFalse( x,  y,  pointerId, button);
						}
					  if(MyGameThread.gGameState==24){
							    if(isTouched(x, y, -0.5f ,0.35f,  -1.0f,  0.2f)==false && button==2){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    } 
							    if(isTouched(x, y, 0.5f ,0.35f,  -1.0f,  0.2f)==false && button==8){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    }	
							    if(isTouched(x, y, -0.5f ,0.35f,  -0.6f,  0.12f)==false && button==0){
							      mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}	
							    if(isTouched(x, y, -0.0f ,0.35f,  -0.6f,  0.12f)==false && button==13){
							      mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}	
							    if(isTouched(x, y, 0.5f ,0.35f,  -0.6f,  0.12f)==false && button==1){
						      	  mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}
						        ButtonEventFalse( x,  y,  pointerId, button);
						}
					  if(MyGameThread.gGameState==25){
							    if(isTouched(x, y, -0.5f ,0.35f,  -1.0f,  0.2f)==false && button==2){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    } 
							    if(isTouched(x, y, 0.5f ,0.35f,  -1.0f,  0.2f)==false && button==8){
						      	   mEventIdMemory.remove(pointerId);
								   MyGameThread.BtnTouchedUp();
							    }	
							    if(isTouched(x, y, -0.5f ,0.35f,  -0.6f,  0.12f)==false && button==0){
							      mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}	
							    if(isTouched(x, y, -0.0f ,0.35f,  -0.6f,  0.12f)==false && button==13){
							      mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}	
							    if(isTouched(x, y, 0.5f ,0.35f,  -0.6f,  0.12f)==false && button==1){
						      	  mEventIdMemory.remove(pointerId);
								  MyGameThread.BtnTouchedUp();
								}
						        ButtonEventFalse( x,  y,  pointerId, button);
						}
					  
				 }
				 if(mEventIdMemory.containsKey(pointerId)==false) {
				 }

					// After the button handling, the position of pointer index 0 is copied into
					// Global for the states below. It uses the same forms as on press, but without
					// pastX/pastY or hex cells.
					if(MyGameThread.gGameState==17){
					float aX  = event.getX();
					float aY  = event.getY();
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					}

					if(MyGameThread.gGameState==4){
					float aX  = event.getX();
					float aY  = event.getY();
					
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					Global.mGameX = event.getX()/mWidth;
					Global.mGameY = event.getY()/mHeight;
				 }
					if(MyGameThread.gGameState==18){
					float aX  = event.getX();
					float aY  = event.getY();
					
					Global.mUnitX =  aX ;
					Global.mUnitY =  aY ;
					Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
					Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
					Global.mGameX = event.getX()/mWidth;
					Global.mGameY = event.getY()/mHeight;
				 }
					
			    	// When the pointer is over a ButtonEvent region, this break ends the pointer
			    	// loop and skips the remaining position updates for this move. State 23 is
			    	// tested both here and in its own block below.
			    	if(MyGameThread.gGameState==37 || MyGameThread.gGameState==35 || MyGameThread.gGameState==23){
						
						if(ButtonEvent( x  , y ) >0  )  {		
							break;
						}else{
							float aX  = event.getX();
							float aY  = event.getY();
							Global.mUnitX =  aX ;
							Global.mUnitY =  aY ;
							Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
							Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
							Global.mGameX = event.getX()/mWidth;
							Global.mGameY = event.getY()/mHeight;
						}
					}  
					// States 28, 26 and 27 follow the finger on every move, even when it is over
					// their button.
					if(MyGameThread.gGameState==28){
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
					}
			    	if(MyGameThread.gGameState==22){
						
						if(ButtonEvent( x  , y ) >0  )  {		
							break;
						}else{
							float aX  = event.getX();
							float aY  = event.getY();
							Global.mUnitX =  aX ;
							Global.mUnitY =  aY ;
							Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
							Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
							Global.mGameX = event.getX()/mWidth;
							Global.mGameY = event.getY()/mHeight;
						}
					} 
			    	if(MyGameThread.gGameState==23){
						
						if(ButtonEvent( x  , y ) >0  )  {		
							break;
						}else{
							float aX  = event.getX();
							float aY  = event.getY();
							Global.mUnitX =  aX ;
							Global.mUnitY =  aY ;
							Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
							Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
							Global.mGameX = event.getX()/mWidth;
							Global.mGameY = event.getY()/mHeight;
						}
					} 
			    	if(MyGameThread.gGameState==24){
						
						if(ButtonEvent( x  , y ) >0  )  {		
							break;
						}else{
							float aX  = event.getX();
							float aY  = event.getY();
							Global.mUnitX =  aX ;
							Global.mUnitY =  aY ;
							Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
							Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
							Global.mGameX = event.getX()/mWidth;
							Global.mGameY = event.getY()/mHeight;
						}
					} 
			    	if(MyGameThread.gGameState==25){
						
						if(ButtonEvent( x  , y ) >0  )  {		
							break;
						}else{
							float aX  = event.getX();
							float aY  = event.getY();
							Global.mUnitX =  aX ;
							Global.mUnitY =  aY ;
							Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
							Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
							Global.mGameX = event.getX()/mWidth;
							Global.mGameY = event.getY()/mHeight;
						}
					} 
					
					if(MyGameThread.gGameState==26){
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
					} 	
					if(MyGameThread.gGameState==27){
						
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
					} 	
					if(MyGameThread.gGameState==18){		
						float aX  = event.getX();
						float aY  = event.getY();
						Global.mUnitX =  aX ;
						Global.mUnitY =  aY ;
						Global.mPX =  (event.getX() - (mWidth/2)  )/ (mWidth/2);
						Global.mPY =(mHeight/2.0f - event.getY()   )/ (mWidth/1.8f);
						Global.mGameX = event.getX()/mWidth;
						Global.mGameY = event.getY()/mHeight;
					}
				
			}
				// Ends the MOVE case; each break inside the loop above lands just before this
				// line.
				break;
		}
			case MotionEvent.ACTION_CANCEL: {
				// The system took the gesture: every held button is let go without its action.
				mEventIdMemory.clear();
				MyGameThread.BtnTouchedUp();
				break;
			}
			// Any other action is not handled here.
			default:
				return false;
		}

			return true;
		}
/////////////////////////////////////////////////////////////////
	}
	
	//////////////////////////////////////////////////////////////////
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	    // GLSurfaceView's own handling of the resize must still run; the size is then recorded for
	    // the touch conversions.
	    super.surfaceChanged(holder, format, w, h);
	    // Every hit test and position conversion in this class reads these values, so after a
	    // rotation or resize, touches map against the new size.
	    mWidth = w;
	    mHeight = h;
	    
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The detector sees every event first, but its result is ignored. The view always reports
		// the event as consumed, even when touchedButton returns false during an interval, so the
		// rest of the gesture keeps arriving here.
		mGestureDetector.onTouchEvent(event);
		touchedButton(event);
	    return true ;
	}

	
}
