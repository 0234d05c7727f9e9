package jp.torvario.battleshiplite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game in its host and plays the steps given in -Dsteps (tap:X,Y row:N ok
 * cancel back wait:MS, separated by spaces), printing the screen after each step and the dialogs
 * that opened. With no steps it plays until the title shows. Kept out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Host host = new Host();
		System.out.println("screen " + Host.state());
		host.toTitle();
		System.out.println("screen " + Host.state());
		String steps = System.getProperty("steps", "").trim();
		for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
			int seen = host.dialogs.size();
			host.step(step);
			System.out.println(step + " -> screen " + Host.state());
			for (String d : host.dialogs.subList(seen, host.dialogs.size())) {
				System.out.println("  dialog: " + d);
			}
		}
		host.close();
	}
}
