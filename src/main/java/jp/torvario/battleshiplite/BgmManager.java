/*
 * Plays background music through a small state machine advanced by repeated update calls. play
 * queues a track and starts a fade-out. STOP releases the player and promotes the queued track.
 * FADEIN creates a looping MediaPlayer and raises the volume, and FADEOUT lowers it. One shared
 * instance is reached through get; release stops it and clears the reference, after which get
 * returns null.
 */
package jp.torvario.battleshiplite;

import android.media.MediaPlayer;

public class BgmManager {
	
    /**
     * PLAYING has no case in update, so a track at full volume stays as it is until play or
     * setFadeIn changes the state.
     */
    enum PLAY_STAT {
    	STOP,
    	FADEIN,
    	PLAYING,
    	FADEOUT
    }
    
    static BgmManager instance = new BgmManager();

    private MediaPlayer  player;
    private PLAY_STAT   stat; 
    private int         currentPlayBgm;
    /**
     * Raw resource id of the queued track; 0 means nothing is queued, so STOP stays idle.
     */
    private int			nextPlayBgm;
    private int			vol;
    private int			targetVol;

    BgmManager() {
    	
    	stat = PLAY_STAT.STOP;
    	currentPlayBgm = 0;
    	nextPlayBgm = 0;
    	
    	vol = 100;
    	targetVol = 100;
    }

    public void setBgm( int bgm ) {
    	
    	
    }
    
    public static BgmManager get(){
        return instance;
    }

    public static void release(){

        instance.stop();
        instance = null;
    }

    public void play( int id, boolean isFade ){

        nextPlayBgm = id;
        stat = PLAY_STAT.FADEOUT;
    }
    
    public void setFadeIn(){
    	
    	if(player != null)	stat = PLAY_STAT.FADEIN;
    }

    public void update(){
    	
    	switch(stat){
    	case STOP:
    		this.stop();
    		
    		if(nextPlayBgm != 0){
    			
    			currentPlayBgm = nextPlayBgm;
    			nextPlayBgm = 0;

                stat = PLAY_STAT.FADEIN;
    		}
    		
    		break;
    	case FADEIN:
    		if(player == null){
    			
                player = MediaPlayer.create(Global.mainActivity, 
                		                    currentPlayBgm);
    			
    			player.setLooping( true );
    			player.start();
    			vol = 0;
                player.setVolume(vol/100.0f, 
                		         vol/100.0f);
    		}
    		
    		// Volume rises by 2 per call. From 0 with targetVol 100, it reaches 100 after 50
    		// calls; only the 51st call, at 102, is clamped back to 100 and switches to PLAYING.
    		vol += 2;
    		if(targetVol < vol) {
    			
    			vol = targetVol;
    			stat = PLAY_STAT.PLAYING;
    		}
            player.setVolume(vol/100.0f, 
       		         vol/100.0f);
    		
    		break;
    	case FADEOUT:
    		
    		if(player != null){
    			
        		vol -= 2;
        		if(vol < 0) {
        			
        			vol = 0;
        			stat = PLAY_STAT.STOP;
        		}
                player.setVolume(vol/100.0f, 
                		         vol/100.0f);
    		}
    		else	stat = PLAY_STAT.STOP;
    		
    		break;
    	}
    }
    
    public void stop(){

        if( player != null ){

            player.stop();
            player.release();
            player = null;
        }
    }
    public void setVolume( int vol ){

        this.vol = vol;
    }

    public int getVolume(){

        return vol;
    }

}
