// Stand-in for the ad service's library, which can't be had here: see AdView.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
