// 広告サービスの代わり (stand-in for the ad service): a plain view that shows an "AD" banner.
// No ad network is contacted; only the members MainActivity calls are here.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {

	/**
	 * The size and ad unit id are ignored here; the real AdView uses them to choose and fetch its
	 * ad.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	// リクエストを受けたらプレースホルダーのバナーを出す
	public void loadAd(AdRequest request) {
		TextView banner = new TextView(getContext());
		banner.setText("AD");
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		addView(banner);
	}

	// バナーを外す
	public void destroy() {
		removeAllViews();
	}
}
