package jp.torvario.battleshiplite;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the game in its host and plays the steps given in -Dsteps (Host.step's list,
 * separated by spaces), printing the screen after each step, where the map has scrolled, the hexes
 * marked as a ship's Move or Fire reach, the battle movie's clip, the dialogs that opened and,
 * once a scenario is loaded, every ship. With no steps it plays until the title shows. Kept out
 * of the plain test run.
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
			Host next = host.step(step);
			System.out.println(step + " -> screen " + Host.state());
			StringBuilder line = new StringBuilder(
					String.format(Locale.ROOT, "  map %.2f,%.2f marked", Global.mapX, Global.mapY));
			int[][] moveIndex = ReflectionHelpers.getField(next.renderer, "MoveIndex");
			for (int y = 0; y < moveIndex.length; y++) {
				for (int x = 0; x < moveIndex[y].length; x++) {
					if (moveIndex[y][x] > 0) {
						line.append(" " + x + "," + y);
					}
				}
			}
			if (next.activity.videoView.getVisibility() == View.VISIBLE) {
				Uri uri = Uri.parse(shadowOf(next.activity.videoView).getVideoURIString());
				int clip = Integer.parseInt(uri.getLastPathSegment());
				line.append(" movie " + next.activity.getResources().getResourceEntryName(clip));
			}
			System.out.println(line);
			for (String d : host.dialogs.subList(seen, host.dialogs.size())) {
				System.out.println("  dialog: " + d);
			}
			host = next;
			for (int i = 0; i < Global.PresentUnit; i++) {
				PUnit u = host.renderer.unit[i];
				System.out.println("  ship " + i + " " + u.name + " side " + u.side + " hex " + u.x + "," + u.y
						+ " facing " + u.Vector + " moves " + u.MoveCount + " damage " + u.Damage
						+ (u.life ? "" : " sunk"));
			}
		}
		host.close();
	}
}
