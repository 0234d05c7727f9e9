// Stand-in for the ad service's library, which can't be had here: see AdView.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
