package jp.torvario.battleshiplite;

/**
 * The game clock. It holds the screen state, the button held on the touchscreen and the fade and
 * timer counters, and changes the counters under its own lock, the one MyRenderer.renderMain holds
 * for each frame. MainActivity creates it first, starts it last, and pauses and resumes it with
 * the activity.
 */
public class MyGameThread extends Thread {

	public static int gGameState;			// 表示中の画面
	public static int gGameStateBackUp;		// setTime で切り替える前の画面
	public static int Button;				// 押されているボタン（-1: なし）

	/**
	 * The counters are in tenths: interval 10 darkens the screen fully. interval_plus is the step
	 * interval takes each tick (+1 darkening, -1 brightening, 0 still).
	 */
	public static float interval;
	public static float interval_plus;
	public static float interval_time;

	private float interval_time_plus;
	private int fadeTarget, watchTarget;
	private int fadeNext;
	private long fadeUpNs, fadeDownNs, watchUpNs, watchDownNs;
	private long fadeAt, watchAt;
	private boolean paused;

	public MyGameThread() {
		// 変数を初期化
		gGameState = 0;
		gGameStateBackUp = 0;
		Button = -1;
		interval = 0;
		interval_plus = 0;
		interval_time = 0;
		Global.FadeFlg = false;
		Global.TimeFlg = false;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			while (true) {
				synchronized (this) {
					while (paused) {
						wait();
					}
					tick(System.nanoTime());
				}
				Thread.sleep(1);
			}
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Takes every step that is due: the fade climbs to its top, changes the screen and falls back
	 * to 0; the timer climbs and falls the same way.
	 */
	private void tick(long now) {
		while (interval_plus != 0 && now >= fadeAt) {
			interval += interval_plus;
			if (interval_plus > 0 && interval >= fadeTarget) {
				interval = fadeTarget;
				interval_plus = -1;
				gGameStateBackUp = gGameState;
				gGameState = fadeNext;
				fadeAt += fadeDownNs;
			} else if (interval_plus < 0 && interval <= 0) {
				interval = 0;
				interval_plus = 0;
				Global.FadeFlg = false;
			} else {
				fadeAt += interval_plus > 0 ? fadeUpNs : fadeDownNs;
			}
		}
		while (interval_time_plus != 0 && now >= watchAt) {
			interval_time += interval_time_plus;
			if (interval_time_plus > 0 && interval_time >= watchTarget) {
				interval_time = watchTarget;
				interval_time_plus = -1;
				watchAt += watchDownNs;
			} else if (interval_time_plus < 0 && interval_time <= 0) {
				interval_time = 0;
				interval_time_plus = 0;
				Global.TimeFlg = false;
			} else {
				watchAt += interval_time_plus > 0 ? watchUpNs : watchDownNs;
			}
		}
	}

	/**
	 * Fades the screen to black (interval up to a), shows screen next, and fades back to 0.
	 * b is the number of steps of the whole run, c and d the lengths of the climbing and falling
	 * halves in tenths of a millisecond. Global.FadeFlg is fade until interval is 0 again.
	 */
	public synchronized void setTime(int a, int b, float c, float d, boolean fade, int next) {
		fadeTarget = a;
		fadeNext = next;
		fadeUpNs = stepNs(b, c);
		fadeDownNs = stepNs(b, d);
		// A call made while the fade runs (renderMain may repeat it each frame) keeps its pace.
		if (interval_plus == 0) {
			fadeAt = System.nanoTime() + fadeUpNs;
		}
		interval_plus = 1;
		Global.FadeFlg = fade;
	}

	/**
	 * The same climb to a and fall to 0 on interval_time, with no change of screen.
	 * Global.TimeFlg is flag until interval_time is 0 again.
	 */
	public synchronized void setTimeWatch(int a, int b, float c, float d, boolean flag) {
		watchTarget = a;
		watchUpNs = stepNs(b, c);
		watchDownNs = stepNs(b, d);
		if (interval_time_plus == 0) {
			watchAt = System.nanoTime() + watchUpNs;
		}
		interval_time_plus = 1;
		Global.TimeFlg = flag;
	}

	// One step of a half that takes b/2 steps and t tenths of a millisecond in all.
	private static long stepNs(int b, float t) {
		return (long) (t * 100000 / Math.max(1, b / 2));
	}

	public synchronized void pauseGameThread() {
		paused = true;
	}

	public synchronized void resumeGameThread() {
		paused = false;
		fadeAt = watchAt = System.nanoTime();
		notifyAll();
	}

	public void ButtonTouchedDown(int button) {
		Button = button;
	}

	public void setButtonMode(int button) {
		Button = button;
	}

	public int getButton() {
		return Button;
	}

	public static void BtnTouchedUp() {
		Button = -1;
	}
}
