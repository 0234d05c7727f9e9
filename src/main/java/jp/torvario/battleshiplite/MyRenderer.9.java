package jp.torvario.battleshiplite;

import android.graphics.Color;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.Log;
import java.nio.ByteBuffer;
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * Draws every frame of the game by switching on the thread's gGameState. Game rules for move and
 * fire phases are applied here as part of drawing.
 */
public class MyRenderer implements GLSurfaceView.Renderer {


    private MyGameThread mGameThread;

    private int mWidth, mHeight;
    private int mLogoTexture;
    private int mTopTexture;
    private int mTestTexture;
    private int mScinarioTexture;
    private int mButtonTexture;
    private int mAttackBtnTexture;
    private int mFaze1Texture;
    private int mFaze2Texture;
    private int mFaze3Texture;
    private int mShipNameTexture;
    private int mFleetNumTexture;
    private int mDouranTexture;
    private int FormationTexture;
    private int mUnitImageTexture[];
    private int mUnitBaseTexture;
    private int[] FirstEnding;

    private int[] SecondEnding;
    int FrameBufferID;
    private float mMapX[];
    private float mMapY[];
    int[] color;

    private boolean StartFlag;


    float hor_x;
    float[] hor_index;
    int hor_count;
    private int a[];

    PUnit[] unit;
    Point[] point;


    private BgmManager[] manager;
    int r_flg;

    private  int[] index;


    private int[][] stackCount;
    private int[][] MoveIndex;

    private boolean LogoFlg;

    private int mGameOverFlag;
    public ByteBuffer m_CaptureBuffer;
    String ScinarioString;

/**
 * Clears the screen, runs the current state's drawing and rules, runs the state 0 pixel probe, and
 * finally draws the fade overlay.
 */
public void renderMain(GL10 gl)
{
	// The whole frame holds mGameThread's monitor, so code synchronized on that object waits until
	// the frame is drawn.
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

		// The cast requires the GL object to implement GL11ExtensionPack and throws
		// ClassCastException otherwise. It runs every frame, though only the state 0 probe uses
		// it.
		GL11ExtensionPack gl11ep = (GL11ExtensionPack) gl;
		// One-shot: the first frame with LogoFlg set schedules the move off the logo, then clears
		// the flag.
		if (LogoFlg) {
			LogoFlg = false;
			mGameThread.setTime(10, 20, 4000, 3000, true, 1);
		}
		// manager[0] is updated every frame in every state, so manager must hold at least one
		// entry.
		manager[0].update();

		// The thread counters are in tenths, so an interval of 10 gives 1.0. ScreenInterval is the
		// alpha of the black overlay drawn last: 1.0 is fully dark and 0 clears it. ScreenTime
		// fades the phase banner.
		float ScreenInterval = mGameThread.interval / 10.0f;
		float ScreenTime = mGameThread.interval_time / 10.0f;

		switch (mGameThread.gGameState) {

			case 0: {
				StartFlag = true;
				// menuDebug -1 keeps the title screen's debug jump off until something sets it
				// positive.
				Global.menuDebug = -1;
				gl.glEnable(GL10.GL_BLEND);        //ブレンドモード
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				GraphicUtil.drawTexture(gl, 0, 0, 2, 3, mLogoTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);

				break;
			}


			// Title screen. Button holds the pressed id. The press value draws the lit half (u
			// 0.5). The release value (3 for left, 6 for right) fires once and resets Button to
			// -1, so the action doesn't repeat next frame.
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

				// Debug jump: any menuDebug from 1 to 5 makes the same setTime call with target
				// 11. It fires only once, because mGameOverFlag is set to 2 and the block requires
				// 0.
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






			// The scenario list is made visible here. State 3 hides it again.
			case 2: {
				//シナリオ選択
				setVisibleList();
				GraphicUtil.drawTexture(gl, 0, 0, 2, 2, mScinarioTexture, 0, 0, 1.0f, 1.0f, 1, 1, 1, 1);





				break;

			}

			// Scenario briefing.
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
				// The texture under R.drawable.name is deleted before a new one is made under the
				// same key. The same key is used for unit-name labels on the other screens.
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
					// OK starts the music, sets up the scenario, and opens the battle at turn
					// start 21 through transition 20 with r_flg 0.
					setUpSinario();


				} else {
					GraphicUtil.drawTexture(gl, 0, -1.2f, 0.8f, 0.12f, mButtonTexture, 0.0f, 0.507f, 0.49f, 0.14f, 1, 1, 1, 1);    //ＯＫボタン
				}
				break;
			}


			// Fleet formation screen. Fleets are pages that slide horizontally, units sit in up to
			// four areas, and a dragged unit is dropped into an area by its height.
			case 18: {


				// Page slide: hor_x moves 0.4 per frame in the nextPage direction. After six
				// frames |hor_x| is 2.4 (over 2.2), FleetIndex changes by -nextPage and the slide
				// resets. hor_index gets one entry per frame, so it must hold at least six.
				if (Global.nextPage != 0) {
				    // On fleet page 0 a positive nextPage is dropped, because it would push
				    // FleetIndex below 0.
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

		    	// Three background copies at -2, 0 and +2 keep the screen covered while hor_x
		    	// slides up to ±2.4.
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

					// Only units for which setUpFleet returns 1 are drawn or counted.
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
							// Units sharing an area and side on the shown page fan out by 0.1
							// right and 0.1 up per earlier unit, plus 0.25 across. The third such
							// unit sits at +0.45, +0.2. stackCount is raised after drawing, so the
							// first unit gets only the base offset.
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

							// Area 0 units are drawn on every page. Units in other areas are drawn
							// only if they belong to the shown fleet.
							if (unit[i].Area ==0) {
								//各艦隊
								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX, unit[i].formation_y + surY, 1.4f, 0.264f, mUnitBaseTexture, x2, y2, w2, h2, 1, 1, 1, 1);

								String name = unit[i].name;
								TextureManager.deleteTexture(gl, R.drawable.name);
								mShipNameTexture = GraphicUtil.StringTexture(gl, Color.WHITE, 30, name.length(), name, R.drawable.name);// 文字列をテクスチャに。
								// The name moves right by 0.04 per character under 16, so an
								// 8-character name moves 0.32.
								GraphicUtil.drawTexture(gl, unit[i].formation_x + surX + hor_x +(16-name.length())*0.04f, unit[i].formation_y - 0.5f + surY, 1.5f, 1.0f, mShipNameTexture, 0, 0, 1.0f, 0.75f, 1, 1, 1, 1);    //船名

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
                            // The selected unit is left out of the list, and its stack depth is
                            // kept in stack for the detail view below.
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
                // The fleet number comes from a strip of 0.065-high rows, using row FleetIndex.
                // Page 2 reads from v 0.13.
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
                // Drag. While MouseState is 0 or 1 the unit follows the pointer. On release (2)
                // its area comes from y: up to -0.3 is area 0, below 0.6 area 1, between 0.6 and
                // 0.9 area 2, above 0.9 area 3. A y of exactly 0.6 or 0.9 keeps the old area. The
                // unit then joins the fleet on the shown page.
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
                    // Map panning takes only moves of at most 1.0 in x and 0.5 in y per frame, and
                    // keeps the offset within |mapX| < 3 and |mapY| < 2. pastX/pastY advance only
                    // when a move is accepted, so a rejected move is measured from the last
                    // accepted point. For example, mapX 2.8 with a 0.3 drag would reach 3.1, so
                    // the move is ignored.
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

			// Transition screen between phases. The selection state is cleared on every frame, so
			// nothing picked in the previous phase survives.
			case 20:{
				Global.gCurrentFleet = -1;
				Global.FleetState = 0;
				Global.MouseState=0;

				mapDisplay(gl);
				if (Global.NextScreen < 25) {
					// Phase banner with four 0.25-high rows per sheet. NextScreen 21..24 use
					// mFaze1 rows 0..3, so 22 reads from v 0.25. Values from 25 up to 37 use
					// mFaze2, counted from 25. ScreenTime is the banner's alpha.
					GraphicUtil.drawTexture(gl, 0, 0, 2, 0.25f, mFaze1Texture, 0, 0.25f*(Global.NextScreen-21), 1, 0.25f, 1, 1, 1, ScreenTime);
				}else if(Global.NextScreen>=25&&Global.NextScreen<38) {

					GraphicUtil.drawTexture(gl, 0, 0, 2, 0.25f, mFaze2Texture, 0, 0.25f*(Global.NextScreen-25), 1, 0.25f, 1, 1, 1, ScreenTime);
				}else{

					GraphicUtil.drawTexture(gl, 0, 0, 2, 0.25f, mFaze3Texture, 0, 0.25f*(Global.NextScreen-35), 1, 0.25f, 1, 1, 1, ScreenTime);
				}
				// Only the first unit of the side to move is driven by UnitMove while the banner
				// shows. Control passes on when UnitMove returns true, ScreenTime is 0, and
				// neither NextFlg nor TimeFlg is set. If no unit has that side, the transition
				// never completes.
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
										// Hand-over: gGameState takes the pending NextScreen,
										// NextScreen goes to -1 and NextFlg to true. States 21 and
										// 24 read that pair as "run entry init once". r_flg 2
										// unlocks the new state's logic. The return skips the fade
										// overlay for this frame.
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
				// r_flg steps from 0 to 1 once the fade interval reaches 0 with NextFlg set, and
				// the watch timer starts. r_flg 1 then lets the unit animation above run.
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
			// Turn start. The init below runs only on the first frame after state 20 hands over,
			// when NextFlg is set and NextScreen is -1.
			case 21:{
				//初期化
				mapDisplay(gl);

				if (Global.NextFlg ==true ) {
					if(Global.NextScreen==-1) {
						Global.NextFlg = false;
						Global.MessageFlg = false;

						for (int i = 0; i < Global.PresentUnit; i++) {
							if (unit[i].life == true) {
								// Live units get half their Move as MoveCount, rounded down: Move
								// 5 gives 2 and Move 1 gives 0. Dead units keep whatever they had
								// left.
								unit[i].MoveCount = unit[i].Move / 2;
							}
							// Each unit's fpoint must hold at least 20 points. A value of -1 means
							// "no planned step", which the COM move phase tests on fpoint[0].x.
							for(int i2=0;i2<20;i2++){
								unit[i].fpoint[i2].x=-1;	//	移動先座標0
								unit[i].fpoint[i2].y=-1;	//	移動先座標0
							}
						}
						Random rnd = new Random();
						// Wind is 1..6 and is redrawn every turn.
						Global.Wind = rnd.nextInt(6) + 1;//風向き
						int value = rnd.nextInt(100);
						// A fair draw decides the first mover. On 0..49 the player is asked.
						// Otherwise the player is told they go second, and YesNo is forced false
						// so the check below picks the enemy.
						if (value < 50) {
							//player
							YesNoDialog("先手プレイヤー決定", "先手になりますか？");

						} else {
							//com
							MessageDaialog("後手プレイヤー決定", "あなたは後手になります！");
							Global.YesNo = false;
						}
						initMoveFlg();



					}
				}

				// MessageFlg turning true is what this waits for after the dialog. YesNo then sets
				// TurnPlayer, and the turn moves on to phase 22 through state 20.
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
			// Phases 22 and 23 are moves; 24 and 25 are fire. The side that moves first in 22
			// hands over to the other side in 23. The end of 23 hands back, so the first side
			// fires first in 24 and the second side owns 25. Every hand-over goes through state 20
			// with NextScreen set and r_flg reset to 0.
			case 22:{

				mapDisplay(gl);

				// r_flg reaches 2 only when state 20 hands control over. All input and COM logic
				// here waits until the banner and fade have finished.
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
									// This short timer keeps the FleetState 1 panel hidden, since
									// that block waits for interval_time to return to 0.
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
						// FleetState values during a player move: 0 nothing selected, 1 unit
						// picked and its panel shown, 2 choosing a destination hex, 3 waiting on
						// the move dialog, 4 choosing a facing hex, 5 waiting on the facing
						// dialog. The blocks below run in a fixed order each frame, so a state set
						// here can be read by a later block in the same frame.
						if (Global.gCurrentFleet >= 0) {
							//旋回
							if(Global.FleetState==5&&Global.MessageFlg==true){
								if(Global.YesNo ==true){
									//移動の時の方向
									int vec = unit[Global.gCurrentFleet].Vector;
									Point p = new Point(0, 0);
									for (int i = 1; i <= 6; i++) {
										// The new Vector is the direction 1..6 whose neighbour
										// hex, as found by NextHexCheckSub, is the confirmed
										// Battle hex. If no direction matches, the old Vector is
										// kept.
										NextHexCheckSub(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, i, p);
										if (p.x == Global.Battle_X && p.y == Global.Battle_Y) {
											vec = i;
											break;
										}
									}
									// Turning resets the aim to GunState 0 with no GunTarget, so
									// the next shot starts at the lowest hit chance.
									if (unit[Global.gCurrentFleet].Vector != vec) {
										unit[Global.gCurrentFleet].GunState = 0;
										unit[Global.gCurrentFleet].GunTarget = -1;
									}
									unit[Global.gCurrentFleet].Vector = vec;

									for (int i = 1; i < unit[Global.gCurrentFleet].pastVector.length; i++) {
										unit[Global.gCurrentFleet].pastVector[i] = unit[Global.gCurrentFleet].pastVector[i - 1];
									}
									unit[Global.gCurrentFleet].pastVector[0] = unit[Global.gCurrentFleet].Vector;

									for (int i = 1; i < unit[Global.gCurrentFleet].pastVector.length; i++) {
										unit[Global.gCurrentFleet].pastVector[i] = unit[Global.gCurrentFleet].pastVector[i - 1];
									}
									unit[Global.gCurrentFleet].pastVector[0] = unit[Global.gCurrentFleet].Vector;

									// Each confirmed facing costs one MoveCount. At 0 the unit is
									// finished for the phase. Otherwise it goes back to choosing a
									// destination with a fresh move range.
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
									// On "no", the same three facings are offered again and the
									// unit goes back to choosing a facing hex.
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
								// A tap counts only on hexes whose MoveIndex entry is above 0. The
								// array is indexed [y][x].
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
									// The destination is applied before the dialog and the old hex
									// is kept in backX/backY, so a "no" answer can put the unit
									// back.
									unit[Global.gCurrentFleet].backX = unit[Global.gCurrentFleet].x;
									unit[Global.gCurrentFleet].backY = unit[Global.gCurrentFleet].y;
									unit[Global.gCurrentFleet].x = Global.mHexX;
									unit[Global.gCurrentFleet].y = Global.mHexY;
									initMoveCheck();

									YesNoDialog("移動確認", "ここに移動しますか？");
									// MessageFlg is cleared right after the dialog opens. The
									// FleetState 3 block below, which runs in this same frame,
									// therefore waits for the player's answer instead of reading
									// an old one.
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
										// Marks the three facings allowed after the move: the
										// current Vector and its two neighbours, wrapping between
										// 1 and 6. Vector 3 gives 2, 3 and 4. Vector 6 gives 5, 6
										// and 1. Vector 1 gives 6, 1 and 2.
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

							// While the thread's timer runs, the tap is overwritten every frame,
							// so a touch made during a timer is not carried into the next step.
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

									// A panel can open for any unit, but only a live unit of the
									// side to move with moveFlg set may start a move.
									if (unit[cf].life && unit[cf].side == Global.TurnPlayer && unit[Global.gCurrentFleet].moveFlg) {
										int play=unit[Global.gCurrentFleet].Vector;//方向等に入れる
										int Length = 0;
										String strV = String.valueOf(play);
										MoveArchStep(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y, 5, Length, play, strV, true, 0);
										mGameThread.Button=-1;
										Global.FleetState = 2;
										// The -1000 values discard the tap that pressed the
										// button, since the destination check needs mHexX and
										// mHexY of 0 or more.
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
						// COM move, first pass (planning). Each live unit of the side to move gets
						// a path from EnemyThink if it has MoveCount left, no planned path
						// (fpoint[0].x below 0) and reserve_num 0. If any unit was planned this
						// frame, moving waits for the next frame.
						Random rnd = new Random();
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
										// Only the first unit with a path is handled per frame
										// (see the break below). When UnitMoveF returns true, the
										// unit takes one hex toward fpoint[0].
										if(UnitMoveF(i,0.4f)) {
											unit[i].backX = unit[i].x;
											unit[i].backY = unit[i].y;

											UnitMove(i, unit[i].AnimeFlg,new Point(unit[i].fpoint[0].x,unit[i].fpoint[0].y));
											//方向転換
											int vec = unit[i].Vector;
											Point p = new Point(0, 0);
											for (int i2 = 1; i2 <= 6; i2++) {
												// After a COM step the facing becomes the direction
												// from the old hex to the new one, and a change of
												// facing resets the aim as for the player.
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

											for (int i2 = 1; i2 < unit[i].pastVector.length; i2++) {
												unit[i].pastVector[i2] = unit[i].pastVector[i2 - 1];
											}
											unit[i].pastVector[0] = unit[i].Vector;


											unit[i].AnimeFlg += 1;
											changeFlg=false;
											// The whole path is dropped after one hex. While
											// MoveCount remains, the first pass plans again from
											// the new hex, so a unit takes one hex per plan and
											// MoveCount hexes in all.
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
							// The phase ends only when no unit of the side has a path left and no
							// transition is pending (NextScreen -1).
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

									for (int i = 1; i < unit[Global.gCurrentFleet].pastVector.length; i++) {
										unit[Global.gCurrentFleet].pastVector[i] = unit[Global.gCurrentFleet].pastVector[i - 1];
									}
									unit[Global.gCurrentFleet].pastVector[0] = unit[Global.gCurrentFleet].Vector;

									for (int i = 1; i < unit[Global.gCurrentFleet].pastVector.length; i++) {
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
						Random rnd = new Random();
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

											for (int i2 = 1; i2 < unit[i].pastVector.length; i2++) {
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
			// First fire phase. initMoveFlg runs once on entry, before any unit can fire.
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
										// Hit chance in percent, using integer maths. HIT = 100 -
										// distance*50/AttackRange, then divided by 3 - GunState.
										// At distance 4 and range 8 this is 100 - 25 = 75. That
										// becomes 25 on a fresh aim (GunState 0), 37 after a miss
										// (1) and 75 once a hit has landed (2). A distance equal
										// to the range gives 50 before the division. GunState
										// stays within 0..2 in this class, so the divisor is 3, 2
										// or 1.
										int HIT = 100 - CalcKyori(new Point(unit[Global.gCurrentFleet].x, unit[Global.gCurrentFleet].y), new Point(unit[target].x, unit[target].y)) * 50 / unit[Global.gCurrentFleet].AttackRange;
										HIT /= (3 - unit[Global.gCurrentFleet].GunState);
										Random rnd = new Random();
										// Dice is 1..100 and a roll at or below HIT hits. HIT 25
										// hits on a quarter of rolls, and HIT 0 or less never
										// hits.
										int Dice = rnd.nextInt(100) + 1;
										if (Dice <= HIT) {//攻撃ヒット

											// Damage is (Attack*2 - target ManAttack)/4 with
											// integer division, floored at 1 so every hit counts.
											// Attack 40 against ManAttack 20 gives 60/4 = 15.
											int dam = (unit[Global.gCurrentFleet].Attack * 2 - unit[target].ManAttack) / 4;
											if (dam < 1) {
												dam = 1;
											}
											unit[target].Damage = unit[target].Damage + dam;

											String strDMG = "";
											String strSTATE = "";
											String Message;
											strDMG = "ダメージ " + dam + " ";
											// Damage adds up across hits, and a total of 100 or
											// more sinks the unit. Only a hit that doesn't sink it
											// can roll the critical below.
											if (unit[target].Damage >= 100) {
												unit[target].state = 100;
												unit[target].life = false;
												strSTATE = "轟沈しました！";
												// When the sunk unit's reserve_num is 0, every unit
												// sharing its chara_num has reserve_num lowered by
												// one, the sunk unit included. The COM move planner
												// only plans for units whose reserve_num is 0.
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
											MessageDaialog("攻撃", Message);
											unit[Global.gCurrentFleet].GunTarget = target;
											unit[Global.gCurrentFleet].GunState = 2;

											// The second playMovie argument is the target side
											// plus 2 on a hit, and the bare target side on a miss.
											playMovie( Global.PlayerSide,Global.EnemySide+2);

										} else {

											if (unit[Global.gCurrentFleet].GunState < 2) {
												unit[Global.gCurrentFleet].GunState = 1;
											}

											String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
											MessageDaialog("攻撃失敗", Message);

											playMovie( Global.PlayerSide,Global.EnemySide);

										}
										// Aim bookkeeping. After a hit, GunTarget already equals
										// the target, so GunState stays 2. After a miss on a
										// different target than last time, GunState drops back to
										// 0. Switching targets therefore loses the bonus an
										// earlier miss had earned.
										if (unit[Global.gCurrentFleet].GunTarget != target) {
											unit[Global.gCurrentFleet].GunState = 0;
										}
										unit[Global.gCurrentFleet].GunTarget = target;
										// Clearing moveFlg ends this unit's fire for the phase,
										// because the fire button at FleetState 1 only acts while
										// moveFlg is true.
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
										// After this AttackCheck with type 0, the target tap
										// accepts only hexes whose MoveIndex is above 0.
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
										// MoveIndex is cleared before each AttackCheck so the scan
										// sees only this unit's marks.
										initMoveCheck();
										//	近接攻撃検索
										AttackCheck(i, unit[i].x, unit[i].y, unit[i].Type, unit[i].AttackRange, unit[i].Vector);

										for (int ly = 0; ly < 32; ly++) {
											for (int lx = 0; lx < 32; lx++) {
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
									// Resolution pass, one attacker at a time. UnitMove(i, 0.4f)
									// must return true first. FazeMove 1 then blocks the next
									// attack until the result dialog closes.
									if (Global.FazeMove == 0 && UnitMove(i, 0.4f) && unit[i].AnimeFlg > 0) {
										Global.MessageFlg = false;
										Global.gCurrentFleet = i;
										Global.FazeMove = 1;
										int target=unit[Global.gCurrentFleet].targetUnit;
										// Hit and damage follow the same rules as the player's
										// fire above.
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
											MessageDaialog("攻撃", Message);
											unit[Global.gCurrentFleet].GunTarget = target;
											unit[Global.gCurrentFleet].GunState = 2;


											playMovie( Global.EnemySide,Global.PlayerSide+2);

										} else {

											if (unit[Global.gCurrentFleet].GunState < 2) {
												unit[Global.gCurrentFleet].GunState = 1;
											}

											String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
											MessageDaialog("攻撃失敗", Message);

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
	                        // Once MessageFlg is set, the attacker's AnimeFlg and targetUnit are
	                        // cleared and FazeMove reopens for the next attacker.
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
							// The phase can't end while Global.Movie is set or while any unit, of
							// either side, still holds a targetUnit of 0 or more.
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
			// Second fire phase. Here the end button is drawn and handled whatever FleetState is,
			// and ending the phase checks for a result.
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

						// finishCheck -1 starts a new turn at state 21, which decides the first
						// mover again. 2 goes to the win ending (41) and 1 to the loss ending
						// (42). Any other value sets no next state.
						int finish=finishCheck();
						if(finish==-1){
							mGameThread.setTime(10, 20, 3000, 3000, true, 20);
							Global.NextScreen = 21;
							mGameThread.Button = -1;
							Global.TurnPlayer = Global.EnemySide;

						}else{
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
										// Hit and damage follow the same rules as in phase 24.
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
											MessageDaialog("攻撃", Message);
											unit[Global.gCurrentFleet].GunState = 2;

											playMovie( Global.PlayerSide,Global.EnemySide+2);
										} else {

											if (unit[Global.gCurrentFleet].GunState < 2) {
												unit[Global.gCurrentFleet].GunState = 1;
											}

											String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
											MessageDaialog("攻撃失敗", Message);
											playMovie( Global.PlayerSide,Global.EnemySide);
											if (unit[Global.gCurrentFleet].GunTarget != target) {
												unit[Global.gCurrentFleet].GunState = 1;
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

									for (int ly = 0; ly < 32; ly++) {
										for (int lx = 0; lx < 32; lx++) {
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
										// The ranged check with type 2 runs only when the first
										// scan found no player unit, since AnimeFlg is still 0.
										// Targets from the scan after it are stored with
										// AttackKind 1.
										AttackCheck(i, unit[i].x, unit[i].y, 2, unit[i].AttackRange, unit[i].Vector);
									}
									for (int ly = 0; ly < 32; ly++) {
										for (int lx = 0; lx < 32; lx++) {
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
										MessageDaialog("攻撃", Message);
										unit[Global.gCurrentFleet].GunTarget = target;
										unit[Global.gCurrentFleet].GunState = 2;
										playMovie( Global.EnemySide,Global.PlayerSide+2);

									} else {

										if (unit[Global.gCurrentFleet].GunState < 2) {
											unit[Global.gCurrentFleet].GunState = 1;
										}

										String Message = unit[Global.gCurrentFleet].name + "の" + unit[target].name + "に対する攻撃は「はずれ」ました！";
										MessageDaialog("攻撃失敗", Message);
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

								// Same result check as the player's end button. On -1 the COM path
								// sets TurnPlayer to the player before the new turn.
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

			// Win ending, with the music stopped. FirstEnding needs an image for each scenario
			// 0..5. OK returns to the title through setTime target 1.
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



			// Loss ending, same layout as the win ending but using SecondEnding.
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


			// State 44 only calls setVisibleWeb. The right-hand buttons on the title and in battle
			// lead here.
			case 44: {
				setVisibleWeb();
				break;
			}

		}




	// State 0 probe. The test texture is drawn into FrameBufferID and one pixel is read back at x
	// = width/2 and y = two thirds of the height. glReadPixels counts y from the bottom, so
	// 1080×1920 reads (540, 1280). The default framebuffer 0 is bound again before the fade, so
	// the overlay reaches the screen.
	if(mGameThread.gGameState==0){
		gl11ep.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, FrameBufferID);
		GraphicUtil.drawTexture(gl,-0.0f, 0.0f,2,2, mTestTexture, 0,0,1.0f,1.0f,1,1,1,1);
		gl.glReadPixels(mWidth / 2, mHeight * 2 / 3, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, m_CaptureBuffer);
		if(m_CaptureBuffer !=null) {
			// The four RGBA bytes are read as one int, so color[0] is 0 only when all four
			// channels are 0. That case sets Global.Vector to 1; any other pixel sets it to 0.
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

}
