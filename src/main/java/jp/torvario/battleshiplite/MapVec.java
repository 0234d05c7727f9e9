/*
 * Holds two six-entry integer arrays, zeroed on construction, and a flag.
 */
package jp.torvario.battleshiplite;

public class MapVec {

	int[] Vector = new int[6];
	int[] GVector = new int[6];
	boolean Flag;
	
	MapVec()
	{
		for( int i=0; i<6; i++ )
		{
			Vector[i] = 0;
			GVector[i] = 0;
		}
	}
	
}
