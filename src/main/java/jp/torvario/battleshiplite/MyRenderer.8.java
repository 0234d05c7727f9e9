package jp.torvario.battleshiplite;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements GLSurfaceView.Renderer {
	private String[][] mvrec;
	private int[][] MoveIndex;								//(x,y)の位置に到達するまでの移動力
	private int UpTexture;
	private int DownTexture;
	private int LeftTexture;
	private int RightTexture;
	PUnit[] unit;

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
			ecango[i].x=-1;
			ecango[i].y=-1;
			ecango[i].rank=0;
		}
		// The range passed is twice the unit's Move value, so Move 3 gives a reach of 6.
		MoveCheck(eIndex,UnitPos[eIndex].x, UnitPos[eIndex].y,UnitPos[eIndex].Type, UnitPos[eIndex].Move*2);

		// Scans the 32x32 grid with i as x and j as y; mvrec and MoveIndex are indexed [y][x].
		for(i=0;i<32;i++){
			for(j=0;j<32;j++){
				ATarget = UnitCheck(UnitPos, Basepos.x, Basepos.y, stack);
				if(ATarget < 1){
					if(mvrec[j][i].length()>0){
						UnitCheck(UnitPos, i, j, stack);
						// The counter is raised before storing, so candidates fill slots
						// 1..ebanpei and slot 0 keeps its -1/-1/0 start values.
						ebanpei=ebanpei+1;
						ecango[ebanpei].x=i;
						ecango[ebanpei].y=j;
						// Rank starts as leftover movement. For example, Move 4 and a cost of 3 to
						// reach the cell give rank 1.
						ecango[ebanpei].rank = UnitPos[eIndex].Move - MoveIndex[j][i];
					}
				}
			}
		}

		per = CalcKyori(UnitPos[eIndex].UnitTargetPos, new Point(UnitPos[eIndex].x, UnitPos[eIndex].y));
			// Modes 2 and 5 stay put when the target is more than 10 cells away.
			if(UnitPos[eIndex].ThinkMode ==2 && per > 10) {
				nomove=1;
			}
			// mf1 stays 0 throughout, so mode 3 holds still whenever the target is more than 3
			// cells away.
			if(UnitPos[eIndex].ThinkMode ==3 && (per > 3 && mf1==0)) {
				nomove=1;
			}
			if(UnitPos[eIndex].ThinkMode ==5 && per > 10) {
				nomove=1;
			}
		if(nomove!=1){
					if(UnitPos[eIndex].ThinkMode <=2) {
						// hirank only ever falls, so 600 is the ceiling and a rank above it is
						// never recorded as the best.
						hirank = 600;
						for (i = 1; i < ebanpei; i++) {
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
							// Standing on the current waypoint moves the route on to the next
							// entry.
							if (UnitPos[eIndex].x == UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].x
									&& UnitPos[eIndex].y == UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].y) {
								if (UnitPos[eIndex].CountHex <= UnitPos[eIndex].MaxCountHex) {
									UnitPos[eIndex].CountHex++;
								}
								// An x of -1 marks the end of the waypoint route.
								if(UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex].x != -1 &&
										UnitPos[eIndex].CountHex< UnitPos[eIndex].MaxCountHex){
									if(UnitPos[eIndex].MaxCountHex > 0){
										KyoriRank = CalcKyori(new Point(ecango[i].x, ecango[i].y),
												UnitPos[eIndex].TargetHex[UnitPos[eIndex].CountHex]);
									}
									if(CalcKyori(new Point(ecango[i].x, ecango[i].y),
											new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)
									) <= UnitPos[eIndex].AttackRange){
										// Inside attack range the rank is -(d-2)*10, so d=1 gives
										// 10, d=2 gives 0 and d=4 gives -20.
										ecango[i].rank = -(CalcKyori(new Point(ecango[i].x, ecango[i].y),
												new Point(UnitPos[eIndex].UnitTargetPos.x, UnitPos[eIndex].UnitTargetPos.y)) - 2 ) * 10;

									}
									ecango[i].rank -= PoketCheck(UnitPos, ecango[i].x, ecango[i].y,Global.EnemySide);
									ecango[i].rank -= SideSpace(UnitPos, ecango[i].x, ecango[i].y,Global.EnemySide);
									ecango[i].rank -= WingCheck(UnitPos, ecango[i].x, ecango[i].y,Global.EnemySide);

									// Distance to the target is weighted 6 per cell and distance
									// to the next waypoint 10 per cell. The lowest total is kept
									// in hirank.
									rank1=CalcKyori(new Point(ecango[i].x, ecango[i].y), UnitPos[eIndex].UnitTargetPos);
									ecango[i].rank += Rinsetu(UnitPos,eIndex);
									ecango[i].rank += rank1 * 6;
									ecango[i].rank += KyoriRank * 10;
									if(hirank > ecango[i].rank){
										hirank = ecango[i].rank;
									}
								}
							}
						}
						//-------------------------------------
						//砲撃地点思考・距離を取る
						//-------------------------------------
						if(UnitPos[eIndex].ThinkMode == 3){
							hirank = 600;
							for(i=0;i<ebanpei;i++){
								// A zero result means no unit is on the target cell. Otherwise
								// stack[0] is taken as that unit's index.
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
							//-------------------------------------
							//S時思考・護衛地点思考
							//-------------------------------------
							if(UnitPos[eIndex].ThinkMode == 4){
								hirank = 600;
								for(i=1;i<ebanpei;i++){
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
										// Within 2 cells of the target the rank is -d*5, so d=2
										// gives -10.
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
												// After AttackCheck runs from the player unit, a
												// cell with a positive MoveIndex gets +100, which
												// pushes it away from the lowest rank.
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
					}
		}
		for(i=0;i<ebanpei;i++){
			if(ecango[i].rank==hirank){
				break;
			}
		}
		initMoveCheck();
	}

	// Touch Function-----------------------------------
	public void initTouch(){
		// Resets the touch coordinates to -1000, outside the 0..31 grid indices used here.
		Global.mGameX=-1000;
		Global.mGameY=-1000;
		Global.mHexX=-1000;
		Global.mHexY=-1000;
	}

	/**
	 * Each arrow is drawn tinted (green and blue at 0.5) for its press code: 17 left, 18 right, 16
	 * down, 15 up.
	 */
	public void VectorKey(GL10 gl){
		if(MyGameThread.Button==17){
			GraphicUtil.drawTexture(gl,-0.78f,-0.5f,0.4f,0.4f,LeftTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
		}else if(MyGameThread.Button==-1){
			GraphicUtil.drawTexture(gl,-0.78f,-0.5f,0.4f,0.4f,LeftTexture,0,0,0.9f,0.9f,1.0f,1.0f,1.0f,1.0f);
		}else if(MyGameThread.Button==21){
			// Release codes (21, 22, 20, 19) draw the tinted arrow once, clear the button and
			// scroll the map by 0.5.
			GraphicUtil.drawTexture(gl,-0.78f,-0.5f,0.4f,0.4f,LeftTexture,0,0,0.9f,0.9f,1.0f,0.5f,0.5f,1.0f);
			MyGameThread.BtnTouchedUp();
			// Left adds to mapX and right subtracts. Down adds to mapY and up subtracts.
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
	/**
	 * Returns -1 while both sides have living units, 2 when only the player side remains, and 1
	 * otherwise.
	 */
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
			// With both sides gone the result is 1, the same value as an enemy win.
			finishFlg=1;
		}
		return finishFlg;
	}
}
