package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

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
	private Bitmap frame;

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
	 * app code runs on another thread. The main thread's clock moves on as it runs and the screen
	 * draws, so animations (a pager's scroll, a pull view springing back) and delayed tasks come to
	 * their end.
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
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			draw();
			quiet = server.inFlight() == 0 && server.received.size() == before && !appWorking() ? quiet + 1 : 0;
		}
		follow();
	}

	/** Draws the top screen once, as a display's frame does; scrolls that run as a view draws move on. */
	private void draw() {
		View root = top() == null ? null : top().getWindow().getDecorView();
		if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
			return;
		}
		if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
			frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		}
		root.draw(new Canvas(frame));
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
		View view = shown(root, id);
		if (view == null) {
			view = shown(top().getWindow().getDecorView(), id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
		}
		return view;
	}

	/** The view with this id under root; of several (a pager's pages), the one on screen. */
	private static View shown(View root, int id) {
		List<View> found = new ArrayList<>();
		collect(root, id, found);
		for (View view : found) {
			if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
				return view;
			}
		}
		return found.isEmpty() ? null : found.get(0);
	}

	private static void collect(View view, int id, List<View> into) {
		if (view.getId() == id) {
			into.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, into);
			}
		}
	}

	public void click(String idName) {
		view(idName).performClick();
		settle();
	}

	public void type(String idName, String text) {
		((TextView) view(idName)).setText(text);
		settle();
	}

	/** Taps row position (after any header rows) of the list with this id, or of the list a pull view wraps. */
	public void item(String idName, int position) {
		View view = view(idName);
		AdapterView<?> list = (AdapterView<?>) (view instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) view).getRefreshableView() : view);
		shadowOf(list).populateItems();
		if (list instanceof ListView) {
			position += ((ListView) list).getHeaderViewsCount();
		}
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		settle();
	}

	/**
	 * Pulls the pull-to-refresh view with this id by finger over its whole height: down from the
	 * top of its list, or up from the end.
	 */
	public void pull(String idName, boolean down) {
		PullToRefreshBase<?> view = (PullToRefreshBase<?>) view(idName);
		if (view.getRefreshableView() instanceof AbsListView) {
			AbsListView list = (AbsListView) view.getRefreshableView();
			for (int i = 0; i < 100 && list.canScrollList(down ? -1 : 1); i++) {
				list.scrollListBy(down ? -list.getHeight() : list.getHeight());
			}
		}
		float x = view.getWidth() / 2f, from = down ? 1 : view.getHeight() - 1, to = down ? view.getHeight() - 1 : 1;
		long time = SystemClock.uptimeMillis();
		touch(view, time, MotionEvent.ACTION_DOWN, x, from);
		for (int step = 1; step <= 10; step++) {
			touch(view, time, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
		}
		touch(view, time, MotionEvent.ACTION_UP, x, to);
		settle();
	}

	private static void touch(View view, long downTime, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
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
