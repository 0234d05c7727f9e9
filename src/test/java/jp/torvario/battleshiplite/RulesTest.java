/*
 * Each test builds a Host on Robolectric and drives it to a screen. It then edits ships directly
 * through renderer.unit and checks the renderer's results, such as damage, sinking, finishCheck
 * and the CSV table. Each test assigns host first, because the After method closes it. ahead
 * places a target with NextHexCheckSub. sureHit builds on ahead: it sets the aim fields, then taps
 * through selection, the target hex, the result dialog and the movie, returning the result text.
 */
package jp.torvario.battleshiplite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game rests on: fire, the result check, the scenario files, touches, the computer's moves. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private Host host;

	@After
	public void close() {
		host.close();
	}

	private PUnit unit(int i) {
		return host.renderer.unit[i];
	}

	/** Puts ship t on the hex ahead of ship i (direction 1), which its broadside reaches at range 0. */
	private void ahead(int i, int t) {
		Point p = new Point();
		// NextHexCheckSub writes the neighbouring hex in direction 1 into p.
		host.renderer.NextHexCheckSub(unit(i).x, unit(i).y, 1, p);
		unit(t).x = p.x;
		unit(t).y = p.y;
	}

	/** Ship i fires at ship t with its aim on it, so the hit chance is 100. */
	private String sureHit(int i, int t) {
		ahead(i, t);
		unit(i).GunState = 2;
		unit(i).GunTarget = t;
		// moveFlg is set true here; the first test checks that firing leaves it false.
		unit(i).moveFlg = true;
		host.tapHex(unit(i).x, unit(i).y);
		host.tap(270, 1320);
		host.tapHex(unit(t).x, unit(t).y);
		host.ok();
		// The newest dialog holds the fire result. The movie tap and the second ok close what
		// follows it.
		String result = host.dialogs.get(host.dialogs.size() - 1);
		host.videoTap();
		host.ok();
		return result;
	}

	@Test
	public void hitsDoAttackTwiceLessArmourOverFourAtLeastOneAndSinkAtOneHundred() {
		host = new Host();
		host.startBattle(0);
		host.toPlayerFire();

		// 大和: Attack 80 against ソユーズ's ManAttack 35 gives (160 - 35) / 4 = 31.
		assertTrue(sureHit(0, 2).startsWith("攻撃 / 大和がソユーズを攻撃！"));
		assertEquals(31, unit(2).Damage);
		assertEquals(2, unit(0).GunState);
		assertFalse(unit(0).moveFlg);

		// With Attack 0, twice the attack less armour is negative, so the damage is raised to the
		// minimum of 1.
		unit(1).Attack = 0;
		sureHit(1, 3);
		assertEquals("a hit does at least 1", 1, unit(3).Damage);

		// From 99 damage, a 31-point hit passes 100. The ship sinks, its state becomes 100 and
		// reserve_num becomes -1.
		unit(2).life = true;
		unit(2).Damage = 99;
		assertTrue(sureHit(0, 2).endsWith("轟沈しました！"));
		assertFalse(unit(2).life);
		assertEquals(100, unit(2).state);
		assertEquals(-1, unit(2).reserve_num);
	}

	@Test
	public void finishCheckGoesOnWhileBothSidesRemainWinsOnlyWithThePlayersShips() {
		host = new Host();
		host.startBattle(0);
		MyRenderer r = host.renderer;
		// In scenario 0, ships 0 and 1 are the player's and ships 2 and 3 are the other side's.
		// The result is -1 while each side keeps a live ship, 2 once the other side's are gone,
		// and 1 once the player's are gone, even with none left.
		assertEquals(-1, r.finishCheck());
		unit(2).life = false;
		assertEquals(-1, r.finishCheck());
		unit(3).life = false;
		assertEquals(2, r.finishCheck());
		unit(2).life = true;
		unit(0).life = false;
		unit(1).life = false;
		assertEquals(1, r.finishCheck());
		unit(2).life = false;
		assertEquals("nobody left counts as a loss", 1, r.finishCheck());
	}

	@Test
	public void readDataSplitsRowsByFieldCountAndMarksAMissingFile() {
		host = new Host();
		MyRenderer r = host.renderer;
		r.readData("unit3.csv", 0);
		// Cells are split by field count: row 5 reaches field 22, and the rows past the file's end
		// read as empty.
		assertEquals("6", MyRenderer.data[5][0]);
		assertEquals("米国", MyRenderer.data[5][4]);
		assertEquals("5", MyRenderer.data[5][22]);
		assertEquals("", MyRenderer.data[6][0]);
		r.readData("unit_g3.csv", 1);
		assertArrayEquals(new String[] { "2", "1", "2", "0", "0", "0", "0", "0.5", "0.125", "" },
				java.util.Arrays.copyOf(MyRenderer.data[1], 10));
		// Reading unit_g3.csv left row 5, field 22 empty where unit3.csv had filled it.
		assertEquals("", MyRenderer.data[5][22]);
		// A missing file writes 読み込み失敗 into the first cell and leaves the rest of that row empty.
		r.readData("none.csv", 0);
		assertEquals("読み込み失敗", MyRenderer.data[0][0]);
		assertEquals("", MyRenderer.data[0][1]);
	}

	@Test
	public void touchesCountInsideTheBoxesAndNotDuringAFade() {
		host = new Host();
		host.toTitle();
		// y 1600 lies just above the button's box, so the screen stays 1 and Button stays -1.
		host.tap(270, 1600);
		assertEquals("just above the button", 1, Host.state());
		assertEquals(-1, MyGameThread.Button);
		host.press(270, 1750);
		host.until(() -> Global.FadeFlg);
		host.press(810, 1680);
		host.settle();
		assertEquals("just inside its lower edge; the rules tap during the fade is dropped", 2, Host.state());
	}

	@Test
	public void aComputerShipWithNowhereToGoStaysAndThePhaseStillEnds() {
		host = new Host();
		host.toTurnStart(0);
		host.until(() -> host.dialog() != null);
		android.app.AlertDialog d = host.dialog();
		boolean asked = d.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE;
		// The first dialog may offer a choice; the test picks the negative button when it shows,
		// and the positive one otherwise.
		d.getButton(asked ? android.app.AlertDialog.BUTTON_NEGATIVE : android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		host.until(() -> Host.state() == 20);
		// Facing the board's edge zone, none of the three hexes ahead can be a destination.
		unit(2).x = 3;
		unit(2).y = 3;
		unit(2).Vector = 1;
		// When the phase ends on screen 23, the ship is still on hex 3,3 with MoveCount 0.
		host.until(() -> Host.state() == 23);
		assertEquals(new Point(3, 3), new Point(unit(2).x, unit(2).y));
		assertEquals(0, unit(2).MoveCount);
	}
}
