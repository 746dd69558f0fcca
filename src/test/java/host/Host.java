package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.StubServer;

/**
 * Hosts the app's screens in Robolectric against the stand-in server: starts screens, follows the
 * screens they start, taps and types by view id name, waits for the server's replies and tells what
 * a screen shows.
 */
public class Host {

	public static StubServer server;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	/** Starts the server once and points the app at it; token is the stored session, or null. */
	public static void startServer(String token) throws Exception {
		if (server == null) {
			server = new StubServer(new File("stubs/data/server.json"));
		}
		server.reset();
		System.setProperty("xuetuan.api", server.baseUrl());
		if (token == null) {
			System.clearProperty("xuetuan.token");
		} else {
			System.setProperty("xuetuan.token", token);
		}
	}

	/** Opens the screen once the app's start tasks (such as its session check) are done. */
	public Activity start(Class<? extends Activity> screen, Intent intent) {
		settle();
		intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
		stack.add(Robolectric.buildActivity(screen, intent).setup());
		settle();
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/**
	 * Runs the main thread until the server has answered every request, no reply is pending and no
	 * app code runs on another thread.
	 */
	public void settle() {
		long end = System.currentTimeMillis() + 10000;
		for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
			int before = server.received.size();
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
			quiet = server.inFlight() == 0 && server.received.size() == before && !appWorking() ? quiet + 1 : 0;
		}
		follow();
	}

	/** Whether a thread other than this one is running app code (a start task, a request). */
	private static boolean appWorking() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (thread.getKey() != Thread.currentThread()
						&& (frame.getClassName().startsWith("com.ixraren.") || frame.getClassName().startsWith("com.base."))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Opens the screen that the top one started, or drops the top one when it has finished. */
	private void follow() {
		Activity top = top();
		if (top == null) {
			return;
		}
		Intent next = shadowOf(top).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				stack.add(Robolectric.buildActivity(cls, next).setup());
				settle();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		} else if (top.isFinishing()) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
			follow();
		}
	}

	public View view(String idName) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
		int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
		View view = root.findViewById(id);
		if (view == null) {
			view = top().findViewById(id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
		}
		return view;
	}

	public void click(String idName) {
		view(idName).performClick();
		settle();
	}

	public void type(String idName, String text) {
		((TextView) view(idName)).setText(text);
		settle();
	}

	/**
	 * Taps row position of the list with this id (or of the list inside it, as in a pull-to-refresh
	 * view). A shown row that takes taps itself gets the tap, as under a finger.
	 */
	public void item(String idName, int position) {
		AdapterView<?> list = adapterView(view(idName));
		shadowOf(list).populateItems();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		if (row != null && row.hasOnClickListeners()) {
			row.performClick();
		} else {
			list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		}
		settle();
	}

	/**
	 * Pulls the view with this id down from its top, as a finger does to refresh a list: a list
	 * inside it is first stroked down until its first row shows at the top.
	 */
	public void pull(String idName) {
		View view = view(idName);
		AdapterView<?> list = adapterView(view);
		for (int i = 0; i < 50 && list != null && list.getChildCount() > 0
				&& (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop()); i++) {
			drag(view, view.getHeight() * 0.25f, view.getHeight() * 0.75f);
		}
		drag(view, view.getHeight() / 10f, view.getHeight() * 0.9f);
		settle();
		// the time for the view to scroll back once the refresh is over
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Scrolls the list with this id upward, one finger stroke at a time, until its last row shows
	 * (a list that shows its last row already is not stroked).
	 */
	public void scrollToEnd(String idName) {
		View view = view(idName);
		AdapterView<?> list = adapterView(view);
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(view, view.getHeight() * 0.75f, view.getHeight() * 0.25f);
		}
		settle();
	}

	/** A slow vertical stroke, which sets nothing flinging. */
	private static void drag(View view, float fromY, float toY) {
		float x = view.getWidth() / 2f;
		long down = SystemClock.uptimeMillis();
		int steps = 20;
		touch(view, down, down, MotionEvent.ACTION_DOWN, x, fromY);
		for (int i = 1; i <= steps; i++) {
			touch(view, down, down + i * 1000, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / steps);
		}
		touch(view, down, down + (steps + 1) * 1000, MotionEvent.ACTION_UP, x, toY);
	}

	private static void touch(View view, long down, long time, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static AdapterView<?> adapterView(View view) {
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			AdapterView<?> list = adapterView(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	public void back() {
		top().onBackPressed();
		settle();
	}

	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The screen's texts and visible views, one line each, indented by depth. */
	public String dump() {
		StringBuilder out = new StringBuilder();
		Activity top = top();
		if (top == null) {
			return "(no screen)\n";
		}
		out.append("screen ").append(top.getClass().getSimpleName()).append(top.isFinishing() ? " (finishing)" : "").append('\n');
		dump(top.getWindow().getDecorView(), 1, out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("dialog\n");
			dump(dialog.getWindow().getDecorView(), 1, out);
		}
		return out.toString();
	}

	private static void dump(View view, int depth, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 ? name(view) : null;
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
		if (id != null || (text != null && text.length() > 0)) {
			out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
			if (id != null) {
				out.append(" #").append(id);
			}
			if (text != null && text.length() > 0) {
				out.append(" \"").append(text).append('"');
			}
			out.append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), depth + 1, out);
			}
		}
	}

	private static String name(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Writes what the screen shows as a PNG. */
	public void screenshot(File file) throws java.io.IOException {
		View root = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
