package jp.torvario.battleshiplite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
