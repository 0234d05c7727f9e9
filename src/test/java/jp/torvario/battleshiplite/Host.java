package jp.torvario.battleshiplite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.StubGL;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a phone, for the start (Play) and the tests: it launches MainActivity under
 * Robolectric, plays GLSurfaceView's thread on the GL stand-in at 1080x1920 with real time
 * passing, and the player's hands on the touchscreen, the dialogs and the Back key.
 */
class Host {
	static final int W = 1080, H = 1920;
	/** The length of every sound and clip, as the host's media provider gives it. */
	static final int CLIP_MS = 1000;

	/** Global's statics as the class left them, put back before each launch. */
	private static Map<Field, Object> initialGlobals;

	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final MyGLSurfaceView view;
	final MyRenderer renderer;
	final GL10 gl = StubGL.create();
	/** Title and message of each dialog that opened, in order. */
	final List<String> dialogs = new ArrayList<>();
	private AlertDialog seen;
	/** The clip the video view shows, and when it began to show. */
	private String clip;
	private long clipStart;
	/** Left by pause: the activity is stopped, its window's surface gone, and no frame is drawn. */
	private boolean stopped;

	Host() {
		this(null);
	}

	Host(Bundle saved) {
		resetGlobals();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			// Robolectric's own end of a looping track starts it again and then schedules its next
			// event a second time, doubling the music's events at each loop; this end drops the
			// spare event (doStop clears the player's events) before starting again.
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0);
			info.events.clear();
			info.scheduleEventAtOffset(CLIP_MS, (mp, smp) -> {
				smp.doStop();
				if (mp.isLooping()) {
					smp.setCurrentPosition(0);
					smp.doStart();
				} else {
					smp.invokeCompletionListener();
				}
			});
			return info;
		});
		controller = Robolectric.buildActivity(MainActivity.class);
		if (saved == null) {
			controller.setup();
		} else {
			controller.setup(saved);
		}
		activity = controller.get();
		view = (MyGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		renderer = ReflectionHelpers.getField(activity, "mRenderer");
		surfaceChanged();
	}

	/** On a phone the SurfaceView and GLSurfaceView's thread make these calls. */
	private void surfaceChanged() {
		view.surfaceChanged(view.getHolder(), 0, W, H);
		renderer.onSurfaceChanged(gl, W, H);
	}

	/**
	 * The host saves the activity into saved, as for a configuration change, and launches it again
	 * with it.
	 */
	Host recreate(Bundle saved) {
		controller.saveInstanceState(saved);
		close();
		return new Host(saved);
	}

	private static void resetGlobals() {
		try {
			if (initialGlobals == null) {
				initialGlobals = new HashMap<>();
				for (Field f : Global.class.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
						initialGlobals.put(f, f.get(null));
					}
				}
			}
			for (Map.Entry<Field, Object> e : initialGlobals.entrySet()) {
				e.getKey().set(null, e.getValue());
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/** Stops the game thread's ticks, so that it leaves the next launch's counters alone. */
	void close() {
		(stopped ? controller : controller.pause().stop()).destroy();
	}

	static int state() {
		return MyGameThread.gGameState;
	}

	/**
	 * One frame, as GLSurfaceView's thread draws it (none while the activity is stopped), then the
	 * UI thread's queue. A clip that has shown for its length completes, as a phone's player
	 * completes it; a stopped activity's clip opens again from its start on the new surface.
	 */
	void frame() {
		if (!stopped) {
			renderer.onDrawFrame(gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
		ShadowVideoView video = shadowOf(activity.videoView);
		long now = System.currentTimeMillis();
		if (activity.videoView.getVisibility() != View.VISIBLE || stopped) {
			clip = null;
		} else if (!video.getVideoURIString().equals(clip)) {
			clip = video.getVideoURIString();
			clipStart = now;
		} else if (now - clipStart >= CLIP_MS) {
			clip = null;
			video.getOnCompletionListener().onCompletion(null);
		}
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d != seen && d.isShowing()) {
			seen = d;
			dialogs.add(shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage());
		}
	}

	void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			frame();
			sleep(15);
		} while (System.currentTimeMillis() < end);
	}

	/** Draws frames until the condition holds; fails after 30 seconds. */
	void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out at screen " + state());
			}
			frame();
			sleep(15);
		}
	}

	/** Draws frames until no fade, timer or phase change is running. */
	void settle() {
		run(100);
		until(() -> MyGameThread.interval == 0 && MyGameThread.interval_time == 0 && !Global.FadeFlg
				&& !Global.TimeFlg && state() != 20);
		run(50);
	}

	private void touch(View target, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		target.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger down and up again, a few frames apart. */
	void press(float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		run(60);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	void tap(float x, float y) {
		press(x, y);
		settle();
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(20);
		}
		touch(view, MotionEvent.ACTION_UP, x2, y2);
		settle();
	}

	/** The pixel at the centre of hex (x, y), from mapDisplay's drawing. */
	static float[] hexPixel(int x, int y) {
		float gx = Global.mapX + 0.5f * x - 0.6f;
		float gy = Global.mapY - 0.09f - 0.63f * (y - 2) - (x % 2 == 0 ? 0.3125f : 0);
		return new float[] { (gx + 1) / 2 * W, (1.5f - gy) / 3 * H };
	}

	/**
	 * Taps the centre of hex (x, y). Where the hex lies off the screen or under a control, the
	 * map is first scrolled to bring it into the open part of the screen.
	 */
	void tapHex(int x, int y) {
		float[] p = hexPixel(x, y);
		if (p[0] < 100 || p[0] > 880 || p[1] < 100 || p[1] > 1040) {
			Global.mapX += (540 - p[0]) / (W / 2f);
			Global.mapY += (p[1] - 600) / (H / 3f);
			p = hexPixel(x, y);
		}
		tap(p[0], p[1]);
	}

	void row(int n) {
		renderer.listView.performItemClick(null, n, n);
		settle();
	}

	AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The showing dialog's button (BUTTON_POSITIVE or BUTTON_NEGATIVE), if it offers that one. */
	Button button(int which) {
		AlertDialog d = dialog();
		return d != null && d.getButton(which).getVisibility() == View.VISIBLE ? d.getButton(which) : null;
	}

	/** Presses the showing dialog's button (BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	void answer(int which) {
		button(which).performClick();
		settle();
	}

	void ok() {
		answer(AlertDialog.BUTTON_POSITIVE);
	}

	void cancel() {
		answer(AlertDialog.BUTTON_NEGATIVE);
	}

	/** The rules page's もどる control, which calls the page's Android.backWindow(). */
	void page() {
		((MainActivity.JSInterface) shadowOf(activity.webView).getJavascriptInterface("Android")).backWindow();
		run(50);
	}

	/** A tap on the battle movie. */
	void videoTap() {
		touch(activity.videoView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(activity.videoView, MotionEvent.ACTION_UP, 10, 10);
		run(50);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(100);
	}

	/** Closes a battle movie and a result dialog, as a player does before going on. */
	boolean acknowledge() {
		if (Global.Movie) {
			videoTap();
			return true;
		}
		if (dialog() != null && button(AlertDialog.BUTTON_NEGATIVE) == null) {
			ok();
			return true;
		}
		return false;
	}

	/** A player phase (22 to 25) whose controls are live: the phase change has handed over. */
	static boolean playerPhase(int screen) {
		return state() == screen && Global.TurnPlayer == Global.PlayerSide && Global.NextScreen == -1
				&& MyGameThread.interval == 0;
	}

	/** Plays on, closing the computer's results, until the player's phase on that screen. */
	void untilPlayerPhase(int screen) {
		until(() -> {
			acknowledge();
			return playerPhase(screen);
		});
		settle();
	}

	/**
	 * From the title to the first move phase of scenario n, with the computer moving first: the
	 * initiative question is answered with Cancel, the notice with OK.
	 */
	void startBattle(int n) {
		toTurnStart(n);
		initiative();
	}

	/** From the launch to the title, its fade done. */
	void toTitle() {
		until(() -> state() == 1);
		settle();
	}

	/** From the launch through scenario n's briefing to turn start, its dialog showing. */
	void toTurnStart(int n) {
		toTitle();
		tap(270, 1680);
		row(n);
		tap(540, 1680);
	}

	/** Answers turn start's dialog so that the computer moves first, and waits for its phase. */
	void initiative() {
		until(() -> dialog() != null);
		if (button(AlertDialog.BUTTON_NEGATIVE) != null) {
			cancel();
		} else {
			ok();
		}
		until(() -> state() == 22);
	}

	/** From the computer's first move phase to the player's fire phase, the player not moving. */
	void toPlayerFire() {
		untilPlayerPhase(23);
		tap(270, 1560);
		untilPlayerPhase(25);
	}

	/**
	 * Plays one step of the start's list: tap:X,Y hex:X,Y drag:X1,Y1,X2,Y2 row:N ok cancel video
	 * page back pause resume recreate wait:MS. Returns the host that plays on, a new one after
	 * recreate.
	 */
	Host step(String s) {
		String[] p = s.split(":", 2);
		float[] n = new float[4];
		String[] args = p.length > 1 ? p[1].split(",") : new String[0];
		for (int i = 0; i < args.length; i++) {
			n[i] = Float.parseFloat(args[i]);
		}
		switch (p[0]) {
		case "tap":
			tap(n[0], n[1]);
			break;
		case "hex":
			tapHex((int) n[0], (int) n[1]);
			break;
		case "drag":
			drag(n[0], n[1], n[2], n[3]);
			break;
		case "row":
			row((int) n[0]);
			break;
		case "ok":
		case "cancel":
			int which = p[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
			if (button(which) == null) {
				System.out.println(s + ": no " + p[0] + " button is showing");
			} else {
				answer(which);
			}
			break;
		case "video":
			videoTap();
			break;
		case "page":
			if (activity.webView.getVisibility() != View.VISIBLE) {
				System.out.println(s + ": the rules page is not showing");
			} else {
				page();
			}
			break;
		case "back":
			back();
			break;
		case "pause":
			controller.pause().stop();
			stopped = true;
			break;
		case "resume":
			controller.restart().resume();
			stopped = false;
			surfaceChanged();
			break;
		case "recreate":
			return recreate(new Bundle());
		case "wait":
			run((long) n[0]);
			break;
		default:
			throw new IllegalArgumentException("unknown step " + s);
		}
		return this;
	}

	/** Real time passes for the game thread, and the same time on the UI thread's clock. */
	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
