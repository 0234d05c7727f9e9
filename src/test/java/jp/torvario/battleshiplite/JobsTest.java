/*
 * Plays the game through Host as a player would: screen-pixel taps, hex taps, list rows, dialog
 * answers, the Back key, pause and recreate. Each test then checks the screen number, Global's
 * fields, the renderer's ships and the "title / message" texts that Host records. Hex helpers step
 * with the renderer's own NextHexCheckSub, so hex positions match the game's. The @After hook
 * closes whichever host is current, which stops its game thread before the next launch.
 */
package jp.torvario.battleshiplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.StubGL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** One test for each thing the player does in the game, each played from the start as a player plays it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Each test sets this. Recreate replaces it, so close always acts on the host in use.
	 */
	private Host host;

	@After
	public void close() {
		// Null only when the Host constructor itself threw.
		if (host != null) {
			host.close();
		}
	}

	/**
	 * In scenarios 0 and 1 the tests treat ships 0 and 1 as the player's and 2 and 3 as the
	 * computer's.
	 */
	private PUnit unit(int i) {
		return host.renderer.unit[i];
	}

	/**
	 * With no dialog recorded, get(-1) throws.
	 */
	private String lastDialog() {
		return host.dialogs.get(host.dialogs.size() - 1);
	}

	/** The hex one step from (x, y) in direction d, as the game counts it. */
	private Point next(int x, int y, int d) {
		Point p = new Point();
		// The renderer writes the neighbour into p.
		host.renderer.NextHexCheckSub(x, y, d, p);
		return p;
	}

	/** Puts the computer's ship e beside the player's ship p, on its broadside. */
	private void alongside(int e, int p) {
		// The broadside direction: for Vector 2 it is 2 % 6 + 1 = 3, and for Vector 6 it is 1. The
		// ship lands next to p whatever their start hexes.
		Point at = next(unit(p).x, unit(p).y, unit(p).Vector % 6 + 1);
		// Only the position changes; e keeps its heading.
		unit(e).x = at.x;
		unit(e).y = at.y;
	}

	/** The player's ship i fires at the computer's ship t and the shot is confirmed. */
	private void fire(int i, int t) {
		host.tapHex(unit(i).x, unit(i).y);
		host.tap(270, 1320);
		// The test stops here if the ship has no shot left.
		assertEquals(2, Global.FleetState);
		host.tapHex(unit(t).x, unit(t).y);
		// endsWith, because each record starts with the dialog's title.
		assertTrue(lastDialog(), lastDialog().endsWith(unit(i).name + "で" + unit(t).name + "を砲撃しますか？"));
		host.ok();
	}

	/**
	 * The first frame is still the logo, screen 0.
	 */
	@Test
	public void startShowsTheLogoThenTheTitle() {
		host = new Host();
		host.frame();
		assertEquals(0, Host.state());
		host.toTitle();
		assertEquals(1, Host.state());
	}

	@Test
	public void titleLeftButtonShowsTheScenarioList() {
		host = new Host();
		host.toTitle();
		host.tap(270, 1680);
		assertEquals(2, Host.state());
		ListView list = host.renderer.listView;
		assertEquals(View.VISIBLE, list.getVisibility());
		// Three scenarios, so row 2 is the last.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("シナリオ3 石狩湾海戦1945", list.getAdapter().getItem(2));
	}

	@Test
	public void rulesPageOpensFromTheTitleAndABattlePhaseAndGoesBack() throws Exception {
		host = new Host();
		host.toTitle();
		host.tap(810, 1680);
		assertEquals(44, Host.state());
		assertEquals(View.VISIBLE, host.activity.webView.getVisibility());
		assertEquals("file:///android_asset/rule.html", shadowOf(host.activity.webView).getLastLoadedUrl());
		// Host.page calls backWindow directly, so this confirms the page's own control makes that
		// same call.
		try (InputStream in = host.activity.getAssets().open("rule.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Android.backWindow()"));
		}
		host.page();
		assertEquals(View.GONE, host.activity.webView.getVisibility());
		assertEquals(1, Host.state());

		// Opened from the player's move phase, the page returns to screen 23, not to the title.
		host.startBattle(0);
		host.untilPlayerPhase(23);
		host.tap(810, 1560);
		assertEquals(44, Host.state());
		assertEquals(View.VISIBLE, host.activity.webView.getVisibility());
		host.page();
		assertEquals(View.GONE, host.activity.webView.getVisibility());
		assertEquals(23, Host.state());
	}

	@Test
	public void tappingARowChoosesThatScenarioAndShowsItsBriefing() {
		host = new Host();
		host.toTitle();
		host.tap(270, 1680);
		host.row(1);
		// The row index becomes the scenario number.
		assertEquals(1, Global.Scinario);
		assertEquals(View.GONE, host.renderer.listView.getVisibility());
		assertEquals(3, Host.state());
	}

	@Test
	public void briefingOkLoadsTheShipsStartsTheMusicAndReachesTurnStart() {
		host = new Host();
		host.toTurnStart(2);
		assertEquals(21, Host.state());
		// Scenario 2 puts six ships on the map, three on each side; side is 0 or 1.
		assertEquals(6, Global.PresentUnit);
		int[] sides = new int[2];
		for (int i = 0; i < Global.PresentUnit; i++) {
			sides[unit(i).side]++;
		}
		assertEquals(3, sides[0]);
		assertEquals(3, sides[1]);
		assertEquals("大和", unit(0).name);
		// The first manager plays the music.
		BgmManager bgm = ((BgmManager[]) ReflectionHelpers.getField(host.renderer, "manager"))[0];
		assertEquals(R.raw.rinkai, (int) ReflectionHelpers.getField(bgm, "currentPlayBgm"));
		assertTrue(((android.media.MediaPlayer) ReflectionHelpers.getField(bgm, "player")).isPlaying());
		// Ten loops of the music later, the UI thread's queue is still small.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// Each loop lasts CLIP_MS, so ten seconds is ten loops. If each loop doubled its events,
		// the queue would have grown far past 10.
		assertTrue(((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize() < 10);
	}

	@Test
	public void turnStartDrawsTheWindAndDecidesWhoGoesFirst() {
		host = new Host();
		host.toTurnStart(0);
		assertTrue(Global.Wind >= 1 && Global.Wind <= 6);
		AlertDialog d = host.dialog();
		// A visible Cancel means the player won the draw and is asked; otherwise the dialog only
		// says the player goes second.
		boolean asked = d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE;
		assertEquals(asked ? "先手プレイヤー決定 / 先手になりますか？" : "後手プレイヤー決定 / あなたは後手になります！", lastDialog());
		host.ok();
		host.until(() -> Host.state() == 22);
		// OK to the question means yes, so the player moves first.
		assertEquals(asked ? Global.PlayerSide : Global.EnemySide, Global.TurnPlayer);
	}

	@Test
	public void playerMovesAShipHexByHexAndEndsThePhase() {
		host = new Host();
		host.startBattle(0);
		host.untilPlayerPhase(23);
		PUnit ship = unit(0);
		// Scenario 0's first ship starts with three moves.
		assertEquals(3, ship.MoveCount);
		int x = ship.x, y = ship.y;
		// Indexed [y][x], with a positive value where the ship can go.
		int[][] reach = ReflectionHelpers.getField(host.renderer, "MoveIndex");

		host.tapHex(x, y);
		assertEquals(1, Global.FleetState);
		host.tap(270, 1320);
		Point ahead = next(x, y, ship.Vector);
		assertTrue(reach[ahead.y][ahead.x] > 0);
		host.tapHex(ahead.x, ahead.y);
		assertEquals("移動確認 / ここに移動しますか？", lastDialog());
		// Cancel leaves the ship where it was and deselects it.
		host.cancel();
		assertEquals(x, ship.x);
		assertEquals(y, ship.y);
		assertEquals(0, Global.FleetState);

		// Each step moves one hex ahead and then turns to the listed direction, so MoveCount goes
		// 2, 1, 0.
		int[] facings = { 1, 6, 5 };
		for (int step = 0; step < 3; step++) {
			// A ship with moves left stays selected after its turn, so only the first step selects
			// it.
			if (step == 0) {
				host.tapHex(x, y);
				host.tap(270, 1320);
			}
			ahead = next(ship.x, ship.y, ship.Vector);
			host.tapHex(ahead.x, ahead.y);
			host.ok();
			assertEquals(ahead, new Point(ship.x, ship.y));
			assertEquals(4, Global.FleetState);
			Point face = next(ship.x, ship.y, facings[step]);
			assertTrue(reach[face.y][face.x] > 0);
			host.tapHex(face.x, face.y);
			assertEquals("方向確認 / この方向で良いですか？", lastDialog());
			host.ok();
			assertEquals(facings[step], ship.Vector);
			assertEquals(2 - step, ship.MoveCount);
		}
		assertFalse(ship.moveFlg);
		assertEquals(0, Global.FleetState);
		assertEquals(-1, Global.gCurrentFleet);

		// The control at (270, 1560) ends the phase. The next phase, 24, is the first fire phase,
		// here the computer's.
		host.press(270, 1560);
		host.until(() -> Host.state() == 24);
	}

	@Test
	public void computerMovesItsShipsThenHandsThePhaseOver() {
		host = new Host();
		host.startBattle(0);
		// Cancelling the initiative question made the computer first.
		assertEquals(Global.EnemySide, Global.TurnPlayer);
		Point[] before = { new Point(unit(2).x, unit(2).y), new Point(unit(3).x, unit(3).y) };
		host.until(() -> Host.state() == 23);
		assertNotEquals(before[0], new Point(unit(2).x, unit(2).y));
		assertNotEquals(before[1], new Point(unit(3).x, unit(3).y));
		assertTrue(unit(2).MoveCount < 3 && unit(3).MoveCount < 3);
		// The player's ship 0 has not moved from its start hex.
		assertEquals(new Point(5, 9), new Point(unit(0).x, unit(0).y));
		assertEquals(Global.PlayerSide, Global.TurnPlayer);
	}

	@Test
	public void draggingAndTheArrowControlsMoveTheMap() {
		host = new Host();
		host.startBattle(0);
		host.untilPlayerPhase(23);
		float x = Global.mapX, y = Global.mapY;
		// A drag of (108, 60) pixels should raise mapX by 108 / 540 = 0.2 and mapY by about 0.1,
		// each checked to within 0.01.
		host.drag(540, 700, 648, 640);
		assertEquals(x + 108f / 540, Global.mapX, 0.01);
		assertEquals(y + 60f / 600, Global.mapY, 0.01);

		// The left and right controls change mapX by 0.5 and -0.5; the two controls at the right
		// edge change mapY by -0.5 and 0.5.
		float[][] arrows = { { 216, 1230 }, { 810, 1230 }, { 999, 540 }, { 999, 1260 } };
		float[][] moves = { { 0.5f, 0 }, { -0.5f, 0 }, { 0, -0.5f }, { 0, 0.5f } };
		for (int i = 0; i < 4; i++) {
			x = Global.mapX;
			y = Global.mapY;
			host.tap(arrows[i][0], arrows[i][1]);
			assertEquals("arrow " + i, x + moves[i][0], Global.mapX, 0.001);
			assertEquals("arrow " + i, y + moves[i][1], Global.mapY, 0.001);
		}
	}

	@Test
	public void playerFiresOncePerPhaseAndCancelDropsTheTarget() {
		host = new Host();
		host.startBattle(0);
		host.toPlayerFire();
		// The target sits next to the ship, so it is in reach wherever the ship started.
		alongside(2, 0);
		host.tapHex(unit(0).x, unit(0).y);
		host.tap(270, 1320);
		host.tapHex(unit(2).x, unit(2).y);
		// Cancelling the shot drops both the target and the selection, and does no damage.
		host.cancel();
		assertEquals(0, Global.FleetState);
		assertEquals(-1, Global.gCurrentFleet);
		assertEquals(0, unit(2).Damage);

		fire(0, 2);
		assertTrue(Global.Movie);
		String result = lastDialog();
		// A shot may hit or miss, so both results are checked.
		if (unit(2).Damage > 0) {
			assertTrue(result, result.startsWith("攻撃 / 大和がソユーズを攻撃！"));
			assertEquals(2, unit(0).GunState);
		} else {
			assertEquals("攻撃失敗 / 大和のソユーズに対する攻撃は「はずれ」ました！", result);
			assertEquals("a miss on a new target keeps no aim", 0, unit(0).GunState);
		}
		// First the movie is closed, then the result dialog.
		host.videoTap();
		host.ok();
		assertFalse(unit(0).moveFlg);
		host.tapHex(unit(0).x, unit(0).y);
		host.tap(270, 1320);
		assertEquals("a ship that fired can't aim again", 1, Global.FleetState);
	}

	@Test
	public void computerShipsWithATargetFireOneAtATime() {
		host = new Host();
		host.startBattle(0);
		host.untilPlayerPhase(23);
		// Screen 20 is the phase change. Ships placed during it are in place before the computer's
		// fire phase begins.
		host.press(270, 1560);
		host.until(() -> Host.state() == 20);
		for (int e = 2; e < 4; e++) {
			// Each computer ship faces 2, so its broadside is 3, the side where the player's ship
			// is placed.
			unit(e).Vector = 2;
			Point at = next(unit(e).x, unit(e).y, 3);
			unit(e - 2).x = at.x;
			unit(e - 2).y = at.y;
		}
		host.until(() -> host.dialog() != null);
		assertTrue(Global.Movie);
		assertEquals(24, Host.state());
		int shots = host.dialogs.size();
		host.untilPlayerPhase(25);
		// The first result was recorded when its dialog appeared, so the list starts one entry
		// before shots. The two entries name different ships, one per computer ship.
		List<String> results = host.dialogs.subList(shots - 1, host.dialogs.size());
		assertEquals(results.toString(), 2, results.size());
		assertTrue(results.get(0).contains("ソユーズ"));
		assertTrue(results.get(1).contains("ロシア"));
	}

	@Test
	public void battleMoviePlaysTheAttackThenTheResultClipAndATapStopsIt() {
		host = new Host();
		host.startBattle(0);
		host.toPlayerFire();
		alongside(2, 0);
		fire(0, 2);
		ShadowVideoView video = shadowOf(host.activity.videoView);
		// Clips are addressed by package and raw resource id.
		String base = "android.resource://jp.torvario.battleshiplite/";
		assertEquals(View.VISIBLE, host.activity.videoView.getVisibility());
		assertEquals(base + R.raw.yamato_gun, video.getVideoURIString());
		// When the attack clip ends, the clip for a hit or a miss follows.
		video.getOnCompletionListener().onCompletion(null);
		int result = unit(2).Damage > 0 ? R.raw.nelson_d : R.raw.nelson_gun;
		assertEquals(base + result, video.getVideoURIString());
		// A tap stops the movie before its clip ends.
		host.videoTap();
		assertEquals(View.GONE, host.activity.videoView.getVisibility());
		assertFalse(Global.Movie);
	}

	@Test
	public void endOfTurnStartsANewTurnWhileBothSidesRemainAndWinsWhenOnlyThePlayersDo() {
		host = new Host();
		host.startBattle(0);
		host.toPlayerFire();
		// With both fire phases done, the turn ends and screen 21 asks for the initiative again.
		host.tap(270, 1560);
		host.until(() -> Host.state() == 21);
		host.until(() -> host.dialog() != null);
		host.initiative();
		host.toPlayerFire();
		// With every computer ship out, the end of turn leads to the win screen, 41.
		unit(2).life = false;
		unit(3).life = false;
		host.tap(270, 1560);
		host.until(() -> Host.state() == 41);
	}

	@Test
	public void lossEndingShowsItsTextStopsTheMusicAndOkReturnsToTheTitle() {
		host = new Host();
		host.startBattle(1);
		host.toPlayerFire();
		// With every player ship out, scenario 1 ends on the loss screen, 42.
		unit(0).life = false;
		unit(1).life = false;
		host.tap(270, 1560);
		host.until(() -> Host.state() == 42);
		host.settle();
		assertTrue(((String) ReflectionHelpers.getField(host.renderer, "ScinarioString")).startsWith("大和は武蔵の攻撃により轟沈する。"));
		BgmManager bgm = ((BgmManager[]) ReflectionHelpers.getField(host.renderer, "manager"))[0];
		// The music player is gone, not just paused.
		assertNull(ReflectionHelpers.getField(bgm, "player"));
		host.tap(540, 1680);
		assertEquals(1, Host.state());
	}

	@Test
	public void backKeyAsksAndYesFinishes() {
		host = new Host();
		host.until(() -> Host.state() == 1);
		host.back();
		assertEquals("海戦ゲーム / ゲームを終了しますか？", lastDialog());
		// Cancel closes the dialog and play goes on.
		host.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.run(50);
		assertNull(host.dialog());
		assertFalse(host.activity.isFinishing());
		host.back();
		host.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(50);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void pauseStopsTheClockAndDropsTexturesResumeGoesOn() {
		// Written from whichever thread deletes textures and read from the test thread, hence
		// copy-on-write lists.
		List<Integer> deleted = new CopyOnWriteArrayList<>();
		List<Thread> deleters = new CopyOnWriteArrayList<>();
		GL10 stub = StubGL.create();
		// Forwards every call to the stub, and records each deleted texture id together with the
		// calling thread.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), stub.getClass().getInterfaces(),
				(proxy, method, args) -> {
					if (method.getName().equals("glDeleteTextures")) {
						deleted.add(((int[]) args[1])[0]);
						deleters.add(Thread.currentThread());
					}
					return method.invoke(stub, args);
				});
		host = new Host();
		// Handing the renderer the proxy sends its texture calls, the logo's included, through the
		// recorder.
		host.renderer.onSurfaceChanged(gl, Host.W, Host.H);
		int logo = ReflectionHelpers.getField(host.renderer, "mLogoTexture");
		host.frame();
		// Only deletes that follow the pause count.
		deleters.clear();
		host.step("pause");
		// The delete can take some frames to arrive, so the test waits for it.
		host.until(() -> deleted.contains(logo));
		assertFalse("deleted on the GL thread, not the UI thread", deleters.contains(Looper.getMainLooper().getThread()));
		float interval = MyGameThread.interval;
		host.run(1000);
		// Without the pause, the logo would have faded through to the title within the second.
		assertEquals("no ticks while paused", 0, Host.state());
		assertEquals(interval, MyGameThread.interval, 0);
		host.step("resume");
		host.until(() -> Host.state() == 1);
		// The new surface after resume loads the logo again, under a new texture id.
		host.renderer.onSurfaceChanged(gl, Host.W, Host.H);
		assertNotEquals(logo, (int) ReflectionHelpers.getField(host.renderer, "mLogoTexture"));
	}

	@Test
	public void bannerSitsAtTheBottomAndAFailedAdIsAskedAgainOnlyWhenReady() {
		host = new Host();
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		AdView banner = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				banner = (AdView) content.getChildAt(i);
			}
		}
		assertNotNull(banner);
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		int[] loads = { 0 };
		boolean[] ready = { false };
		Ad ad = new Ad() {
			public boolean isReady() {
				return ready[0];
			}

			public void loadAd(AdRequest request) {
				loads[0]++;
			}
		};
		// While the ad is not ready, a failure asks for no new load.
		host.activity.onFailedToReceiveAd(ad, AdRequest.ErrorCode.NO_FILL);
		assertEquals(0, loads[0]);
		ready[0] = true;
		host.activity.onFailedToReceiveAd(ad, AdRequest.ErrorCode.NO_FILL);
		assertEquals(1, loads[0]);
	}

	@Test
	public void restoreMovesTheStartTimeByThePauseAndSetsTheScore() {
		host = new Host();
		// The score survives the recreate. The start time is moved back by the time from start to
		// save: start 1000 with pause 1600 gives 1000 - 600 = 400.
		host.renderer.setScore(77);
		long start = host.renderer.getStartTime();
		Bundle saved = new Bundle();
		long before = System.currentTimeMillis();
		host = host.recreate(saved);
		// The key under which the saved bundle records the save time.
		long pause = saved.getLong("pauseTime");
		assertTrue(pause >= before);
		assertEquals(start - (pause - start), host.renderer.getStartTime());
		assertEquals(77, host.renderer.getScore());
	}
}
