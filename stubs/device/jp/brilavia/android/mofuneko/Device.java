// 端末の代わり (stand-in for the device): the README's start command,
//   mvn -q test -Dtest=Device [-Dscript=FILE] [-Dsave=FILE]
// starts the launcher on a 480 x 800 screen under Robolectric and runs the script, one command a
// line: tap X Y, drag X1 Y1 X2 Y2, back, wait MS, button positive|negative, pause, resume,
// restart, show. X and Y are the game's own units (centre origin, y up). Toasts, dialogs and
// started intents are printed as they appear.
package jp.brilavia.android.mofuneko;

import android.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class Device {

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "");
		String save = System.getProperty("save", "");
		DeviceHost host = new DeviceHost();
		host.verbose = true;
		host.start(save.isEmpty() ? null : new File(save));
		host.waitReady(manager.STATE.TITLE);
		List<String> lines = script.isEmpty()
				? Arrays.asList("show", "tap 0 0", "wait 3500", "show")
				: Files.readAllLines(new File(script).toPath());
		for (String line : lines) {
			// A blank line splits to one empty word and, like any unknown command, hits the
			// default case; for button, any word but positive presses the negative button.
			String[] w = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "tap": host.tap(f(w[1]), f(w[2])); break;
			case "drag": host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
			case "back": host.back(); break;
			case "wait": host.waitMs(Long.parseLong(w[1])); break;
			case "button": host.button(w[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE); break;
			case "pause": host.controller.pause(); break;
			case "resume": host.controller.resume(); break;
			case "restart": host.restart(); break;
			case "show":
				// 場面の準備とフェードインが終わってから
				host.waitUntil(() -> manager.getStatus() == manager.STATUS.RUN && !manager.getFadeInFlag(), 15000);
				System.out.print(host.show());
				break;
			default: break;
			}
		}
		host.stop();
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
