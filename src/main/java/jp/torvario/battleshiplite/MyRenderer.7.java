package jp.torvario.battleshiplite;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.Log;

/**
 * Enemy-side decision helpers on a 32x32 hex board. MoveIndex is indexed [y][x], and directions
 * are the digits 1 to 6.
 */
public class MyRenderer implements GLSurfaceView.Renderer {
    PUnit[] unit;
    private int[][] MoveIndex;
    Point[] point;
    Point pos;
    private float length;
    
    // Hex distance between two positions
    public int CalcKyori(Point A1,Point B1){
       int ax,ay,rt;
        // ax comes from the y difference and ay from the x difference. When ax < ay, the x
        // difference is the distance; otherwise it is half their sum, truncated. Example: (0,0) to
        // (2,4) gives ax 4 and ay 2, so (4+2)/2 = 3. (0,0) to (4,2) gives 4.
        ax = Math.abs(A1.y - B1.y);
        ay = Math.abs(A1.x - B1.x);
        if (ax < ay){
            rt = ay;
        } else{
            rt = (ax+ay)/2;
        }
        return rt;
    }    
    
    // Picks the player unit with the lowest rank as the target of the unit at index
    public void PlayerTargetCheck(PUnit[] Piece,int index){

        int hirank = 100000;
        int PIndex = 0;
        // One slot per unit, so PIndex can never pass Global.PresentUnit.
        Xandy[] PlayerTarget = new Xandy[Global.PresentUnit];
        for(int i = 0; i < Global.PresentUnit; i++ ){
            PlayerTarget[i] = new Xandy();
        }
        for(int i = 0; i < Global.PresentUnit; i++ ){
            if(Piece[i].life == true){
                if(Piece[i].side == Global.PlayerSide){
                    // Only living player units nearer than 32 hexes are candidates.
                    if(CalcKyori(new Point(Piece[i].x ,Piece[i].y),new Point(Piece[index].x ,Piece[index].y))<32){
                        // Rank is distance*4 + step*49, so a lower rank means a nearer unit with
                        // fewer steps. Example: distance 3 and step 2 give 12 + 98 = 110.
                        PlayerTarget[PIndex].rank = (CalcKyori(new Point(Piece[i].x,Piece[i].y),new Point(Piece[index].x,Piece[index].y))*4+Piece[i].step*50 - Piece[i].step);
                        PlayerTarget[PIndex].x = Piece[i].x;
                        PlayerTarget[PIndex].y = Piece[i].y;
                        if(hirank > PlayerTarget[PIndex].rank){
                            hirank = PlayerTarget[PIndex].rank;
                        }
                        PIndex++;
                    }
                }
            }
        }

        // With no candidate, the unit targets its own position.
        if(PIndex == 0){
            Piece[index].UnitTargetPos = new Point(Piece[index].x,Piece[index].y);
        } else {
            // On equal ranks, the lowest unit index wins.
            for(int i = 0; i < PIndex; i++){
                if(PlayerTarget[i].rank == hirank){
                    Piece[index].UnitTargetPos = new Point(PlayerTarget[i].x,PlayerTarget[i].y);
                    break;
                }
            }
        }

    }
    
    // Movement cost of one hex step (fixed)
    public int MoveSum(int px,int py,int AType,int vec){
        // Every hex costs 2 regardless of position, type or direction.
        return 2;
    }

    // Follows the direction digits in s from (x,y) while movement points remain
    public Point[] MKiseki(int x,int y,int Move, int AType,String s){
        int move ;
        int len,px,py;
        // There are 20 slots indexed by character position in s. Slots after the stopping step
        // stay at (-1,-1).
        Point pxy[] = new Point[20];
        for(int i = 0;i < 20; i++){
            pxy[i] = new Point(-1,-1);
        }
        len = s.length();
        move = Move;
        px = x;
        py = y;
        if(len > 0){
            for(int i=0;i<len;i++){
                String Vec = String.valueOf(s.charAt(i));
                Point pos = new Point();
                // Each character must be a decimal digit, or Integer.valueOf throws
                // NumberFormatException.
                int j = Integer.valueOf(Vec);
                NextHexCheckSub(px,py,j,pos);
                // A step costing 2 is taken only if more than 0 points would remain. Example: Move
                // 5 allows 5→3→1 and stops at the third step, so 2 hexes are filled.
                if((move - MoveSum(pos.x,pos.y,AType,j)) > 0) {
                    px = pos.x;
                    py = pos.y;
                    pxy[i].x = px;
                    pxy[i].y = py;
                    move = move - MoveSum(px,py,AType,j);
                } else{
                    return pxy;
                }

            }
        }
        return pxy;

    }

    // Stores the indexes of living units at (x,y) in stack and returns their count
    public int UnitCheck(PUnit[] UnitPos,int x,int y,int[] stack){
        int count = 0;
        for(int i = 0;i < Global.PresentUnit; i++ ){
            if(UnitPos[i].life == true){
                if(UnitPos[i].x == x && UnitPos[i].y == y){
                    // Caller supplies stack, and it must hold every living unit on one hex.
                    // Entries past the returned count keep earlier values.
                    stack[count] = i;
                    count++;
                }
            }
        }
        return count;
    }
    
    // Rank bonus for opposing units on the front and front-side hexes
    public int WingCheck(PUnit[] UnitPos,int x,int y,int ASide){
        int[] WingVec = new int[7];
        int dWingRank = 0;
        int[] stack = new int[20];

        for(int i = 0; i <= 6; i++){
            WingVec[i] = 0;
        }
        for(int i = 6; i >= 1; i--){
            Point pos =new Point(0,0);
            NextHexCheckSub(x,y,i,pos);
            int x1 = pos.x;
            int y1 = pos.y;
            int count = UnitCheck(UnitPos,x1,y1,stack);
            int l = 0;
            if(count > 0 && UnitPos[stack[l]].life && UnitPos[stack[l]].side != ASide){
                // Only directions 6, 1 and 2 score, for 7, 20 and 5, so the total is at most 32.
                // Only the first living unit found on a hex decides its side.
                if(i == 6 || i == 1 || i == 2){
                    switch(i){
                        case 6:WingVec[i] = 5 +2;
                            break;
                        case 1:WingVec[i] = 20;
                            break;
                        case 2:WingVec[i] = 5;
                            break;
                        case 3:WingVec[i] = 2;
                            break;
                        case 4:WingVec[i] = -2;
                            break;
                        case 5:WingVec[i] = 2;
                            break;
                    }
                }
            }
        }
        for(int i = 1; i <= 6; i++){
            dWingRank =  dWingRank + WingVec[i];
        }
        return dWingRank;
    }
    
    // Rank bonus for surrounding opposing units
    public int PoketCheck(PUnit[] UnitPos, int x, int y, int ASide){
        int PlayerPowerG,PlayerPowerB,ComPowerG,ComPowerB;
        boolean[] Poket = new boolean[7];
        int[] stack = new int[20];
        int DIndex=0,x2 = 0,y2 = 0,x1 = 0,y1 = 0,k,m1,l,j,DSide;
        int dPocketRank;

        dPocketRank = 0;
        for(int i = 1; i <= 6; i++){
            Poket[i] = false;
        }

        for(int i = 1; i <= 6; i++){
            int count = 0;
            for(int m = 1; m <= 6; m++){
                Poket[m] = false;
            }
            PlayerPowerG =0;
            PlayerPowerB =0;
            ComPowerG =0;
            ComPowerB =0;
            Point pos =new Point(0,0);
            NextHexCheckSub(x,y,i,pos);
            count = UnitCheck(UnitPos,x1,y1,stack);
            l = 0;
            if(count > 0 && UnitPos[stack[l]].life && UnitPos[stack[l]].side != ASide){
                for(int m = 0;m <= count-1; m++){
                    PlayerPowerG = PlayerPowerG + UnitPos[stack[m]].Attack;
                    PlayerPowerB = PlayerPowerB + UnitPos[stack[m]].ManAttack;

                    for(j = 1; j <= 6; j++){
                        Point pos1 =new Point(0,0);
                        NextHexCheckSub(x1,y1,j,pos1);
                        count = UnitCheck(UnitPos,x2,y2,stack);
                        if(x2 == x && y2 == y) {
                            // Marks the side j and both of its neighbours, with wrap-around so
                            // that 1 and 6 are adjacent.
                            if (j == 1) {
                                Poket[6] = true;
                            } else {
                                Poket[j - 1] = true;
                            }
                            Poket[j] = true;
                            if (j == 6) {
                                Poket[1] = true;
                            } else {
                                Poket[j + 1] = true;
                            }
                            for (m1 = 0; m1 <= count - 1; m1++) {
                                ComPowerG = ComPowerG + UnitPos[stack[m1]].Attack;
                                ComPowerB = ComPowerB + UnitPos[stack[m1]].ManAttack;
                            }

                            count = UnitCheck(UnitPos, x2, y2, stack);
                            l = 0;
                            if (count > 0 && UnitPos[stack[l]].life) {
                                DSide = UnitPos[stack[0]].side;
                                if(DSide == ASide) {
                                    if (j == 1) {
                                        Poket[6] = true;
                                    } else {
                                        Poket[j - 1] = true;
                                    }
                                    Poket[j] = true;
                                    if (j == 6) {
                                        Poket[1] = true;
                                    } else {
                                        Poket[j + 1] = true;
                                    }
                                    for (m1 = 0; m1 <= count - 1; m1++) {
                                        ComPowerG = ComPowerG + UnitPos[stack[m1]].Attack;
                                        ComPowerB = ComPowerB + UnitPos[stack[m1]].ManAttack;
                                    }

                                    // Only a comparison with this many points lowers DIndex.
                                    if ((PlayerPowerG + PlayerPowerB) != 0) {
                                        // This is integer division, so the ratio must reach at
                                        // least 11. Example: 45/4 = 11 qualifies and 44/4 = 11
                                        // does too, but 43/4 = 10 does not.
                                        if ((ComPowerG + ComPowerB) / (PlayerPowerG + PlayerPowerB) > 10) {
                                            DIndex = DIndex - 3;
                                        }
                                    }
                                    // The zero-power case is handled separately to avoid dividing
                                    // by zero.
                                    if ((PlayerPowerG + PlayerPowerB) == 0) {
                                        if ((ComPowerG + ComPowerB) > 10) {
                                            DIndex = DIndex - 3;
                                        }
                                    }
                                }
                                // Bonus only when all six sides are covered
                                k = 1;
                                // Adds 7 only when Poket[1] through Poket[6] are all true; the
                                // loop stops at the first false side.
                                while (k <= 6 && Poket[k]) {
                                    if (k == 6 && Poket[k]) {
                                        dPocketRank += 7;
                                    }
                                    k++;
                                }
                            }

                        }
                    }
                }
            }
        }
        return dPocketRank;
    }
    
    // Rank from the number of opposing units on the adjacent hexes
    public int SideSpace(PUnit[] UnitPos,int x, int y,int ASide){
        int[] stack = new int[20];
        int wcount = 0,dSideSpaceRank;
        for(int i = 1; i <= 6; i++){
            Point pos =new Point(0,0);
            NextHexCheckSub(x, y, i, pos);
            int x1 = pos.x;
            int y1 = pos.y;
            int count = UnitCheck(UnitPos,x1,y1,stack);
            int l = 0;
            if( count < 0 && UnitPos[stack[l]].life && UnitPos[stack[l]].side != ASide) {
                wcount = wcount + 1;
            }
        }
        if(wcount == 0){
            dSideSpaceRank = 0;
        } else{
            // wcount 1 to 6 maps to 8 down to -2. Example: 3 adjacent opposing units give 10 - 6 =
            // 4.
            dSideSpaceRank = 10-(wcount*2);
        }
        return dSideSpaceRank;
    }
    
    // Returns 50 when an enemy-side unit is adjacent to the unit at index
    public int Rinsetu(PUnit[] UnitPos,int index){
        int dUnitRanpos;
        dUnitRanpos = 0;
        for(int i = 0; i < Global.PresentUnit; i++ ){
            // Only enemy-side units at distance exactly 1 count, and the unit at index itself is
            // skipped.
            if(UnitPos[i].life == true && i != index){
                if(UnitPos[i].side == Global.EnemySide){
                    if(CalcKyori(new Point(UnitPos[i].x ,UnitPos[i].y),new Point(UnitPos[index].x ,UnitPos[index].y)) ==1){
                        dUnitRanpos = 50;
                        break;
                    }
                }
            }
        }
        return dUnitRanpos;
    }
    // Weapon choice: -1 none, 0 main attack, 1 ManAttack
    public int EWeaponSelect(PUnit[] UnitPos,int eIndex){
        int Wtype;
        Wtype=-1;
        if(UnitPos[eIndex].Attack <= 0 && UnitPos[eIndex].ManAttack <= 0){
            Wtype=-1;
        } else{
            // Ties between Attack and ManAttack choose the main attack (0). If both are zero or
            // negative, the result is -1.
            if(UnitPos[eIndex].Attack >= UnitPos[eIndex].ManAttack){
                Wtype=0;
            } else{
                Wtype=1;
            }
        }
        return Wtype;
    }
    // Shortest distance from (x,y) to a marked hex in MoveIndex (at most 50)
    public int VectorKyori(int x,int y){
        int rt,wx,wy,hirank;
        // Returns 50 when no hex is marked or every marked hex is 50 or more away.
        hirank = 50;
        for(wx = 0; wx<32;wx++){
            for(wy = 0; wy<32;wy++){
                if(MoveIndex[wy][wx] > 0){
                    rt = CalcKyori(new Point(x, y),new Point(wx, wy));
                    if(rt < hirank){hirank = rt;}
                }
            }
        }
        return hirank;
     }
    // Chooses the facing of the enemy unit at eIndex
    public void EnemyVector(PUnit[] UnitPos,int eIndex){
        int  Vector,hirank,VSum1,Range,VSum,UIndex,UWtype,wtype;
        int[] stack = new int[20];
        int[] rank = new int[7];

        // This starts below any rank a direction can keep without matches, so a direction left at
        // -1 is never chosen.
        hirank = -1;

        Vector = UnitPos[eIndex].Vector;
        Range = 1;
        for(int i = 1; i <= 6; i++ ){
            rank[i] = -1;
        }
        for(int i = 1; i <= 6; i++ ){
            for(int x = 0; x < 32; x++ ){
                for(int y = 0; y < 32; y++ ){
                    VSum = 0;
                    VSum1 = 0;
                    UnitCheck(UnitPos,x,y,stack);
                    UIndex = stack[0];
                    wtype = EWeaponSelect(UnitPos,eIndex);
                    if(UIndex >= 0){
                        if(wtype == 0){
                            AttackCheck(eIndex,UnitPos[eIndex].x, UnitPos[eIndex].y,UnitPos[eIndex].Type,UnitPos[eIndex].AttackRange * Range,i);
                        } else if(wtype == 1){
                            AttackCheck(eIndex,UnitPos[eIndex].x, UnitPos[eIndex].y,2,1,i);
                        }
                        if(MoveIndex[y][x] > 0 ) {
                            if (Global.isDebug) {
                                Log.e("\u756a\u5175\u30bf\u30fc\u30b2\u30c3\u30c8", "\u30e0\u30fc\u30d6");
                            }
                            if (UnitPos[UIndex].life == true && UnitPos[UIndex].side == Global.PlayerSide) {
                                UWtype = EWeaponSelect(UnitPos, UIndex);
                                if (UWtype == 0) {
                                    AttackCheck(UIndex, UnitPos[UIndex].x, UnitPos[UIndex].y, UnitPos[UIndex].Type, UnitPos[UIndex].AttackRange * Range, UnitPos[UIndex].Vector);
                                } else if (UWtype == 1) {
                                    AttackCheck(UIndex, UnitPos[UIndex].x, UnitPos[UIndex].y, 2, 1, UnitPos[UIndex].Vector);
                                }
                                // Outside the player's attack area
                                if (MoveIndex[UnitPos[eIndex].y][UnitPos[eIndex].x] <= 0) {
                                    VSum = 10;
                                }
                                AttackCheck(eIndex, UnitPos[eIndex].x, UnitPos[eIndex].y, UnitPos[eIndex].Type, UnitPos[eIndex].AttackRange * Range, i);
                                if (MoveIndex[UnitPos[UIndex].y][UnitPos[UIndex].x] > 0) {
                                    VSum1 = VSum1 - (VectorKyori(UnitPos[UIndex].x, UnitPos[UIndex].y) * 10);
                                }
                                // Every matching hex adds VSum+5+VSum1 twice, and the target hex
                                // adds VSum+15+VSum1 a third time. Example: VSum 10 and VSum1 0
                                // give 30 per hex and 55 for the target.
                                rank[i] = rank[i] + VSum + 5 + VSum1;

                                // Extra rank for the chosen target
                                if (x == UnitPos[eIndex].UnitTargetPos.x && y == UnitPos[eIndex].UnitTargetPos.y) {
                                    rank[i] = rank[i] + VSum + 15 + VSum1;
                                }
                                rank[i] = rank[i] + VSum + 5 + VSum1;

                            }
                        }
                    }
                }
            }

            if(rank[i] > hirank){
                hirank = rank[i];
            }
        }

        if(Global.isDebug) {
            Log.e("\u756a\u5175\u30bf\u30fc\u30b2\u30c3\u30c8","\u30e9\u30f3\u30af "+hirank);
        }
        // The loop ascends and the last equal rank wins, so ties go to the highest direction. If
        // every rank is still -1, the current Vector is kept.
        for(int i = 1; i <= 6; i++ ){
            if(rank[i] == hirank ){
                if(rank[i] > -1){
                    Vector = i;
                }
            }
        }

            if(UnitPos[eIndex].Vector != Vector) {
                UnitPos[eIndex].Vector = Vector;
                if (Global.isDebug) {
                    Log.e("\u756a\u5175\u30bf\u30fc\u30b2\u30c3\u30c8", "\u65b9\u5411 " + UnitPos[eIndex].Vector);
                }
            }
            initMoveCheck();
    }
    
    // Chooses the destination hex of the enemy unit at eIndex
    public Point[] EnemyThink(PUnit[] UnitPos,int eIndex){

        int[] rank= new int[Global.PresentUnit];
        int gaeru;

        PlayerTargetCheck(UnitPos,eIndex);
        // 32767 means no destination was found. It is checked again before the result is filled.
        gaeru=32767;
        Xandy[] ecango = new Xandy[500];
        for(int i = 0; i < 500; i++){
            ecango[i] = new Xandy();
            ecango[i].x = -1;
            ecango[i].y = -1;
            ecango[i].rank = 0;
        }

        // Mark reachable hexes in the current facing and its neighbouring directions
        int Vec = UnitPos[eIndex].Vector;
        for(int i = 1; i <= 6; i++){
            if(Vec == i + 1 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }
            if(Vec + 1 > 6 && i == 1 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }
            if(Vec == i - 1 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }

            if(Vec - 1 < 1 && i == 6 ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }


            if(Vec == i ){
                String str = String.valueOf(i);
                MoveArchStep(UnitPos[eIndex].x, UnitPos[eIndex].y, 5, 0, i, str,true,0);
            }

        }
        int x0=0,y0=0;
        // The 3-hex border of the 32x32 board is never chosen as a destination.
        for(int y = 3; y < 29; y++){
            for(int x = 3; x < 29; x++){
                if(MoveIndex[y][x] > 0){
                    int d = CalcKyori(new Point(x,y), new Point(UnitPos[eIndex].x, UnitPos[eIndex].y));
                    // Only hexes within Move/2 of the unit (integer division) are considered.
                    if(d <=  (UnitPos[eIndex].Move / 2)){
                        int d2;
                        d = CalcKyori(new Point(x,y), new Point(UnitPos[eIndex].UnitTargetPos));
                        SearchUnit(UnitPos[eIndex].side, UnitPos[eIndex].UnitTargetPos.x,UnitPos[eIndex].UnitTargetPos.y);
                        // The preferred distance to the target is 1 + AttackRange/4. Example:
                        // AttackRange 8 makes 3 ideal, so d = 5 gives d2 = 2. A smaller d2 is
                        // better.
                        d2 = Math.abs(d - ( 1 + (UnitPos[eIndex].AttackRange / 4)));
                        int k = unit[eIndex].Vector;

                        Point point = new Point(0,0);
                        for (int i=1; i <= 6; i++ ){

                            NextHexCheckSub(unit[eIndex].x,unit[eIndex].y,i,point);
                            if(point.x == unit[eIndex].x && point.y == unit[eIndex].y ){
                                k = i;
                                break;
                            }
                        }
                        // Matching the current facing lowers d2 by 4, which favours that hex.
                        if(unit[eIndex].Vector == k){
                            d2 = d2 - 4;
                        }
                        // Strict comparison keeps the first hex found on ties, scanning y then x.
                        if(gaeru > d2){
                            gaeru = d2;
                            x0 = x;
                            y0 = y;
                        }
                    }
                }
            }
        }
        Point[] pos1 =new Point[20];
        for(int i = 0;i < 20; i++){
            pos1[i] = new Point(-1,-1);
        }
        // Only pos1[0] is ever set, and the other 19 entries stay at (-1,-1).
        if(gaeru != 32767){
            pos1[0].x = x0;
            pos1[0].y = y0;
            initMoveCheck();
        }

        return pos1;
    }
}
