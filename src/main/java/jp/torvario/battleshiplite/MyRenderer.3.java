package jp.torvario.battleshiplite;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that also holds the hex-grid reach searches, the melee result table and the unit info
 * panel for the unit array.
 */
public class MyRenderer implements GLSurfaceView.Renderer{

	//画像系
	private int[] mUnitImageTexture;
	private int mShipNameTexture;
	private int mWindowMessageTexture;
	private int mPitboardTexture;
	private int mUnitBaseTexture;
	
	//ユニットクラスの配列
	PUnit[] unit;
	
	//移動距離作業変数
	private int MoveIndex[][];	//移動検査記録作業変数
	/**
	 * Both search grids are indexed [y][x] over a 32x32 board. Every mvrec cell must be a non-null
	 * string. Both grids must be cleared before a new search, because stored values decide whether
	 * a cell is entered again.
	 */
	private String mvrec[][];			//移動経路配列

	private MediaPlayer[] mPlayer;
	
	/**
	 * Puts the hex one step from (x,y) in direction i into p. Direction 1 is y-1 and the rest go
	 * clockwise. Even and odd columns are offset, so the diagonal steps depend on x%2: from (2,5)
	 * direction 3 gives (3,6), but from (3,5) it gives (4,5). i==0 gives the same hex, and any
	 * other value leaves p unchanged.
	 */
	public void NextHexCheckSub(int x,int y,int i,Point p){
		if(i==0){
			p.x=x;p.y=y;
		}
		else{
			if(x%2==0){
				switch(i){
				case 1:
					p.x=x;p.y=y-1;break;
				case 2:
					p.x=x+1;p.y=y;break;
				case 3:
					p.x=x+1;p.y=y+1;break;
				case 4:
					p.x=x;p.y=y+1;break;
				case 5:
					p.x=x-1;p.y=y+1;break;
				case 6:
					p.x=x-1;p.y=y;break;
				}
			}
			else{
				switch(i){
				case 1:
					p.x=x;p.y=y-1;break;
				case 2:
					p.x=x+1;p.y=y-1;break;
				case 3:
					p.x=x+1;p.y=y;break;
				case 4:
					p.x=x;p.y=y+1;break;
				case 5:
					p.x=x-1;p.y=y;break;
				case 6:
					p.x=x-1;p.y=y-1;break;
				}
			}
		}
	}

	//指定座標にいる他の生存ユニット数
	public int stackCheck(int Count,int x,int y){
		int Vec;
		Vec = 0;
		// Counts living units among indices 0..Global.PresentUnit-1 on (x,y), skipping index
		// Count.
		for(int i=0;i<Global.PresentUnit;i++){
			if(unit[i].life ==true){
				if(Count != i){
					if(unit[i].x == x && unit[i].y == y){
						Vec += 1;
					}
				}
			}
		}
		return(Vec);
	}
	
	/**
	 * Returns the opposite direction: 1<->4, 2<->5, 3<->6. Input 0 gives 0, and anything unknown
	 * also gives 0.
	 */
	public int HanTen(int Vector){
		int Vec;
		Vec = 0;
		switch(Vector){
		case 0:Vec = 0;break;
		case 1:Vec = 4;break;
		case 2:Vec = 5;break;
		case 3:Vec = 6;break;
		case 4:Vec = 1;break;
		case 5:Vec = 2;break;
		case 6:Vec = 3;break;
		}
		return(Vec);
	}
	
	/**
	 * True when Vector equals UnitVector or one of its two neighbouring directions. A UnitVector
	 * outside 1..6 gives false.
	 */
	public boolean Rinsetsu(int UnitVector,int Vector){
		boolean Vec = false;
			switch(UnitVector){
			case 1:if(Vector == 1 || Vector == 6 || Vector == 2)Vec = true;		break;
			case 2:if(Vector == 2 || Vector == 1 || Vector == 3)Vec = true;		break;
			case 3:if(Vector == 3 || Vector == 2 || Vector == 4)Vec = true;		break;
			case 4:if(Vector == 4 || Vector == 5 || Vector == 3)Vec = true;		break;
			case 5:if(Vector == 5 || Vector == 4 || Vector == 6)Vec = true;		break;
			case 6:if(Vector == 6 || Vector == 1 || Vector == 5)Vec = true;		break;
			}
		return(Vec);
	}
	
	public boolean ArchAttack(int Area,int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point();
		int k;			//移動コスト加算用

		if(px1>=0 && px1<32 && py1>=0 && py1<32){
				// A cell is entered again only if it has no route yet or the new route is no
				// longer, and the incoming budget beats the stored remainder or that remainder is
				// zero or less.
				if(mvrec[py1][px1].length()<=0 || route.length()<=mvrec[py1][px1].length()){
					if((MoveIndex[py1][px1]< mv)||(MoveIndex[py1][px1]<=0)){
						
						//方向転換チェック
						k=2;
						// Stepping along the unit's facing or its reverse costs 100, so that line
						// is cut off for any budget of 100 or less. Only the other four directions
						// are reached.
						if(di == unit[Area].Vector){
							k=100;
						}
						if(HanTen(di) == unit[Area].Vector){
							k=100;
						}
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							// Entering a cell, the start included, costs k. With mv=8 and k=2 the
							// start keeps 6, ring one 4, ring two 2, and ring three is not
							// entered.
							MoveIndex[py1][px1]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
										mvrec[py1][px1]=route;
									boolean flgZoc = flag;
									// The direction that leads straight back to the cell just left
									// is not expanded. The start call with di=0 expands all six.
									if(di != 4){
										NextHexCheckSub(px1, py1,1,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,1,route+"1",flgZoc,power);
									}
									flgZoc = true;
									if(di != 5){
										NextHexCheckSub(px1, py1,2,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,2,route+"2",flgZoc,power);
									}
									flgZoc = true;
									if(di != 6){
										NextHexCheckSub(px1, py1,3,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,3,route+"3",flgZoc,power);
									}
									flgZoc = true;
									if(di != 1){
										NextHexCheckSub(px1, py1,4,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,4,route+"4",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  2){
										NextHexCheckSub(px1, py1,5,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,5,route+"5",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  3){
										NextHexCheckSub(px1, py1,6,p1);
										ArchAttack(Area,p1.x,p1.y,mv-k,type,6,route+"6",flgZoc,power);
									}
								}
							}
					}
				}
		}
		return(true);
	}
	
	/**
	 * Same reach search at a flat 2 per hex, but it does not enter any hex holding another living
	 * unit.
	 */
	public boolean Arch(int UnitNum,int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point();
		int k;			//移動コスト加算用

		if((px1>=0 && px1<32) && (py1>=0 && py1<32)){
				if(((mvrec[py1][px1].length()<=0) || (route.length()<=mvrec[py1][px1].length()))){
					if((MoveIndex[py1][px1]< mv)||(MoveIndex[py1][px1]<=0)){
						if(stackCheck(UnitNum,px1,py1)<=0){

							//方向転換チェック（未実装）
							k=2;
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							MoveIndex[py1][px1]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
										mvrec[py1][px1]=route;
									boolean flgZoc = flag;
									if(di != 4){
										NextHexCheckSub(px1, py1,1,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,1,route+"1",flgZoc,power);
									}
									flgZoc = true;
									if(di != 5){
										NextHexCheckSub(px1, py1,2,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,2,route+"2",flgZoc,power);
									}
									flgZoc = true;
									if(di != 6){
										NextHexCheckSub(px1, py1,3,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,3,route+"3",flgZoc,power);
									}
									flgZoc = true;
									if(di != 1){
										NextHexCheckSub(px1, py1,4,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,4,route+"4",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  2){
										NextHexCheckSub(px1, py1,5,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,5,route+"5",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  3){
										NextHexCheckSub(px1, py1,6,p1);
										Arch(UnitNum,p1.x,p1.y,mv-k,type,6,route+"6",flgZoc,power);
									}
								}
							}
						}
					}
				}
		}
		return(true);
	}

	/**
	 * Checks only the single neighbour in direction di, with no recursion. p1 starts at the
	 * origin, so a di of 0 or outside 1..6 checks the origin itself.
	 */
	public boolean MoveArchStep(int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point(px1,py1);
		NextHexCheckSub(px1, py1,di,p1);
		//移動先の座標
		int px,py;
		px=p1.x;py=p1.y;
		
		new Point();
		int k;			//移動コスト加算用

		if(px>=0 && px<32 && py>=0 && py<32){
				if((mvrec[py][px].length()<=0 || route.length()<=mvrec[py][px].length())){
					if((MoveIndex[py][px]< mv)||(MoveIndex[py][px]<=0)){
						
						//風向きによる移動コスト
						k=2;
						// Only type 1 feels wind: moving with Global.Wind costs 1, against it 4,
						// and across it 2.
						if(type==1){
							if(di==Global.Wind){
								k=1;
							}
							if(HanTen(di)==Global.Wind){
								k=4;
							}
						}
						
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							MoveIndex[py][px]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
								mvrec[py][px]=route;
			
							}
						}
					}
				}
		}
		return(true);
	}
	
	//移動距離計算
	public boolean MoveArch(int px1,int py1,int mv,int type,int di,String route,boolean flag,int power){
		Point p1=new Point();
		int k;			//移動コスト加算用

		// Recursive move-range fill using the wind costs, with the same revisit and no-backtrack
		// rules as the searches above.
		if(px1>=0 && px1<32 && py1>=0 && py1<32){
				if((mvrec[py1][px1].length()<=0 || route.length()<=mvrec[py1][px1].length())){
					if((MoveIndex[py1][px1]< mv)||(MoveIndex[py1][px1]<=0)){
						
						//風向きによる移動コスト
						k=2;
						if(type==1){
							if(di==Global.Wind){
								k=1;
							}
							if(HanTen(di)==Global.Wind){
								k=4;
							}
						}
						
						//route が攻撃可能な場合実行する
						if((mv-k)>0){
							MoveIndex[py1][px1]=mv-k;
							if((mv-k)>0){
								String.valueOf(di);
										mvrec[py1][px1]=route;
									boolean flgZoc = flag;
									if(di != 4){
										NextHexCheckSub(px1, py1,1,p1);
										MoveArch(p1.x,p1.y,mv-k,type,1,route+"1",flgZoc,power);
									}
									flgZoc = true;
									if(di != 5){
										NextHexCheckSub(px1, py1,2,p1);
										MoveArch(p1.x,p1.y,mv-k,type,2,route+"2",flgZoc,power);
									}
									flgZoc = true;
									if(di != 6){
										NextHexCheckSub(px1, py1,3,p1);
										MoveArch(p1.x,p1.y,mv-k,type,3,route+"3",flgZoc,power);
									}
									flgZoc = true;
									if(di != 1){
										NextHexCheckSub(px1, py1,4,p1);
										MoveArch(p1.x,p1.y,mv-k,type,4,route+"4",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  2){
										NextHexCheckSub(px1, py1,5,p1);
										MoveArch(p1.x,p1.y,mv-k,type,5,route+"5",flgZoc,power);
									}
									flgZoc = true;
									if(di !=  3){
										NextHexCheckSub(px1, py1,6,p1);
										MoveArch(p1.x,p1.y,mv-k,type,6,route+"6",flgZoc,power);
									}
								}
							}
						}
					}
				}
		return(true);
	}

//戦闘結果処理テーブル（０＝ドロー、１＝攻撃側、２＝防御側、３＝前進、４＝移動減）
	public int BladeBattle(int Attack, int Defense, int Dice) {
		// Stays -1 when Attack is outside 0..6 or Dice outside 1..6. Higher Attack rows move
		// results from draws toward 2.
		int Table = -1;
		switch(Attack){
		case 0:
			switch(Dice){
			case 1:Table=4;break;
			case 2:Table=0;break;
			case 3:Table=0;break;
			case 4:Table=1;break;
			case 5:Table=1;break;
			case 6:Table=3;break;
		}break;
		case 1:
			switch(Dice){
			case 1:Table=4;break;
			case 2:Table=0;break;
			case 3:Table=0;break;
			case 4:Table=1;break;
			case 5:Table=1;break;
			case 6:Table=3;break;
		}break;
		case 2:
			switch(Dice){
			case 1:Table=3;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=1;break;
			case 5:Table=1;break;
			case 6:Table=3;break;
			}
		break;
		case 3:
			switch(Dice){
			case 1:Table=3;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=1;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		case 4:
			switch(Dice){
			case 1:Table=0;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=1;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		case 5:
			switch(Dice){
			case 1:Table=0;break;
			case 2:Table=0;break;
			case 3:Table=1;break;
			case 4:Table=2;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		case 6:
			switch(Dice){
			case 1:Table=0;break;
			case 2:Table=1;break;
			case 3:Table=1;break;
			case 4:Table=2;break;
			case 5:Table=2;break;
			case 6:Table=3;break;
			}
		break;
		}
		return Table;
	}

	//ユニットパラメーター表示
	public void setData(GL10 gl, int Panel, float x, float y, float gw, float gh) {

		
		GraphicUtil.drawTexture(gl, 0, -0.20f, 1.5f, 1f, mPitboardTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
		
		float imgx2 = unit[Panel].graphic_x2;
		float imgy2 = unit[Panel].graphic_y2;
		float imgw2 = unit[Panel].graphic_w2;
		float imgh2 = unit[Panel].graphic_h2;
		int img_id = unit[Panel].graphic_page;
		GraphicUtil.drawTexture(gl, 0, -0.25f, 1.4f, 0.33f, mUnitBaseTexture, imgx2, imgy2, imgw2, imgh2,
				1f, 1f, 1f, 1f);
		//オブジェクトの描画　移動中　静止
		GraphicUtil.drawTexture(gl, 0, -0.3f, 2f, 0.66f, mUnitImageTexture[img_id], x, y, gw,
				gh, 1f, 1f, 1f, 1f);
		
		
		// A Type other than 0 or 1 leaves the ship class text empty.
		String PL_World = new String();
		//艦種
		switch(unit[Panel].Type){
		case 0:PL_World = "戦艦";break;
		case 1:PL_World = "高速戦艦";break;
		}
		String GUN = new String();
		String TargetName = new String();
		String[] GunString = new String[3];
		GunString[0]="初弾";
		GunString[1]="着弾観測状態";
		GunString[2]="挟叉状態";
		TargetName = "無";
		// GunState must be 0..2 or the lookup throws. A negative GunTarget shows no target.
		GUN = GunString[unit[Panel].GunState];
		if(unit[Panel].GunTarget >= 0){
			TargetName = unit[unit[Panel].GunTarget].name;
		}
		String message;
		// Range, attack range and speed are stored at 2 points per hex and shown halved with
		// integer division: Move 9 shows 4.
		message = " ダメージ " + unit[Panel].Damage +"%"
				+ " 砲撃力 " + unit[Panel].Attack
				+ " 射程 " + unit[Panel].AttackRange/2
				+ "\n 防御力 " + unit[Panel].ManAttack
				+ " 速力 " + unit[Panel].Move/2 + " / " + unit[Panel].Range/2 + " 艦種 " + PL_World
				+ "\n 砲撃目標 " + TargetName
				+ "\n 砲撃状態 " + GUN
		;

		// The old text texture is deleted before the new one is made under the same resource id.
		TextureManager.deleteTexture(gl, R.drawable.window_messge);
		mWindowMessageTexture = GraphicUtil.StringTexture(gl,
				-1,
				(float)30,
				message.length(),
				message,
				R.drawable.window_messge
				);
		
//ユニット名の表示
		String name = unit[Panel].name;
		TextureManager.deleteTexture(gl, R.drawable.name);
		mShipNameTexture = GraphicUtil.StringTexture(gl,
				-1,
				(float)30,
				name.length(),
				name,
				R.drawable.name
				);
	}

	
	/**
	 * Draws the message and name textures built by the last setData call, so setData must have run
	 * for the same Panel first or the text is stale.
	 */
	public void setDataShow(GL10 gl, int Panel, float x, float y, float gw, float gh) {

		//mPitboardTexture
		GraphicUtil.drawTexture(gl, 0, -0.20f, 1.5f, 1f, mPitboardTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
		
		float imgx2 = unit[Panel].graphic_x2;
		float imgy2 = unit[Panel].graphic_y2;
		float imgw2 = unit[Panel].graphic_w2;
		float imgh2 = unit[Panel].graphic_h2;
		int img_id = unit[Panel].graphic_page;
		GraphicUtil.drawTexture(gl, 0, -0.25f, 1.4f, 0.33f, mUnitBaseTexture, imgx2, imgy2, imgw2, imgh2,
				1f, 1f, 1f, 1f);
		//オブジェクトの描画　移動中　静止
		GraphicUtil.drawTexture(gl, 0, -0.3f, 2f, 0.66f, mUnitImageTexture[img_id], x, y, gw,
				gh, 1f, 1f, 1f, 1f);
		
		
		String PL_World = new String();
		//艦種
		switch(unit[Panel].Type){
		case 0:PL_World = "戦艦";break;
		case 1:PL_World = "高速戦艦";break;
		}
		String GUN = new String();
		String TargetName = new String();
		String[] GunString = new String[3];
		GunString[0]="初弾";
		GunString[1]="着弾観測状態";
		GunString[2]="挟叉状態";
		TargetName = "無";
		GUN = GunString[unit[Panel].GunState];
		if(unit[Panel].GunTarget >= 0){
			TargetName = unit[unit[Panel].GunTarget].name;
		}
		String message;
		message = " ダメージ " + unit[Panel].Damage +"%"
				+ " 砲撃力 " + unit[Panel].Attack
				+ " 射程 " + unit[Panel].AttackRange/2
				+ "\n 防御力 " + unit[Panel].ManAttack
				+ " 速力 " + unit[Panel].Move/2 + " / " + unit[Panel].Range/2 + " 艦種 " + PL_World
				+ "\n 砲撃目標 " + TargetName
				+ "\n 砲撃状態 " + GUN
		;
				
		GraphicUtil.drawTexture(gl, 0, -0.25f, 1.5f, 1f, mWindowMessageTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
		
//ユニット名の表示
		String name = unit[Panel].name;
		// Shifts the name right by 0.04 for each character short of 16: a 6-character name moves
		// 0.4. Names longer than 16 shift left.
		GraphicUtil.drawTexture(gl, 0+0.04f*(16-name.length()), -0.92999995f, 1.5f, 1f, mShipNameTexture, 0, 0, 1, 0.75f,
				1f, 1f, 1f, 1f);
	}

	 /**
	  * mPlayer needs at least 11 players, because these methods use indices 1 to 10.
	  */
	 public void StartSE01() {
		  mPlayer[9].start();
		 }
	 //撤退音
	 public void StartSERtry() {
		  mPlayer[10].start();
		 }
	//ローテ開始
	 public void StartSERote() {
		  mPlayer[8].start();
		 }
	 public void StartSEDast() {
		  mPlayer[7].start();
		 }
	 public void StartSEDrop() {
		  mPlayer[6].start();
		 }
	 //勝利
	 public void StartSEVictory2() {
		  mPlayer[1].start();
	 }
	 //勝利
	 public void StartSEVictory() {
		  mPlayer[2].start();
	 }
	 //引き分け
	 public void StartSEDraw() {
		  mPlayer[3].start();
	 }
	//敗北
	 public void StartSELose() {
		  mPlayer[4].start();
	 }	
	 public void StartSELose2() {
		  mPlayer[5].start();
	 }	
	 
}
