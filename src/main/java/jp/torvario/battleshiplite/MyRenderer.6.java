package jp.torvario.battleshiplite;

import android.content.res.AssetManager;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Loads a scenario's ship and graphics tables from asset CSV files into PUnit arrays, and moves
 * the map and units toward targets one step per call.
 */
public class MyRenderer implements GLSurfaceView.Renderer {
    /**
     * Shared parse buffer of at least 30 rows; each readData call overwrites it.
     */
    public static String[][] data;
    AssetManager assets;
    private float[] mMapX, mMapY;
    public PUnit[] punit, planeBaseUnit, sideUnit;
    PUnit[] unit, planeunit;

    /**
     * 本部スタッフ位置移動
     *
     * @param index      移動するUnit
     * @param objectUnit 対称Unit
     * @param Delta      移動速度
     * @return 移動終了
     */
    public boolean MissionUnitViewMove(int index, int objectUnit, float Delta) {
        // Each axis snaps to the target once within one Delta, so the last step does not
        // overshoot. Otherwise it moves a full Delta.
        if (Math.abs(unit[index].formation_x - unit[objectUnit].formation_x) < Delta) {
            unit[index].formation_x = unit[objectUnit].formation_x;
        } else {
            if (unit[index].formation_x > -unit[objectUnit].formation_x) {
                unit[index].formation_x += Delta;
            }
            if (unit[index].formation_x <= -unit[objectUnit].formation_x) {
                unit[index].formation_x -= Delta;
            }
        }
        if (Math.abs(unit[index].formation_y - unit[objectUnit].formation_y) < Delta) {
            unit[index].formation_y = unit[objectUnit].formation_y;
        } else {
            if (unit[index].formation_y > -unit[objectUnit].formation_y) {
                unit[index].formation_y += Delta;
            }
            if (unit[index].formation_y <= -unit[objectUnit].formation_y) {
                unit[index].formation_y -= Delta;
            }
        }
        // Finished once each coordinate's magnitude is less than Delta above the target's
        // magnitude; the sign is ignored.
        if (Math.abs(unit[index].formation_x) - Math.abs(unit[objectUnit].formation_x) < Delta &&
                Math.abs(unit[index].formation_y) - Math.abs(unit[objectUnit].formation_y) < Delta) {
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
        // Takes the fleet's first point, fpoint[0], as the target cell.
        int x = unit[objectUnit].fpoint[0].x;
        int y = unit[objectUnit].fpoint[0].y;
        float deltaX = -0.6f;
        float deltaY = -1.39f;
        float ob_x1, ob_y1;
        // Converts a cell to a map position: column x gives 0.5·x − 0.6, y steps by 0.63 per row,
        // and even columns sit 0.3125 lower. Cell (2,2) gives (0.4, −0.4025) and cell (3,2) gives
        // (0.9, −0.09).
        if (x % 2 == 0) {
            ob_x1 = 0.25f * x * 2 + deltaX;
            ob_y1 = 1.1f + deltaY - 0.63f * (y - 2) + 0.2f - 0.3125f;
        } else {
            ob_x1 = 0.25f * x * 2 + deltaX;
            ob_y1 = 1.1f + deltaY - 0.63f * (y - 2) + 0.2f;
        }
        // Map offsets are compared against the negated cell position, for example (−0.4, 0.4025)
        // for cell (2,2).
        ob_x1 = -ob_x1;
        ob_y1 = -ob_y1;
        float xx = ob_x1 - Global.mapX;
        float yy = ob_y1 - Global.mapY;
        // 1回につき残り距離の1/10だけ地図を動かす
        float len1 = (float) (Math.sqrt(xx * xx + yy * yy) * 50 * 0.2);
        // Whatever the distance, xx / len1 has length 0.1. For example a distance of 2.0 gives
        // len1 = 20 and a step of (xx, yy)/20. With a non-negative Delta this guard also keeps
        // len1 from being zero.
        if (Math.sqrt(xx * xx + yy * yy) > Delta) {
            Global.mapX += xx / len1;
            Global.mapY += yy / len1;
        }
        float fx = unit[objectUnit].formation_x - Global.mapX;
        float fy = unit[objectUnit].formation_y - Global.mapY;
        float len = (float) Math.sqrt(fx * fx + fy * fy);
        // Decided from the distance measured before this call's step, so true comes on the first
        // call that takes no step.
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
        float formation_x = unit[objectUnit].formation_x;
        float formation_y = unit[objectUnit].formation_y;

        float ob_x1, ob_y1;
        float deltaX = -0.6f;
        float deltaY = -1.39f;
        // Same cell-to-map formula as UnitMoveF, but taken from the unit's own x and y.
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
        // Same fixed 0.1 step and before-step completion test as UnitMoveF.
        if (Math.sqrt(xx * xx + yy * yy) > Delta) {
            Global.mapX += xx / len1;
            Global.mapY += yy / len1;
        }
        float x = unit[objectUnit].formation_x - Global.mapX;
        float y = unit[objectUnit].formation_y - Global.mapY;
        float len = (float) Math.sqrt(x * x + y * y);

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
        // Each axis moves at most Delta per call and snaps once it is within Delta.
        if (Math.abs(Global.mapX - mMapX[objectArea]) < Delta) {
            Global.mapX = mMapX[objectArea];
        } else {
            if (Global.mapX > -mMapX[objectArea]) {
                Global.mapX -= Delta;
            }
            if (Global.mapX < -mMapX[objectArea]) {
                Global.mapX += Delta;
            }

        }
        if (Math.abs(Global.mapY - mMapY[objectArea]) < Delta) {
            Global.mapY = mMapY[objectArea];
        } else {
            if (Global.mapY > -mMapY[objectArea]) {
                Global.mapY -= Delta;
            }
            if (Global.mapY < -mMapY[objectArea]) {
                Global.mapY += Delta;
            }

        }
        // Completion is measured against the negated area coordinates.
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
        // Units of other sides always get to move, while player units move only when reserve_num
        // is 0. Only the first PresentUnit entries are touched.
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

    /**
     * Clears animation and target for every unit but only raises moveFlg for the given side. Other
     * sides' flags stay as they are.
     */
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
        // Raises SearchFlg from 0 to 1 on living units of the fleet and counts them. A second call
        // returns 0 while the flags stay at 1.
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
        // Each call hands back the first living fleet unit with AnimeFlg above 0 and uses up one
        // count. Repeated calls therefore walk through all pending counts before returning -1.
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
        // Counts units carrying any helicopters, not the helicopters themselves.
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
        // Toast needs the UI thread, and this may be called from elsewhere, such as GL renderer
        // callbacks. s is final so the Runnable can capture it.
        Global.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(Global.mainActivity, s, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    private void menteFunc() {
        assets = Global.mainActivity.getResources().getAssets();
    }

    /**
     * 航空機画像座標の設定。
     *
     */
    private void setPlaneGraphics() {
        String text = new String("data");
        int maxData = 30;
        try {
            for (int i = 0; i < maxData; i++) {
                // Uses the same columns 5 to 8 as setGraphics, and a blank or bad cell likewise
                // ends the loop.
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
        String text = new String("data");
        int maxData = 30;
        try {
            // Reads the 9-column graphics rows: column 3 is the texture page and columns 5 to 8
            // the image rectangle. A blank or bad cell ends the loop, so rows after it keep their
            // prior values.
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
        String text = new String("data");
        int maxData = 30;
        try {
            // Reads columns 0 to 23 of each 25-token row. The first unparsable cell, such as a
            // blank row past the end of the file, ends the whole loop. Fields before it in that
            // row and all earlier rows stay set, and later ones keep their prior values.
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
        // Clearing 30 rows by 29 columns first keeps cells from an earlier file out of this one.
        // Type 1 fills only columns 0 to 8, so the rest end up blank. If data is smaller, the
        // exception ends that row's loop instead of propagating.
        for (i = 0; i < 30; i++) {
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
        String str = new String();
        // If the asset cannot be opened or read, text keeps this message. It becomes the only
        // token and lands in data[0][0], so the parses of row 0 fail and no unit data is set.
        String text = "読み込み失敗";
        try {
            // Fetches the AssetManager again before each read, so assets is set even on the first
            // call.
            menteFunc();
            in = assets.open(filename);
            br = new BufferedReader(new InputStreamReader(in));
            str = new String();
            StringBuilder strs = new StringBuilder();
            // readLine strips line breaks and the lines are joined with nothing between them, so
            // each CSV line must end with a comma. For example "1,2" then "3,4" becomes "1,23,4",
            // which merges two fields.
            while ((str = br.readLine()) != null) {
                strs.append(str);
            }
            br.close();
            text = strs.toString();
        } catch (Exception e) {
        }
        // StringTokenizer skips empty fields, so ",," yields no token and every later column in
        // the file shifts left by one.
        StringTokenizer st = new StringTokenizer(text, ",");
        // Rows are cut by token count, not by line: type 0 takes 25 tokens per row and type 1
        // takes 9. Once tokens run out, each remaining row breaks at once and keeps the blank
        // strings set above. Any other type leaves every cell blank.
        if (type == 0) {
            for (i = 0; i < 30; i++) {
                for (j = 0; j < 25; j++) {
                    try {
                        data[i][j] = st.nextToken();
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        } else if (type == 1) {
            for (i = 0; i < 30; i++) {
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
        // Fresh arrays are made on every call, so units from an earlier scenario are discarded.
        punit = new PUnit[30];
        for (int i = 0; i < punit.length; i++) {
            punit[i] = new PUnit();
        }


        unit = new PUnit[30];
        for (int i = 0; i < unit.length; i++) {
            unit[i] = new PUnit();
            unit[i].life = false;
        }

        planeBaseUnit = new PUnit[30];
        for (int i = 0; i < planeBaseUnit.length; i++) {
            planeBaseUnit[i] = new PUnit();
        }

        planeunit = new PUnit[30];
        for (int i = 0; i < planeunit.length; i++) {
            planeunit[i] = new PUnit();
        }

        sideUnit = new PUnit[30];
        for (int i = 0; i < sideUnit.length; i++) {
            sideUnit[i] = new PUnit();
        }
        // Side emblem rectangles, indexed by side. The copy into graphic_x2 to graphic_h2 below
        // picks the one matching each unit's side.
        sideUnit[1].graphic_x = 0.0f;
        sideUnit[1].graphic_y = 0.0f;
        sideUnit[1].graphic_w = 0.2f;
        sideUnit[1].graphic_h = 0.2f;

        sideUnit[0].graphic_x = 0.2f;
        sideUnit[0].graphic_y = 0.0f;
        sideUnit[0].graphic_w = 0.2f;
        sideUnit[0].graphic_h = 0.2f;

        // Ship and graphics tables share the one static data array, so setShipData has to run
        // before the graphics file is read over it. An unlisted scenario reads no file, so no
        // punit entry is filled from data.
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

        // Counters restart at 0 so the copy loops below fill unit and planeunit from slot 0.
        Global.PresentFleet = 0;
        Global.PresentUnit = 0;
        Global.PresentPUnit = 0;
        Global.gCurrentFleet = -1;
        for (int i = 0; i < 30; i++) {

            // Each punit with a number above 0 goes into the next free slot j = PresentUnit, so
            // slots fill in order even if punit has gaps.
            if (punit[i].number > 0) {
                int j = Global.PresentUnit;

                unit[i].fleet = -1;
                unit[j].graphic_page = punit[i].graphic_page;
                unit[j].number = punit[i].number;
                unit[j].read_num = punit[i].read_num;
                unit[j].chara_num = punit[i].chara_num;
                unit[j].reserve_num = punit[i].reserve_num;
                unit[j].Epoc = punit[i].Epoc;
                unit[j].Side = punit[i].Side;
                // Only these two Side strings set side to 0 or 1. Any other string leaves side
                // unchanged, and side then indexes sideUnit below.
                if (unit[j].Side.equals("日本")) {
                    unit[j].side = 0;
                }
                if (unit[j].Side.equals("米国")) {
                    unit[j].side = 1;
                }


                unit[i].fleet = punit[i].fleet;
                unit[i].Area = punit[i].Area;
                unit[i].ShipName = punit[i].ShipName;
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
                unit[j].PD = unit[i].PD;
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
                // All four history slots start at the starting heading and cell.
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
                // Every unit gets maxEpoc 20 except the two named ships, which take their own
                // Epoc.
                unit[j].maxEpoc = 20;
                if (unit[j].name.equals("インドミタブル")) {
                    unit[j].maxEpoc = unit[j].Epoc;
                }
                if (unit[j].name.equals("フォーミダブル")) {
                    unit[j].maxEpoc = unit[j].Epoc;
                }
                unit[j].ShipClass = punit[i].ShipClass;
                // Class codes map to ShipType 0 to 14; an unknown code leaves ShipType unchanged.
                if (unit[i].ShipClass.equals("BB")) {
                    unit[i].ShipType = 0;
                } else if (unit[i].ShipClass.equals("BC")) {
                    unit[i].ShipType = 1;
                } else if (unit[i].ShipClass.equals("CV")) {
                    unit[i].ShipType = 2;
                } else if (unit[i].ShipClass.equals("DDH")) {
                    unit[i].ShipType = 3;
                } else if (unit[i].ShipClass.equals("DDGI")) {
                    unit[i].ShipType = 4;
                } else if (unit[i].ShipClass.equals("DDG")) {
                    unit[i].ShipType = 5;
                } else if (unit[i].ShipClass.equals("DD")) {
                    unit[i].ShipType = 6;
                } else if (unit[i].ShipClass.equals("FFG")) {
                    unit[i].ShipType = 7;
                } else if (unit[i].ShipClass.equals("FF")) {
                    unit[i].ShipType = 8;
                } else if (unit[i].ShipClass.equals("SS")) {
                    unit[i].ShipType = 9;
                } else if (unit[i].ShipClass.equals("SSN")) {
                    unit[i].ShipType = 10;
                } else if (unit[i].ShipClass.equals("PF")) {
                    unit[i].ShipType = 11;
                } else if (unit[i].ShipClass.equals("ASW")) {
                    unit[i].ShipType = 12;
                } else if (unit[i].ShipClass.equals("DV")) {
                    unit[i].ShipType = 13;
                } else if (unit[i].ShipClass.equals("LHA")) {
                    unit[i].ShipType = 14;
                }

                // step, maxStep and state all start from the same column 23 value.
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
        for (int i = 0; i < 30; i++) {

            if (planeBaseUnit[i].number > 0) {
                // Only planes whose Epoc is at or below Global.Epoc, which was set to 0 above, are
                // copied, packed from slot 0 of planeunit.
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

}
