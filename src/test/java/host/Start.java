package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: starts the stand-in server, opens a screen in Robolectric and applies the
 * steps given on the command line, printing after each what the screen shows and what the server
 * received, with a screenshot under target/.
 *
 * mvn -q test -Dtest=Start -Dscreen=ModifyTeacherInfoActivity -Dextras=sign_text=hi -Dtoken=tutor-2001
 *     -Dsteps="type:sign=new text;click:name_right"
 *
 * With no screen named, the app's launcher (LauncherActivity) opens.
 *
 * Steps: click:ID, longclick:ID, longitem:ID=POSITION (press a list row long), touch:ID (a finger's
 * tap on the first shown view with this id), type:ID=TEXT, item:ID=POSITION, page:ID=POSITION
 * (swipe a ViewPager), pull:ID (pull down to refresh; pull:ID=up pulls up to load more), end:ID
 * (scroll a list to its last row), server:stop, server:start, back, result:URI (the outside
 * screen last started, a camera or a picker, answers with this data), broadcast:ACTION (the app's
 * own broadcast), focused (the screen's camera finishes focusing), popup (tap the popup window
 * showing). An ID that names no id names
 * the first shown view of that class, for a view made in code (item:HomeSubTabView=1). Extras: NAME=VALUE,..., where
 * an integer value is put as an int, true/false as a boolean, A|B|C as a list of strings, and a
 * value in single quotes as the string between them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer(System.getProperty("token"));
	}

	@Test
	public void run() throws Exception {
		Host host = new Host();
		String screen = System.getProperty("screen", "LauncherActivity");
		Intent intent = new Intent();
		for (String extra : System.getProperty("extras", "").split(",")) {
			if (extra.contains("=")) {
				String[] kv = extra.split("=", 2);
				if (kv[1].matches("'.*'")) {
					intent.putExtra(kv[0], kv[1].substring(1, kv[1].length() - 1));
				} else if (kv[1].matches("-?\\d+")) {
					intent.putExtra(kv[0], Integer.parseInt(kv[1]));
				} else if (kv[1].matches("true|false")) {
					intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
				} else if (kv[1].contains("|")) {
					intent.putStringArrayListExtra(kv[0], new java.util.ArrayList<String>(java.util.Arrays.asList(kv[1].split("\\|"))));
				} else {
					intent.putExtra(kv[0], kv[1]);
				}
			}
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(screen.contains(".") ? screen : "com.ixraren.xuetuan.activity." + screen);
		if (Boolean.getBoolean("down")) {
			Host.server.stop();
		}
		host.start(cls, intent);
		report(host, 0, "start " + screen);
		int n = 0;
		for (String step : System.getProperty("steps", "").split(";")) {
			if (step.isEmpty()) {
				continue;
			}
			String[] op = step.split(":", 2);
			String arg = op.length > 1 ? op[1] : "";
			switch (op[0]) {
			case "click":
				host.click(arg);
				break;
			case "longclick":
				host.longClick(arg);
				break;
			case "longitem":
				host.longItem(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
				break;
			case "touch":
				host.touch(arg);
				break;
			case "page":
				host.page(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
				break;
			case "type":
				host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
				break;
			case "item":
				host.item(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
				break;
			case "pull":
				host.pull(arg.replaceAll("=.*", ""), !arg.endsWith("=up"));
				break;
			case "end":
				host.scrollToEnd(arg);
				break;
			case "server":
				if (arg.equals("stop")) {
					Host.server.stop();
				} else {
					Host.server.start();
				}
				break;
			case "back":
				host.back();
				break;
			case "result":
				host.result(arg);
				break;
			case "broadcast":
				host.broadcast(arg);
				break;
			case "focused":
				host.focused();
				break;
			case "popup":
				host.clickPopup();
				break;
			default:
				throw new IllegalArgumentException("unknown step " + step);
			}
			report(host, ++n, step);
		}
	}

	private static void report(Host host, int n, String step) throws Exception {
		System.out.println("== " + n + ". " + step);
		System.out.print(host.dump());
		if (host.closed != null) {
			System.out.println("closed: " + host.closed);
			host.closed = null;
		}
		if (host.notOpened != null) {
			System.out.println("started, not opened: " + host.notOpened + " " + host.notOpened.getExtras());
			host.notOpened = null;
		}
		if (host.toast() != null) {
			System.out.println("toast \"" + host.toast() + "\"");
		}
		System.out.println("server received:");
		for (String line : Host.server.received) {
			System.out.println("  " + line);
		}
		Host.server.received.clear();
		if (host.top() != null) {
			File png = new File("target/screen-" + n + ".png");
			host.screenshot(png);
			System.out.println("screenshot " + png);
		}
	}
}
