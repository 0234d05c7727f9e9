package jp.torvario.battleshiplite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;

public class MyRenderer implements GLSurfaceView.Renderer {

	//保存用変数
	private int[] index;				//立っている項目番号
	/**
	 * The grids mvrec, MoveIndex and mapVec are indexed [y][x] over a 32 by 32 hex board, and
	 * their cells must be allocated before these methods run.
	 */
	private String[][] mvrec;	//移動のためのデータ
	private int MoveIndex[][];	//移動候補のデータ
	Point[] point;
	PUnit[] unit;
	private MapVec mapVec[][]; 					//方位用仮想マップ

	Bitmap HexBmp;

	//-------------------------------------------------------------
	//軌道判定用処理

	/////////Dialog//////////
	public void YesNoDialog(final String Title,final String Message)
	{
		// Renderer callbacks run on the GL thread, so the dialog is built on the UI thread. The
		// answer arrives later in Global.YesNo, and either button sets Global.MessageFlg to true.
		Global.mainActivity.runOnUiThread(
				new Runnable() {
					@Override
					public void run()  {
						// ダイアログ インスタンス生成
						AlertDialog.Builder alertDlg = new
								AlertDialog.Builder( Global.mainActivity );

						System.getProperty("line.separator");

						// ダイアログ タイトル設定
						alertDlg.setTitle( Title );

						// ダイアログ メッセージ設定
						alertDlg.setMessage( Message );

						// キャンセル可否設定
						alertDlg.setCancelable(false);

						// OK ボタン設定
						alertDlg.setPositiveButton(
								"OK",
								new DialogInterface.OnClickListener() {
									// OK ボタンクリック処理
									public void onClick(DialogInterface dialog, int which) {
										if (Global.isDebug)
										{
											Log.e(null, "OK");
										}
										Global.YesNo=true;
										Global.MessageFlg = true;
										initTouch();
									}
								}
						);

						// The dialog is not cancelable and BACK and SEARCH are consumed, so it
						// closes only through OK or Cancel, and a button always sets MessageFlg.
						alertDlg.setOnKeyListener(new DialogInterface.OnKeyListener()
						{
							public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {
								boolean ret = false;

								switch( keyCode ) {
									case KeyEvent.KEYCODE_BACK :
									case KeyEvent.KEYCODE_SEARCH :
										// 押下を無視する
										ret = true;
								}
								return ret;
							}
						});


						// Cancel ボタン設定
						alertDlg.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									// Cancel ボタンクリック処理
									public void onClick(DialogInterface dialog, int which) {
										if (Global.isDebug)
										{
											Log.e(null, "Cancel");
										}
										Global.YesNo=false;
										Global.MessageFlg = true;
										initTouch();
									}
								}
						);


						// ダイアログ 作成
						AlertDialog alert = alertDlg.create();

						// ダイアログ 表示
						alert.show();

					}
				}
		);

	}

	/**
	 * 攻撃があたっているかをチェック
	 * ArchAttack関数をつかって攻撃範囲を調べる
	 * @param Type　F隊の種類
	 * @param move  移動したところからどれだけの範囲で攻撃するか
	 * @param Vector どの方向を向いてるか
	 */
	public void AttackCheck(int index,int px,int py, int Type,int move,int Vector) {
		initMoveCheck();

		if (Global.isDebug)Log.e("艦隊ターゲット","px="+px+"py="+py);
		// 向いている方向とその逆方向を除く4方向を調べる
		switch (Vector) {

			// Each facing skips itself and its opposite: 1 and 4 skip 1 and 4, 2 and 5 skip 2 and
			// 5, 3 and 6 skip 3 and 6. Reach is move+4, and a Vector outside 1..6 marks nothing.
			case 1:
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				break;
			case 2:
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				break;
			case 3:
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);

				break;
			case 4:
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				break;

			case 5:
				ArchAttack(index,px, py, move +4 , Type, 6, "6", true,0);
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 3, "3", true,0);
				break;
			case 6:
				ArchAttack(index,px, py, move +4 , Type, 1, "1", true,0);
				ArchAttack(index,px, py, move +4 , Type, 2, "2", true,0);
				ArchAttack(index,px, py, move +4 , Type, 4, "4", true,0);
				ArchAttack(index,px, py, move +4 , Type, 5, "5", true,0);
				break;
		}
		// The firing hex is never a target. The bounds check stops an off-board position from
		// indexing the 32x32 grids.
		if(px>=0 && px<32 && py>=0 && py<32) {
			mvrec[py][px] = "0";
			MoveIndex[py][px] = 0;
		}
		return ;

	}

	/**
	 * ベクトルとジェネレータベクトルを合成する
	 * @param vec 初期のもの
	 * @param gvec ジェネレータベクトル
	 */
	public void SumVector(int vec[],int gvec[])
	{
		// Both arrays hold six direction counts, with index d opposite (d+3) mod 6. vec changes in
		// place and gvec is always zeroed, so pass copies if the caller's arrays must survive.
		int i;
		int Move=0;
		int sVector=0;

		for(i=0;i<=5;i++)
		{
			// Move becomes the last positive entry in index order, not the sum. It caps a turned
			// or added component below 2.
			if(vec[i]>0)Move=vec[i];
		}

		for(i=0;i<=5;i++)
		{
			//ジェネレータが存在するとき
			if(gvec[i]>0)
			{
				//試算して逆方向がいるか
				if((i+3)>5) sVector=i-3;
				else sVector=i+3;
				//いたら
				if(vec[sVector]>0)
				{
					//減算
					vec[sVector]=vec[sVector]-gvec[i];
					// Worked case: vec[3]=1 and gvec[0]=2 give vec[3]=-1, so vec[0] becomes 1 and
					// vec[3] becomes 0. With Move=1, 1+1>=2 drops vec[0] back to 0.
					if(vec[sVector]<0)
					{
						//ベクトル回転
						vec[i]=vec[i]+Math.abs(vec[sVector]);
						vec[sVector]=0;
						//変針
						if(vec[i]+Move>=2)
							vec[i]=vec[i]-Move;

					}

				}
				else
				{
					//付加しろ(この時点で見たら、同方向or何もなし)
					vec[i]=vec[i]+gvec[i];
					if(vec[i]+Move>=2)
						vec[i]=vec[i]-Move;
				}
			}
		}

		//ジェネレータベクトルを0に

		for(i=0;i<=5;i++)
		{
			gvec[i]=0;
		}



		return;
	}

	public Point MoveHex(int x,int y,int[] vector)
	{
		Point point = new Point(x, y);

		// Steps run for directions 1 to 6 in order, each starting from the hex the previous step
		// reached. vector needs at least six entries, and a count of zero or less takes no step.
		for (int i=1;i<=6;i++) {
			for (int j = 1; j <= vector[i-1]; j++) {
				//タイルチェック
				NextHexCheckSub(x, y, i, point);
				x=point.x;
				y=point.y;
			}

		}



		return point;

	}

	//SGN 符号判定
	//引数 X＞０で　＋
	//X＜０で　－
	//X＝０で　０
	public int sgn(int X)
	{
		int SGN;

		if( X>0)SGN=1;
		else if (X<0)SGN=-1;
		else SGN=0;
		return SGN;

	}

	//ヘックスマップ判定
	public boolean  Hex_Check(int x,int y)
	{
		// Off-bitmap coordinates return false because Bitmap.getPixel throws outside its bounds.
		if ((x<0)||(y<0))return false;
		if ((x>=HexBmp.getWidth())||(y>=HexBmp.getHeight()))return false;
		if (HexBmp.getPixel(x, y)>0)
			return true;
		return false;
	}

	//XYtoHex
	// マウスカーソル位置からHex座標取得
	public Point XYtoHex(int X,int Y)
	{
		// Tiles are 32 pixels wide and 23 high, and odd rows shift 15 pixels right. Example:
		// X=100, Y=50 gives row 2 (even, no shift), column 3 and in-tile offset (4,4), which is
		// tested against the HexBmp mask.
		int StartX=0;
		int StartY=0;
		int HexSX=32;
		int HexSY=23;
		int MX=(X-StartX)/32;
		int MY=(Y-StartY)/23;
		int gM_X, gM_Y;
		int Flag1, Flag2;
		int OffsetY=0;

		// Row parity must be known before the shift, so the column is recomputed below with it.
		if( (MY%2)!=0)OffsetY=15;

		MX=(X-StartX-OffsetY)/32;
		MY=(Y-StartY)/23;
		gM_X=(X - OffsetY - StartX) % HexSX;
		gM_Y=(Y - StartY) % HexSY;

		if(Hex_Check(gM_X,gM_Y))Flag1=0;
		else Flag1=1;

		OffsetY=0;
		if( (MY%2)!=0)OffsetY=15;

		if( OffsetY==15)
		{
			if(Hex_Check(gM_X+15,gM_Y+23) )Flag2 = 0;
			else Flag2 = 1;
		}
		else
		{
			if(Hex_Check(gM_X,gM_Y) )Flag2 = 2;
			else Flag2 = 3;
		}

		// These branches move a point that falls outside the mask to the neighbouring hex in the
		// row above.
		if( Flag1==1&&Flag2==1 )
		{
			MX=MX+1;
			MY=MY-1;
		}
		if( Flag1==1&&Flag2==0 )
		{
			MY=MY-1;
		}
		if( Flag1==1&&Flag2==3 )
		{
			if( (gM_X>=16)&& (gM_X<=31) )
			{
				MY=MY-1;
			}
			else
			{
				MX=MX-1;
				MY=MY-1;
			}

		}
		return new Point(MX,MY);

	}

	//BigX
	/// <summary>
	/// DeltaXが大きい場合の関数
	/// </summary>
	/// <param name="LX1">始点 X座標</param>
	/// <param name="LY1">始点 Y座標</param>
	/// <param name="DeltaX">ベクタ（終点座標 - 始点座標 ) X方向</param>
	/// <param name="DeltaY">ベクタ（終点座標 - 始点座標 ) Y方向</param>
	public void BIGX(int LX1, int LY1, int DELTAX, int DELTAY, int[] GVector)
	{
		// This is a Bresenham-style walk between two pixel centres. It visits |DELTAX|+1 pixels
		// and tests the hex under each one.
		int i, E, X, Y;

		X = LX1;
		Y = LY1;
		//初期設定
		E = -Math.abs(DELTAX);

		//描画
		for (i = 0; i <= Math.abs(DELTAX);i++ )
		{
			Point XY1=XYtoHex(X,Y);

			int j=GEffect(XY1.x, XY1.y);
			if( j != -1 )
			{
				// GEffect returns 1..6, so j-1 is a valid slot. A direction is set to 1 and never
				// accumulated.
				if (GVector[j-1] == 0)
					GVector[j-1] = 1;
			}
			//中継
			X += sgn(DELTAX);
			E = E + Math.abs(DELTAY) * 2;

			if (E >= 0)
			{
				Y += sgn(DELTAY);
				E = E - Math.abs(DELTAX) * 2;

			}
		}
	}

	//GEffect
    //x			Hex座標 X
    //y			Hex座標 Y
    //資源の存在時により動態ベクトル発生
	public int GEffect(int x, int y)
	{
		int i;

		// Returns the first direction 1..6 whose neighbour holds a living unit of Type 2, or -1 if
		// none does.
		for (i = 1;i<=6;i++)
		{
			Point point = new Point(0, 0);

			NextHexCheckSub(x,y,i,point);
			int index = SearchUnit(-1, point.x, point.y);
			if (index>=0) {
				if ((unit[index].Type == 2))
					return i;
			}
		}
		return -1;
	}

	//BigY
	/// <summary>
	/// DeltaYが大きい場合の関数
	/// </summary>
	/// <param name="LX1">始点 X座標</param>
	/// <param name="LY1">始点 Y座標</param>
	/// <param name="DeltaX">ベクタ（終点座標 - 始点座標 ) X方向</param>
	/// <param name="DeltaY">ベクタ（終点座標 - 始点座標 ) Y方向</param>
	public void BIGY(int LX1, int LY1, int DELTAX, int DELTAY, int[] GVector)
	{
		int i, E, X, Y;

		X = LX1;
		Y = LY1;
		//初期設定
		E = -Math.abs(DELTAY);

		//描画
		for (i = 0; i <= Math.abs(DELTAY);i++)
		{
			Point XY1 = XYtoHex(X, Y);

			int j = GEffect(XY1.x, XY1.y);
			if (j != -1) {
				if (GVector[j-1] == 0)
					GVector[j-1] = 1;
			}
			//中継
			Y += sgn(DELTAY) ;
			E = E + Math.abs(DELTAX) * 2;

			if (E >= 0)
			{
				X += sgn(DELTAX) ;
				E = E - Math.abs(DELTAY) * 2;

			}
		}
	}

	//D_Line
	/// <summary>
	/// 動態ベクトル　直線判定関数
	/// </summary>
	/// <param name="L1">始点 Hex座標</param>
	/// <param name="L2">終点 Hex座標</param>
	/// <param name="GVector">資源による動態ベクトル</param>
	public void D_Line(Point[] L1, Point[] L2, int[] GVector)
	{
		int X1, X2, Y1, Y2;
		// Hex to pixel is column*32, plus 15 on odd rows, and row*23, then plus 16 toward the
		// centre. For example, (2,1) gives (95,39). SumGVector passes these points with x and y
		// exchanged.
		X1 = L1[0].x * 32;

		Y1 = L1[0].y * 23;
		if( (L1[0].y%2)!=0 )X1+=15;


		X2 = L2[0].x * 32;

		Y2 = L2[0].y * 23;
		if( (L2[0].y%2)!=0 )X2+=15;

		//センター
		X1 = X1+16;
		Y1 = Y1+16;
		X2 = X2+16;
		Y2 = Y2+16;

		int DELTAX, DELTAY;

		DELTAX = X2 - X1;
		DELTAY = Y2 - Y1;

		// The walk follows the longer axis so that every step advances one pixel on it.
		if (Math.abs(DELTAX) > Math.abs(DELTAY)) {
			BIGX(X1, Y1, DELTAX, DELTAY, GVector);

		}
		else {
			BIGY(X1, Y1, DELTAX, DELTAY, GVector);

		}

		// The direction found around the start hex is cleared, even if a later hex on the line set
		// the same one.
		if (GEffect(L1[0].x, L1[0].y) != -1) {
			GVector[GEffect(L1[0].x, L1[0].y)-1] = 0;
		}
	}

	/// <summary>
	/// 基本的移動処理関数
	/// ベクトル合成してから移動先を求め、
	/// その線分で動態ベクトルを判定する
	/// </summary>
	/// <param name="XY()">移動元、処理後は移動先 Hex座標</param>
	/// <param name="PXY()">線分判定　線分始点 Hex座標X、Y</param>
	/// <param name="vec">方向ベクター</param>
	/// <param name="gvec">資源による動態ベクトル発生</param>
	public void SumGVector(Point[] XY, Point[] PXY, int[] vec,int[] gvec)
	{
		//ベクトル合成 静態
		SumVector(vec,gvec);

		//線分判定 始点座標
		PXY[0].x = XY[0].x;
		PXY[0].y = XY[0].y;

		XY[0]=MoveHex(XY[0].x,XY[0].y, vec);

		Point[] $DPXY = new Point[6];
		Point[] $DXY = new Point[6];
		for(int k=0;k<=5;k++){$DPXY[k]= new Point(0,0);$DXY[k]= new Point(0,0);}
		//x,yを入れ替えて準備
		$DPXY[0].x = PXY[0].y;
		$DPXY[0].y = PXY[0].x;

		$DXY[0].x = XY[0].y;
		$DXY[0].y = XY[0].x;
		D_Line($DPXY, $DXY, gvec);
		//戻す用

		XY[0].x = $DPXY[0].y;
		XY[0].y = $DPXY[0].x;

		XY[0].x = $DXY[0].y;
		XY[0].y = $DXY[0].x;



		return;
	}
	public int fleetIndex(int fleet,int index){
		// Returns the first unit of the fleet with that reserve number, or -1.
		for(int i=0;i<Global.PresentUnit;i++){
			if(	unit[i].chara_num==fleet &&
					unit[i].reserve_num==index){
				return i;
			}
		}
		return -1;
	}

	//UnitMove
	/// <summary>
	/// 移動時に使うかも
	/// </summary>
	/// <param name="index">移動するユニット</param>
	/// <param name="Count">0のとき始点を退避座標にする</param>
	/// <param name="AXY">移動先</param>
	public void UnitMove(int index,int Count,Point AXY) {
		unit[index].PXY.x=unit[index].x;
		unit[index].PXY.y=unit[index].y;
		// With Count 0, the previous position comes from backX and backY instead of the current
		// hex.
		if(Count==0){
			unit[index].PXY.x=unit[index].backX;
			unit[index].PXY.y=unit[index].backY;
		}

		unit[index].x=AXY.x;
		unit[index].y=AXY.y;
		unit[index].XY.x=AXY.x;
		unit[index].XY.y=AXY.y;

		unit[index].AnimeFlg=1;
		unit[index].moveFlg=false;

		//移動後、すみやかに子船がついていくようにする
		//子艦の場所を直す
		int fleet = unit[index].chara_num;
		int add = 1;
		int[] Vector = new int[6];
		for (int i = 0; i < 6; i++) {
			if (unit[index].FVector[i] > 0) {
				Vector[i] = unit[index].FVector[i];
			}
		}

		// Followers have reserve_num 1 to 4, and each pass moves ship add toward the old hex of
		// ship add-1. Passes run in increasing order, so the ship ahead already has its PXY
		// updated in this call.
		for (int i = 0; i < 4; i++) {

			boolean flg = true;
			for(int k=Global.PresentUnit-1;k>=0;k--){
				if( unit[k].chara_num== fleet && unit[k].reserve_num == add){
					int index_num=fleetIndex(unit[k].chara_num, add - 1);
					if (index_num >= 0) {
						//子

						Point XY = new Point(unit[index_num].PXY.x, unit[index_num].PXY.y);
						CalcKyori(XY, new Point(unit[k].x, unit[k].y));
						//移動範囲探す
						initMoveCheck();

						for(int j = 1; j <= 6; j++) {
							Arch(k,unit[k].x,unit[k].y, 5, 0,
									j, String.valueOf(j), true,0);
						}

						//0番は判定にいれないように
						MoveIndex[unit[k].y][unit[k].x]=0;
						mvrec[unit[k].y][unit[k].x]="0";


						int mx=unit[k].x;
						int my=unit[k].y;
						// An exact hit on the leader's old hex sets rc to -1000, so nothing later
						// replaces it. Ties go to the hex scanned later because of >=. With no
						// candidate within Move/2, the ship stays put.
						int rc=40000;
						int kyo=0;
						for(int ii=0;ii<32;ii++){
							for(int i2=0;i2<32;i2++){
								if(MoveIndex[ii][i2]>0){

									kyo = CalcKyori(new Point(i2, ii), new Point(unit[k].x, unit[k].y));

									if(kyo<=unit[k].Move/2) {

										int key = Math.abs(CalcKyori(new Point(i2, ii), XY));

										if(XY.x==i2 && XY.y==ii)
										{mx=i2; my=ii; rc=-1000;}
										else
										if(rc>=key){
											mx=i2;
											my=ii;
											rc=key;
										}

									}
								}

							}
						}

						unit[k].PXY.x = unit[k].x;
						unit[k].PXY.y = unit[k].y;
						unit[k].x = mx;
						unit[k].y = my;

						//次の方向指定
						//同一ベクトルなので、前の艦のベクトルを引き継ぐ
						unit[k].Vector = unit[index_num].pastVector[0];




					}


				}
			}

			if(flg){
				add++;

			}

		}

	}


	//FleetUnitMove
	/// <summary>
	/// 移動時に使うかも
	/// </summary>
	/// <param name="index">移動するユニット</param>
	/// <param name="Count">0のとき始点を退避座標にする</param>
	/// <param name="AXY">移動先</param>
	/// <param name="Vector">新しい方向ベクトル</param>
	public void FleetUnitMove(int index,int Count,Point AXY,int[] Vector)
	{
		unit[index].PXY.x=unit[index].x;
		unit[index].PXY.y=unit[index].y;
		if(Count==0){
			unit[index].PXY.x=unit[index].backX;
			unit[index].PXY.y=unit[index].backY;
		}

		unit[index].x=AXY.x;
		unit[index].y=AXY.y;
		unit[index].XY.x=AXY.x;
		unit[index].XY.y=AXY.y;

		//次の方向指定
		for(int i=0;i<=5;i++)
		{
			unit[index].FVector[i]=Vector[i];
		}

	}

	//点から対応する方向を指定し、
	//指定したのち、点から点に戻すメソッドを使う
	//また、そのラインで仮想ベクトル処理を行う。
	//また、仮想ベクトルをもとに移動範囲に入れる。移動範囲に入れたGVectorも同時に代入しておく。
	//以下メソッド

	public void initVectorMap() {
		for (int i = 0; i < 32; i++) {
			for (int j = 0; j < 32; j++) {
				for (int k = 0; k < 6; k++) {
					mapVec[i][j].GVector[k] = 0;
					mapVec[i][j].Vector[k] = 0;
				}
				mapVec[i][j].Flag = false;
			}
		}
	}

	//FastMove
	/// <summary>
	/// 指定したベクトルで移動した先の座標を求める
	/// </summary>
	/// <param name="px">現在の座標 X  </param>
	/// <param name="py">現在の座標 Y  </param>
	/// <param name="ppx">前の座標 X  </param>
	/// <param name="ppy">前の座標 Y  </param>
	public Point FastMove(int index,int px,int py,int ppx,int ppy,
						  int Type,int move,int[] Vector) {

		//動態 移動優先
		Point[] XY = new Point[6];
		Point[] PXY = new Point[6];
		int dvec[] =new int[6];
		int gvec[] =new int[6];
		int dvec1[] =new int[6];
		//移動チェック
		//create a new Point object for each index and associate
		//with point array element
		for(int l=0;l<6;l++) {XY[l] =  new Point(px, py);PXY[l] =  new Point(ppx, ppy);}

		for(int k=0;k<=5;k++)
		{
			dvec[k] = Vector[k];
			// The unit's GVector is copied because SumVector and D_Line write into the array they
			// receive.
			gvec[k] = unit[index].GVector[k];
			dvec1[k]=0;
		}
		// dvec1 is all zero, so this leaves dvec unchanged and only clears dvec1.
		SumVector(dvec,dvec1);

		XY[0].x = px;
		XY[0].y = py;
		PXY[0].x = ppx;
		PXY[0].y = ppy;

		//イベントチェック
		SumGVector(XY, PXY, dvec, gvec);




		return XY[0];
	}

	//MoveCheckMethod
	/// <summary>
	/// 移動選択時に呼び出させる
	/// index:対象艦のindex
	/// </summary>
	/// <param name="px">現在の座標 X  </param>
	/// <param name="py">現在の座標 Y  </param>
	public void MoveCheck(int index,int px,int py,int Type,int move) {


		//MapVectorをクリア(仮想)
		initVectorMap();
		initMoveCheck();


			if(Global.isDebug)Log.e("艦隊ターゲット","px="+px+"py="+py);


		//動態 移動優先
		Point[] XY = new Point[6];
		Point[] PXY = new Point[6];
		int dvec[] =new int[6];
		int gvec[] =new int[6];
		int dvec1[] =new int[6];
		//移動チェック
		//create a new Point object for each index and associate
		//with point array element
		for(int l=0;l<6;l++) {
			XY[l] =  new Point(unit[index].XY.x, unit[index].XY.y);
			PXY[l] =  new Point(unit[index].PXY.x, unit[index].PXY.y);
		}

		for(int i=0;i<=5;i++) {
			// This loop runs once, with j = Move/2.
			for (int j = unit[index].Move / 2; j <= unit[index].Move / 2; j++) {

				for (int k = 0; k <= 5; k++) {
					if (unit[index].FVector[k] > 0)
					{
						// Components that would reach 2 with j added are capped to 1 before the
						// turn is applied.
						if(unit[index].FVector[k]+j>=2) dvec[k] = 1;
						else dvec[k] = unit[index].FVector[k];

					}
					else dvec[k] = unit[index].FVector[k];
					gvec[k] = unit[index].GVector[k];
					dvec1[k] = 0;
				}
				// Trial i adds j in direction i. Each landing hex gets MoveIndex 2 and stores the
				// vectors that reach it in mapVec.
				dvec1[i] = j;

				SumVector(dvec, dvec1);
				XY[0].x = unit[index].XY.x;
				XY[0].y = unit[index].XY.y;
				PXY[0].x = unit[index].PXY.x;
				PXY[0].y = unit[index].PXY.y;

				//イベントチェック
				SumGVector(XY, PXY, dvec, gvec);

				if (XY[0].x>=0 && XY[0].y>=0)
				if (XY[0].x<=31 && XY[0].y<=31)
				{
					MoveIndex[XY[0].y][XY[0].x] = 2;
					mapVec[XY[0].y][XY[0].x].Flag = true;
					for (int k=0;k<=5;k++)
					{
						mapVec[XY[0].y][XY[0].x].Vector[k] = dvec[k];
						mapVec[XY[0].y][XY[0].x].GVector[k] = gvec[k];
					}
				}

			}
		}

		// Hexes that no trial landed on, or that are not left positive after Arch with range 12,
		// are cleared.
		for (int i=1;i<=6;i++)
		{
			Arch(index,px,py,12, 0, i,  String.valueOf(i), true,0);

			for (int y = 0; y < 32; y++)
			{
				for (int x = 0; x < 32; x++)
				{
					//全体格子の範囲内
					if (mapVec[y][x].Flag)
					{
						if (MoveIndex[y][x] <= 0)
						{
							MoveIndex[y][x]= 0;
							mvrec[y][x]="";
						}

					}
					else
					{
						MoveIndex[y][x]= 0;
						mvrec[y][x]="";
					}
				}
			}
		}

	}

	/// <summary>
	/// 配列Unit探索
	/// </summary>
	/// <param name="mySide">-1なら全ユニット、それ以外はこの陣営以外のユニット</param>
	/// <param name="px">現在探しているX </param>
	/// <param name="py">現在探しているY </param>
	public int SearchUnit(int mySide,int px,int py)
	{
		// If several living units share the hex, the highest index is returned, and -1 means none.
		int Count=-1;
		int i;
		if(mySide==-1)
		{
			//味方境界
			for(i=0;i<Global.PresentUnit;i++)
			{
				if(unit[i].life)
				if ((unit[i].x==px) && (unit[i].y==py))
					Count=i;
			}
			return Count;
		}
		else
		{
			//敵境界
			for(i=0;i<Global.PresentUnit;i++)
			{
				if(unit[i].life)
				if(mySide!=unit[i].side)
				if ((unit[i].x==px) && (unit[i].y==py))
					Count=i;
			}

			return Count;
		}
	}
}
