package jp.torvario.battleshiplite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.VideoView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer for the hex map, the move overlay, unit counters and the phase banner, plus helpers for
 * combat lookup, fleet setup checks and modal dialogs.
 */
public class MyRenderer implements GLSurfaceView.Renderer{


    /**
     * Static, so every MyRenderer instance shares one hex texture handle.
     */
    private static int mHexTexture;

    private int[] mUnitImageTexture;

    private int mFaze1Texture;
    private int mFaze2Texture;
    private int mFaze3Texture;

    private int[][] MoveIndex;
    private int gCurrentFlag;     //選択したユニットの一時退避レジスター
    private String[][]  mvrec;
    int[] color;
    private int[] index;
    PUnit[] unit;
    /**
     * Per-hex unit counts, indexed [x][y][side], with side 0 in slot 0 and side 1 in slot 1. They
     * are rebuilt on every mapDisplay call.
     */
    private int[][][] stackHex;

    private MyGameThread mGameThread;


    /**
     * Table lookup that maps Attack 0..6 and Dice 1..6 to a result from 0 to 3. Any other Attack
     * or Dice returns -1. Rows 0 and 1 are identical. A higher Attack moves hits to lower rolls:
     * Attack 4 with Dice 3 gives 1, Attack 6 with Dice 2 gives 1. Dice 6 gives 3 on every row.
     */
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

    /**
     * Returns 2 to reject, 1 when Area lies in [minArea, maxArea] inclusive, and 0 otherwise.
     * StringType must not be null, and in the "BS" branches ShipClass must not be null either.
     */
    public byte setUpFleet(int side,int index,int minArea,int maxArea,String StringType){
        // A unit is rejected when it is outside its Epoc..maxEpoc window for the current
        // Global.Epoc or has no steps left, whatever the side.
        if(unit[index].Epoc > Global.Epoc || unit[index].maxEpoc < Global.Epoc || unit[index].step <= 0){
            return 2;
        }else if(side == 0){
            // Side 0 rejects units of side 1 and units whose class equals the requested type.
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
        // (byte)255 wraps to -1, so color[0] ends up holding -1.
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

    /**
     * MoveIndex and mvrec must be at least 32x32. mvrec is reset to "" rather than null.
     */
    public void initMoveCheck(){
        int i,j;
        for(i =0; i<32;i++){
            for(j =0; j<32;j++){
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
        // Hex picking while MouseState is 2. The (int) cast truncates toward zero. Example: mGameX
        // 0.9 with mapX 0 gives mHexX 3; mGameY 0.42 with mapY 0 gives mHexY 2.
        if ((Global.nextPage == 0 && Global.MouseState == 2)) {
            Global.mHexX = (int) ((Global.mGameX / 0.3f) - (Global.mapX / 0.5f));  //HexX座標割り出し
            Global.mHexY = (int) ((Global.mGameY / 0.21f) + (Global.mapY / 0.63f));
            //xが偶数の場合
            if ((Global.mHexX % 2) == 0) {
                // Even columns sit lower, so Y is shifted by 0.11 first: (0.42 - 0.11) / 0.21 =
                // 1.47 gives row 1.
                Global.mHexY = (int) (((Global.mGameY - 0.11f) / 0.21f) + (Global.mapY / 0.63f));
            }
        }
        float pmul = 0.63f; //ヘックスの寸法
        float mulA = -0.6f;       //マップのオフセット
        float mulB = -1.39f;

        gl.glPushMatrix();
        gl.glPopMatrix();

        // Standard alpha blending, so the transparent parts of hex and unit textures show the map
        // beneath.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glPushMatrix();
        {
            for (int x = 0; x < 32; x++) {
                for (int y = 0; y < 32; y++) {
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
            for (int x = 0; x < 32; x++) {
                for (int y = 0; y < 32; y++) {
                    // Same positions as the base tiles, with texture row v 0.2925 instead of 0.39.
                    // MoveIndex is read [vertical][horizontal] here.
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
            // Only the first Global.PresentUnit entries are drawn or counted, and dead units are
            // skipped entirely.
            for (int l = 0; l < Global.PresentUnit; l++) {

                if (unit[l].life) {
                    //Unitの表示
                    int onYu = 0;
                    // A unit that has not moved gets a u offset of 0.195 * 1 * 0.5 = 0.0975 on its
                    // hex background.
                    if (!unit[l].moveFlg) {
                        onYu = 1;
                    }
                    // Only ShipType below 5 is drawn. Other units are still counted in stackHex.
                    if (unit[l].ShipType < 5) {
                        if (unit[l].side == 0) {
                            if ((unit[l].x % 2) == 0) {  //xが偶数の場合

                                // The on-screen position is cached in the unit with the same
                                // formula used to draw it, so the two must change together.
                                unit[l].formation_x = (Global.mapX + (0.25f * unit[l].x) * 2 + mulA);
                                unit[l].formation_y = (Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2f - 0.3125f);
                                // Background row v 0.0975 is used for side 0. The other branch
                                // uses 0.195 for any other side.
                                GraphicUtil.drawTexture(gl, Global.mapX + (0.25f * unit[l].x) * 2 + mulA, Global.mapY + mulB + 1.10f - (0.63f * (unit[l].y - 2)) + 0.2F - 0.3125f, pmul, pmul, mHexTexture, 0.0f + (0.195f * onYu) * 0.5f, 0.0975f, 0.0975f, 0.095f, 1.0f, 1.0f, 1.0f, 1.0f);
                                float u = unit[l].graphic_x;
                                // Sprite row steps 0.125 per Vector, so Vector 1 uses graphic_y
                                // itself and Vector 3 uses graphic_y + 0.25.
                                float v = 0.0f + unit[l].graphic_y + 0.125f * (unit[l].Vector - 1);
                                float mu = unit[l].graphic_w;
                                float mv = unit[l].graphic_h;
                                int page = unit[l].graphic_page;
                                gl.glPushMatrix();
                                float tMul = 1.0f;
                                float zMul = 0.33f;
                                // The sprite is 1.0 wide and 0.33 tall. graphic_page must index
                                // into mUnitImageTexture.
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
                    if (unit[l].x >= 0 && unit[l].x < 32 && unit[l].y >= 0 && unit[l].y < 32) {

                        if (unit[l].side == 1) {
                            int m = stackHex[unit[l].x][unit[l].y][1];
                        } else if (unit[l].side == 0) {
                            int m = stackHex[unit[l].x][unit[l].y][0];
                        }
                    }
                    //stackＨＥＸ追加
                    if (unit[l].x >= 0 && unit[l].x < 32 && unit[l].y >= 0 && unit[l].y < 32) {
                        if (unit[l].side == 1) {
                            stackHex[unit[l].x][unit[l].y][1]++;
                        } else if (unit[l].side == 0) {
                            stackHex[unit[l].x][unit[l].y][0]++;
                        }
                    }

                } //ユニット分の処理終了

            }
        }

        if(Global.NextScreen != 21 || Global.NextScreen != 20){
            if(MyGameThread.gGameState < 25){
                // Each phase texture holds 4 rows of 0.25. gGameState 21 to 24 select rows 0 to 3
                // here. Alpha 0.5 draws the banner half transparent.
                GraphicUtil.drawTexture(gl,0.0f,1.3f,2.0f,0.25f,mFaze1Texture,0.0f,0.25f*(MyGameThread.gGameState - 21),1.0f,0.25f,1.0f,1.0f,1.0f,0.5f);  //フレーム表示
            }else if(MyGameThread.gGameState >= 25 && MyGameThread.gGameState < 38){
                // gGameState 26 gives v 0.25.
                GraphicUtil.drawTexture(gl,0.0f,1.3f,2.0f,0.25f,mFaze2Texture,0.0f,0.25f*(MyGameThread.gGameState - 25),1.0f,0.25f,1.0f,1.0f,1.0f,0.5f);  //フレーム表示
            }else{
                // Offsets count from 35, so gGameState 38 gives v 0.75.
                GraphicUtil.drawTexture(gl,0.0f,1.3f,2.0f,0.25f,mFaze3Texture,0.0f,0.25f*(MyGameThread.gGameState - 35),1.0f,0.25f,1.0f,1.0f,1.0f,0.5f);  //フレーム表示
            }
        }

        // Matches the push before the map loops.
        gl.glPopMatrix();

        // The drag delta is applied only if the new mapX stays within (-31, 0.1) and mapY within
        // (-0.1, 31). A rejected move leaves pastX/pastY unchanged, so the next frame measures
        // from the last accepted point. Example: mapX 0 with delta 0.2 gives 0.2, which is
        // rejected.
        if(( Global.mapX + (Global.mPX - Global.pastX)) < 0.1f&& ( Global.mapX + (Global.mPX - Global.pastX)) > -31.0f &&
                ( Global.mapY + (Global.mPY - Global.pastY)) < 31.0f&& ( Global.mapY + (Global.mPY - Global.pastY)) > -0.1f ){
            Global.mapX += Global.mPX - Global.pastX;
            Global.mapY += Global.mPY - Global.pastY;
            Global.pastX = Global.mPX;
            Global.pastY= Global.mPY;
        }
    }

    public void PlayMovie(int Side,int sType,int dType,int flg){
        // Dialogs and views must be built on the UI thread, not the GL thread this renderer runs
        // on.
        Global.mainActivity.runOnUiThread(new Runnable(){
            public void run(){
                VideoView vd = new VideoView(Global.mainActivity);
                AlertDialog.Builder alertDlg = new AlertDialog.Builder(Global.mainActivity);
                alertDlg.setView(vd);
                vd.start();
                String sep = System.getProperty("line.separator");

                alertDlg.setTitle("CombatCheck");
                // Together with the key listener that consumes BACK and SEARCH, only the OK button
                // can close the dialog.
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

    /**
     * Title and Mes1 are final so the anonymous Runnable can capture them.
     */
    public void MessageDaialog(final String Title,final String Mes1){
        Global.mainActivity.runOnUiThread(new Runnable(){
            public void run(){

                AlertDialog.Builder alertDlg = new AlertDialog.Builder(Global.mainActivity);
                String sep = System.getProperty("line.separator");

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
                                // Runs on the UI thread when OK is pressed, so MessageFlg becomes
                                // true only after the user dismisses the dialog.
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
}
