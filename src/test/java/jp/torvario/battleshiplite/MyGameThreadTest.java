/*
 * Each test runs a fresh MyGameThread, started before it and paused after it. The test sets the
 * static game state, calls setTime or setTimeWatch, and polls the shared statics (interval,
 * interval_plus, interval_time, gGameState and the Global flags) until the expected step shows.
 * Reads that must agree with each other are taken inside synchronized(clock), the clock's own
 * lock.
 */
package jp.torvario.battleshiplite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game clock's fades and timers, which every screen change goes through. */
public class MyGameThreadTest {
	private MyGameThread clock;

	@Before
	public void start() {
		clock = new MyGameThread();
		clock.start();
	}

	@After
	public void stop() {
		clock.pauseGameThread();
	}

	private static void waitFor(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			// The deadline turns a condition that never comes true into a failed test instead of a
			// hang.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}

	@Test
	public void setTimeDarkensChangesTheScreenAndBrightensToZero() throws InterruptedException {
		MyGameThread.gGameState = 2;
		long begin = System.currentTimeMillis();
		// The call must set FadeFlg at once. The interval then climbs to near 10, gGameState
		// switches to 3 with the old screen 2 kept in gGameStateBackUp, and the fade falls back to
		// 0.
		clock.setTime(10, 20, 4000, 10000, true, 3);
		assertTrue(Global.FadeFlg);
		float[] atSwitch = { 0 };
		waitFor(5000, () -> {
			synchronized (clock) {
				// atSwitch is overwritten on every poll, so it ends holding the interval read on
				// the poll that first saw screen 3.
				atSwitch[0] = MyGameThread.interval;
				return MyGameThread.gGameState == 3;
			}
		});
		assertTrue("darkened to 10 before the switch, saw " + atSwitch[0], atSwitch[0] >= 8);
		assertEquals(2, MyGameThread.gGameStateBackUp);
		assertTrue(Global.FadeFlg);
		waitFor(5000, () -> !Global.FadeFlg);
		long took = System.currentTimeMillis() - begin;
		assertEquals(0, MyGameThread.interval, 0);
		assertEquals(0, MyGameThread.interval_plus, 0);
		// The lower bound holds the fade's pace; the wide upper bound allows for slow machines.
		assertTrue("about 1.4 s, took " + took, took >= 1350 && took < 6000);
	}

	@Test
	public void repeatedCallsKeepThePace() throws InterruptedException {
		MyGameThread.gGameState = 25;
		long begin = System.currentTimeMillis();
		while (MyGameThread.gGameState == 25) {
			assertTrue("stalled", System.currentTimeMillis() - begin < 3000);
			// Calling setTime again every 5 ms while a fade runs must not hold it back: screen 41
			// is still expected within 3 s.
			clock.setTime(10, 20, 3000, 3000, true, 41);
			Thread.sleep(5);
		}
		assertEquals(41, MyGameThread.gGameState);
	}

	@Test
	public void setTimeWatchRunsTheTimerWithoutChangingTheScreen() throws InterruptedException {
		MyGameThread.gGameState = 21;
		// The watch timer runs interval_time up to 10 and back to 0, and TimeFlg stays set
		// meanwhile. The screen and the fade interval are left alone.
		clock.setTimeWatch(10, 20, 4000, 10000, true);
		assertTrue("TimeFlg is set in the call", Global.TimeFlg);
		float[] top = { 0 };
		waitFor(5000, () -> {
			synchronized (clock) {
				top[0] = Math.max(top[0], MyGameThread.interval_time);
				return !Global.TimeFlg;
			}
		});
		assertEquals(10, top[0], 0);
		assertEquals(0, MyGameThread.interval_time, 0);
		assertEquals(21, MyGameThread.gGameState);
		assertEquals(0, MyGameThread.interval, 0);

		// With false as the last argument, TimeFlg stays clear, yet interval_time still rises
		// above 0 and falls back.
		clock.setTimeWatch(1, 2, 400, 3000, false);
		assertFalse(Global.TimeFlg);
		waitFor(2000, () -> MyGameThread.interval_time > 0);
		waitFor(2000, () -> MyGameThread.interval_time == 0);
	}

	@Test
	public void pausedClockTakesNoSteps() throws InterruptedException {
		// While paused, a requested fade takes no step in 300 ms; after resuming it finishes on
		// screen 1.
		clock.pauseGameThread();
		MyGameThread.gGameState = 0;
		clock.setTime(10, 20, 4000, 3000, true, 1);
		Thread.sleep(300);
		assertEquals(0, MyGameThread.interval, 0);
		clock.resumeGameThread();
		waitFor(2000, () -> MyGameThread.gGameState == 1 && !Global.FadeFlg);
	}
}
