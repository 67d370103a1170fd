// 広告サービスの代わり (stand-in for the ad service): the banner size MainActivity asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
