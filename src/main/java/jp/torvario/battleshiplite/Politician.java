/*
 * Holds a name, a success flag, and offense and defense values each paired with a delta; the
 * package-private constructor copies all six arguments as given.
 */
package jp.torvario.battleshiplite;

///////////////////////////////////////////////////////////////////////
//  Politician （政治家）クラス
//
public class Politician {
	public String name;
	public boolean success;
	public int offense;
	public int off_delta;
	public int defense;
	public int def_delta;

	Politician(String aName, boolean aSuccess, int aOffense, int aOff_delta,
			int aDefense, int aDef_delta) {
		name = aName;
		success = aSuccess;
		offense = aOffense;
		off_delta = aOff_delta;
		defense = aDefense;
		def_delta = aDef_delta;
	}
}
