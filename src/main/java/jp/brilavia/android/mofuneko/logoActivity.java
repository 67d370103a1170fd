/*
 * Shows a splash layout without a title bar, then after 500 ms opens MainActivity and closes
 * itself. Pending callbacks are removed on destroy, so leaving early never launches the main
 * screen.
 */
package jp.brilavia.android.mofuneko;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class logoActivity extends Activity{
	private Handler hdl;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);			/* タイトルなし */

        setContentView(R.layout.splash);
        hdl = new Handler();
        hdl.postDelayed(new splashHandler(), 500);
    }
	@Override
    public void onDestroy() {
        // 先に閉じられたら開かない
        hdl.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    class splashHandler implements Runnable{
        public void run() {
            Intent i = new Intent(getApplication(), MainActivity.class);
            startActivity(i);
            // Finishing here keeps the Back button from returning to the splash screen.
            logoActivity.this.finish();
        }
    }

}
