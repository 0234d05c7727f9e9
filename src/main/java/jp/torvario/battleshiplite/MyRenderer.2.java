package jp.torvario.battleshiplite;

import android.graphics.Point;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import java.util.Random;

/**
 * A GLSurfaceView.Renderer for a falling-block game on a width×height grid, indexed [x][y] with y
 * growing downward. screen holds a color per cell, with 0 meaning empty, and screenPre holds the
 * landing preview.
 */
public class MyRenderer implements GLSurfaceView.Renderer {
    private static int interval = 0;
    MyTarget PreTarget;
    int back_int;
    private int mHeight;
    private int mScore;
    private long mStartTime;
    private int mWidth;
    private float plate_X;
    private float scalX;
    private float scalY;
    MyTarget targets;
    private Politician[][] politician;
    private int party_type;
    private int face;
    Point[] point;
    int fall_cnt;
    int rotate;
    Point back_pos;
    int rot;
    Point pos;
    private int width;
    private int height;
    private float bLength;
    private float length;
    private int nColor;
    private int[][] screenPre;
    Point posPre;
    Point[] pointPre;
    private RectF[] rect;
    private RectF[][] destRect;
    private int[][] screen;
    private int mGameOverFlag;
    private long mFpsCountStartTime;
    private int mFramesInSecond;
    private int mFps;
    private ParticleSystem mParticleSystem;
    private int polity_man;

    // ゲーム開始
    public void startNewGame()
    {

        // ゲーム開始時に各種オブジェクトの位置を再初期化
        Random rand = Global.rand;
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
                // These are GL coordinates: column i starts at i*bLength - 0.88, and row j at 1.35
                // - j*bLength, so row 0 is at the top. For example, with bLength 0.1, column 3
                // starts at -0.58.
                destRect[i][j] = new RectF((float) ((i * bLength - 1.0f) + 0.12f),(float) ((1.35f) - j * bLength), (float) bLength, (float) bLength);
            }
        for(int i = 0; i < width; i++)
            for(int j = 0; j < height; j++){
                screen[i][j] = 0;
                screenPre[i][j] = 0;   //軌道描写:落ちてくる位置を予測して表示
            }
        face = 0;	//顔
        mScore = 0;
        mStartTime = System.currentTimeMillis();
        mGameOverFlag = 0;
        plate_X = 0.0f;
        scalX = 0.0f;
        scalY = 1.0f;

        // 支援者リストの初期化
        polity_man = 0;
        // Each party row starts with a fixed number of supporters set: four for party 0, six for
        // party 1 and one for party 2. Each row needs at least 11 entries.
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

        // This clears any rotation input still pending from the previous game.
        Global.Rotate = 0;
    }

    //落ちたブロックが列を埋めたら行削除
    void DeleteLine()
    {
        int score = 0;
        for(int j = 0; j < height; j++) {
            boolean flg = true;
            for(int i = 0; i < width; i++)
                if(screen[i][j] == 0) flg = false;
            // Each row from j up to 1 takes the contents of the row above it. score grows by 10
            // per row and 1 per cell, and the running total is passed to plusScore after every
            // cell.
            if(flg) {
                StartSEDast();
                //ブロック削除
                for(int k = j; k >= 1; k--) {
                    score = score + 10;
                    for(int i = 0; i < width; i++) {
                        score++;
                        plusScore(score);
                        screen[i][k] = screen[i][k-1];

                        Random rand2 = new Random();
                        float vx = (rand2.nextFloat()-0.5f) * 0.01f;
                        float vy = (rand2.nextFloat()-0.5f) * 0.01f;
                        // Particles use the same position formula as destRect, so they appear over
                        // the cleared row j.
                        mParticleSystem.add(i*bLength-1+0.12f, 1.35f-j*bLength, 0.1f, vx, vy);
                    }
                }
            }
        }
    }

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
        Point work_pos[] = new Point[4];
        for(int i = 0; i < 4; i++) work_pos[i] = new Point(0,0);

        work_pos[0] = new Point();//ゼロクリア
        Point work_pos1 = new Point(pos.x + Global.nextPage , pos.y); //ゼロクリア
        // This is a copy of pos, so input handling can change it without moving the piece until
        // ReviseScreen accepts the new placement.
        next_pos[0] = new Point( pos.x   , pos.y  );
        next_rot[0] = rot;

        //操作割り込み処理　ローテーション
        int p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
        // This is true once the elapsed time has moved at least two whole seconds past the last
        // rotation. For example, rotating at 10 s sets interval to 80; at 12 s, 79 > 78 holds, but
        // at 11 s, 79 > 79 does not. interval is static and startNewGame does not reset it.
        if(interval-1>90-p_time){//時間の差分⇒インターバルの差分
            back_int = next_rot[0];
        }

        long now_time = System.currentTimeMillis();
        long def_time = (now_time - mFpsCountStartTime);


        //ドラッグゲージ
        Point MousePosTmp = new Point(0, 0);
        Point MouseCheckPos = new Point(0, 0);

        if(Global.mPY>-0.6f && def_time > 0 && def_time < 450 && Global.MouseState == 1){
            Point next_pos_m[] = new Point[4];
            for(int i = 0; i < 4; i++) next_pos_m[i] = new Point(0,0);

            // The touch x is mapped to one of 10 columns and clamped to 0..9. For example, with
            // mWidth 1080 each column is 108 px, so x 500 gives column 4.
            int MouseCheck = (int)(Global.mUnitX / (mWidth / 10.0f));   //マウスの座標

            if(MouseCheck <= 0 ){  MouseCheck = 0;	}
            if(MouseCheck >9 ){  MouseCheck = 9;	}

            if(next_pos[0].x>MouseCheck){
                for(int i = next_pos[0].x; i >MouseCheck; i--) {
                    Point work_pos2 = next_pos[0];
                    work_pos2.x = i;
                    if(i != next_pos[0].x && CheckScreen(work_pos2,next_rot[0]).x < 0){break;}
                    next_pos[0].x = i;
                    //軌道描写
                    if(i<10){
                        posPre.x = i;
                        if(next_pos[0].y+2<12){posPre.y = next_pos[0].y+2;}
                    }
                }
            }else{
                for(int i = next_pos[0].x; i < MouseCheck; i++) {
                    Point work_pos2 = next_pos[0];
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


            // The touch y is mapped to a row using an integer row height.
            MouseCheck = (int)(Global.mUnitY / (mHeight / height));   //マウスの座標

            if(Global.DeltaPlus >0){
                for(int i = next_pos[0].y; i < MouseCheck; i++) {
                    Point work_pos2 = next_pos[0];
                    work_pos2.y = i;
                    if( i != next_pos[0].y && CheckScreen(work_pos2,next_rot[0]).y < 0){break;}
                    next_pos[0].y = i;

                }
                Global.DeltaPlus = 0;
            }
        }




        if(def_time >= 500 ){
            mFps = mFramesInSecond;
            mFramesInSecond = 0;
            mFpsCountStartTime = now_time;
            // Any value mod 1 is 0, so the piece drops one row on every 500 ms tick.
            fall_cnt = (fall_cnt + 1) % 1;
            if (fall_cnt == 0)
            {
                next_pos[0].y++;   //自動落下 並列処理
            }
        }
        else {

            // Input is applied only in the first 450 ms of a tick. Flags still pending between 450
            // and 500 ms are cleared below without being applied, while flags seen on the tick
            // itself are kept for the next frame.
            if (def_time > 0 && def_time < 450) {

                //タップで移動
                if(Global.TapPage != 0){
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
                    if(Global.tallPage>0){
                        next_pos[0].y++;//上下移動
                    }
                    else{
                        //回転
                        back_int = next_rot[0];
                        p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                        interval = 90-p_time;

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
                        // rN is the number of orientations for piece type rotate. For example,
                        // type 3 gives rN 4, so rotation 3 wraps to 0. If rotate is outside 1..7,
                        // rN stays 0 and the % throws ArithmeticException. Type 2 has one
                        // orientation and plays no sound.
                        next_rot[0] = (next_rot[0]+1) % rN;
                        guideBlock(next_rot[0]);
                    }
                }

                if(Global.Rotate < 0){
                    back_int = next_rot[0];
                    p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                    interval = 90-p_time;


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
                    // Counter-rotation wraps from orientation 0 to the last one, rN-1, because -1
                    // % rN would stay negative in Java.
                    if((next_rot[0] - 1) < 0){
                        next_rot[0] = rN-1;
                    }else{
                        next_rot[0] = (next_rot[0]-1) % rN;
                    }
                    guideBlock(next_rot[0]);
                }
                if(Global.Rotate > 0){
                    back_int = next_rot[0];
                    p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                    interval = 90-p_time;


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
            Global.Rotate = 0;
            Global.TapPage = 0;
            Global.nextPage = 0;
            Global.tallPage = 0;
        }
    }

    void GetNextPosRotNew(Point next_pos[], int next_rot[])
    {
        boolean VectorFlg =true;

        Point work_pos[] = new Point[4];
        for(int i = 0; i < 4; i++) work_pos[i] = new Point(0,0);

        work_pos[0] = new Point();//ゼロクリア
        Point work_pos1 = new Point(pos.x + Global.nextPage , pos.y); //ゼロクリア
        next_pos[0] = new Point( pos.x   , pos.y  );
        next_rot[0] = rot;

        //操作割り込み処理　ローテーション
        int p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
        if(interval-1>90-p_time){//時間の差分⇒インターバルの差分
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
                    // The soft drop is cancelled once the piece's row passes the touched row, but
                    // the piece still moves down one row on this frame.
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
                // A swipe is refused when it would carry the piece away from the finger: moving
                // left while the finger's column is right of the pivot, or moving right while the
                // finger is more than one column to its left.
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
            // Here only a value of 2 triggers rotation, and each input flag is cleared right after
            // its own use, unlike in GetNextPosRot.
            if(Global.Rotate == 2){
                Global.Rotate = 0;
                back_int = next_rot[0];
                p_time = (int)(System.currentTimeMillis()-mStartTime)/1000;
                interval = 90-p_time;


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
        // Cells outside the grid are skipped, so a piece partly above or beside the board can
        // still be drawn.
        for(int i = 0; i < sqs.length; i++)
            if(sqs[i].x >= 0 && sqs[i].x < width)
                if(sqs[i].y >= 0 && sqs[i].y < height)
                    screen[sqs[i].x][sqs[i].y] = color;
    }

    //軌道描写:落ちてくる位置を予測して表示
    private void PutSqsPre(Point[] sqs, int color)
    {
        for(int i = 0; i < sqs.length; i++)
            if(sqs[i].x >= 0 && sqs[i].x < width)
                if(sqs[i].y >= 0 && sqs[i].y < height)
                    screenPre[sqs[i].x][sqs[i].y] = color;
    }

    //ブロックを更新画面に表示
    void ReviseScreen(Point next_pos, int next_rot)
    {
        // A back_pos of (0,0) is treated as unset and takes the incoming position.
        if (back_pos.x == 0 && back_pos.y == 0)
        {
            back_pos.x = next_pos.x;
            back_pos.y = next_pos.y;
        }

        Point nowSqs[] = new Point[4];
        for(int i = 0; i < 4; i++) nowSqs[i] = new Point(0,0);

        Point next_sqs[] = new Point[4];
        for(int i = 0; i < 4; i++) next_sqs[i] = new Point(0,0);

        GetSqs(targets, pos, rot, nowSqs);

        // The piece's current cells are erased before the new placement is tested, so the piece
        // does not collide with its own blocks. If the test fails, the old cells are put back just
        // below.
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

            // Only a blocked straight one-row drop counts as landing. A blocked sideways move or
            // rotation just leaves the piece where it was.
            if(next_pos.y == pos.y+1)		// 1マス下へ動けなかったときは着地として確定
            {
                Global.tallPage = 0;
                Global.nextPage = 0;
                Global.Rotate = 0;
                Global.TapPage = 0;

                DeleteLine();
                // This refreshes point with the cells of the landed piece after the rows shift.
                GetSqs(targets, pos, rot, nowSqs);
            }
        }
    }

    void guideBlock(int next_rot)
    {
        Point next_sq[] = new Point[4];
        for(int i = 0; i < 4; i++) next_sq[i] = new Point(0,0);

        // The preview moves down one row per step while it fits, up to 20 steps. When a probe
        // fails, pointPre holds the failing cells, so shifting them up one row gives the last row
        // that fit.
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

        // (-1,-1) lies outside the grid. It is returned when the piece does not fit, and callers
        // test for a negative coordinate. When the piece does fit, its cells are written into
        // screen at next_pos.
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

        // On a fit, the preview moves to next_pos, and that point is returned; otherwise (-1,-1)
        // is returned.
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
            // The bounds tests come before the screen lookup so that || short-circuits and the
            // array is only read for in-range cells; putting the lookup first would throw
            // ArrayIndexOutOfBoundsException for pieces at an edge. As a side effect, the probed
            // cells are left in point for the caller.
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

}
