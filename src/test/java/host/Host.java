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
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubs.StubServer;

/**
 * Hosts the app's screens in Robolectric against the stand-in server: starts screens, follows the
 * screens they start, taps and types by view id name, waits for the server's replies and tells what
 * a screen shows.
 */
public class Host {

	public static StubServer server;
	/** The text of the page each WebView shows, fetched as the WebView would (Robolectric's loads nothing). */
	private static final Map<WebView, String> pages = new WeakHashMap<>();
	/** The last screen started that the host does not open: an outside app's, or one not in the build. */
	public Intent notOpened;
	/** The last outside screen started (a camera, a picker), which result() answers. */
	private Intent outside;
	/** The last screen that closed, with its result code and extras. */
	public String closed;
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
		// Screens are used by touch, as a phone's are (a list shows no selection to go back to).
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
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
			quiet = server.inFlight() == 0 && server.received.size() == before && !appWorking() && requestsRunning() == 0 ? quiet + 1 : 0;
		}
		follow();
		if (top() != null) {
			loadPages(top().getWindow().getDecorView());
		}
	}

	/** Fetches the page of each WebView that has loaded a URL, with the cookies it holds for it. */
	private static void loadPages(View view) {
		if (view instanceof WebView) {
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			if (url != null && !pages.containsKey(view)) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					String cookie = CookieManager.getInstance().getCookie(url);
					if (cookie != null) {
						conn.setRequestProperty("Cookie", cookie);
					}
					InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
					pages.put((WebView) view, new String(in.readAllBytes(), StandardCharsets.UTF_8));
				} catch (java.io.IOException e) {
					pages.put((WebView) view, e.toString());
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				loadPages(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** The text of the page that the WebView with this id shows, without its tags. */
	public String page(String idName) {
		String page = pages.get((WebView) view(idName));
		return page == null ? null : text(page);
	}

	private static String text(String html) {
		return html.replaceAll("<title>.*?</title>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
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

	/** Requests the app's RequestBuilder is sending now, some of which may not have reached the server yet. */
	private static int requestsRunning() {
		try {
			java.lang.reflect.Field executor = com.ixraren.xuetuan.net.RequestBuilder.class.getDeclaredField("executor");
			executor.setAccessible(true);
			return ((java.util.concurrent.ThreadPoolExecutor) executor.get(null)).getActiveCount();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens the screen that the top one started, or drops the top one when it has finished. */
	private void follow() {
		Activity top = top();
		if (top == null) {
			return;
		}
		Intent next = shadowOf(top).getNextStartedActivity();
		Class<?> cls = null;
		try {
			cls = next != null && next.getComponent() != null ? Class.forName(next.getComponent().getClassName()) : null;
		} catch (ClassNotFoundException e) {
			// a screen not in the build
		}
		if (cls != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) cls;
			stack.add(Robolectric.buildActivity(screen, next).setup());
			settle();
		} else if (next != null) {
			notOpened = next;
			outside = next;
		} else if (top.isFinishing()) {
			Intent result = shadowOf(top).getResultIntent();
			closed = top.getClass().getSimpleName() + " result " + shadowOf(top).getResultCode() + (result == null ? "" : " " + result.getExtras());
			stack.remove(stack.size() - 1).pause().stop().destroy();
			// The screen that started it for a result gets the result.
			if (top() != null) {
				try {
					shadowOf(top()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), result);
				} catch (RuntimeException e) {
					// started without a request code
				}
			}
			follow();
		}
	}

	/** The view with this id name; or, for a name that is no id, the first shown view of that class (a view made in code). */
	public View view(String idName) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
		int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
		View view = popup() != null && id != 0 ? find(popup().getContentView(), id) : null;
		view = view != null ? view : id == 0 ? findByClass(root, idName) : find(root, id);
		if (view == null) {
			view = shown(top().getWindow().getDecorView(), id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
		}
		return view;
	}

	private static View findByClass(View view, String simpleName) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view.getClass().getSimpleName().equals(simpleName)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findByClass(((ViewGroup) view).getChildAt(i), simpleName);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The view with this id, where a ViewPager's pages are searched in its current page only. */
	private static View find(View view, int id) {
		if (view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				View found = group instanceof ViewPager && !isCurrentPage((ViewPager) group, child) ? null : find(child, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static boolean isCurrentPage(ViewPager pager, View page) {
		try {
			java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
			position.setAccessible(true);
			return position.getInt(page.getLayoutParams()) == pager.getCurrentItem();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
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

	/** The popup window that shows now, if any. */
	private static PopupWindow popup() {
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup != null && popup.isShowing() ? popup : null;
	}

	/** Taps the first shown view with this id as a finger does: down and up on it. */
	public void touch(String idName) {
		View view = shown(top().getWindow().getDecorView(), top().getResources().getIdentifier(idName, "id", top().getPackageName()));
		if (view == null) {
			throw new IllegalArgumentException("no shown view " + idName + " on " + top().getClass().getSimpleName());
		}
		long down = SystemClock.uptimeMillis();
		touch(view, down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, down, down + 100, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
		settle();
	}

	/** Presses row position of the list with this id long. */
	public void longItem(String idName, int position) {
		AdapterView<?> list = adapterView(view(idName));
		shadowOf(list).populateItems();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getAdapter().getItemId(position));
		settle();
	}

	/** Taps the view; one that takes no taps hands the tap to the nearest view around it that does, as under a finger. */
	public void click(String idName) {
		View view = view(idName);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** A showing popup window's text that has no id: tapping it is tapping the popup. */
	public void clickPopup() {
		popup().getContentView().performClick();
		settle();
	}

	/** The texts of the shown views with this id, in screen order (of a list, its laid-out rows). */
	public List<String> texts(String idName) {
		List<String> out = new ArrayList<>();
		texts(top().getWindow().getDecorView(), top().getResources().getIdentifier(idName, "id", top().getPackageName()), out);
		return out;
	}

	private static void texts(View view, int id, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() == id && view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), id, out);
		}
	}

	public void longClick(String idName) {
		view(idName).performLongClick();
		settle();
	}

	/** Swipes the ViewPager with this id to page position. */
	public void page(String idName, int position) {
		ViewPager pager = (ViewPager) view(idName);
		pager.setCurrentItem(position, true);
		// The swipe's scroll runs to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		pager.computeScroll();
		settle();
	}

	/** Types text into the view, which it replaces; an edit box keeps the caret at its end, as typing does. */
	public void type(String idName, String text) {
		TextView view = (TextView) view(idName);
		view.setText(text);
		if (view instanceof android.widget.EditText) {
			((android.widget.EditText) view).setSelection(view.length());
		}
		settle();
	}

	/** The outside screen last started (a camera, a picker) closes with RESULT_OK and this data URI. */
	public void result(String uri) {
		shadowOf(top()).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(uri)));
		settle();
	}

	/** Sends the app's own broadcast with this action, as another of its screens would. */
	public void broadcast(String action) {
		android.support.v4.content.LocalBroadcastManager.getInstance(top()).sendBroadcast(new Intent(action));
		settle();
	}

	/** The cameras that the top screen holds finish focusing, as a device's would. */
	public void focused() throws IllegalAccessException {
		for (java.lang.reflect.Field field : top().getClass().getDeclaredFields()) {
			if (field.getType() == android.hardware.Camera.class) {
				field.setAccessible(true);
				android.hardware.Camera camera = (android.hardware.Camera) field.get(top());
				shadowOf(camera).invokeAutoFocusCallback(true, camera);
			}
		}
		settle();
	}

	/**
	 * Taps row position of the list with this id (or of the list inside it, as in a pull-to-refresh
	 * view). A shown row that takes taps itself gets the tap, as under a finger.
	 */
	public void item(String idName, int position) {
		AdapterView<?> list = adapterView(view(idName));
		// Rows the list shows are taken as laid out; others are made for the tap.
		if (position < list.getFirstVisiblePosition() || position >= list.getFirstVisiblePosition() + list.getChildCount()) {
			shadowOf(list).populateItems();
		}
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		View under = row == null ? null : tappable(row, row.getWidth() / 2f, row.getHeight() / 2f);
		if (under != null) {
			under.performClick();
		} else {
			list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		}
		// populateItems laid the list out 100 pixels wide: its screen lays it out again.
		list.requestLayout();
		settle();
	}

	/** The view that takes a tap at (x, y) of this view: the innermost one there that takes taps. */
	private static View tappable(View view, float x, float y) {
		for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
			View child = ((ViewGroup) view).getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
					&& y >= child.getTop() && y < child.getBottom()) {
				View under = tappable(child, x - child.getLeft(), y - child.getTop());
				if (under != null) {
					return under;
				}
			}
		}
		return view.hasOnClickListeners() ? view : null;
	}

	/**
	 * Pulls the view with this id as a finger does: down from its top to refresh a list (a list
	 * inside it is first stroked down until its first row shows at the top), or up from its end to
	 * load more (the list is first scrolled to its last row).
	 */
	public void pull(String idName, boolean down) {
		View view = view(idName);
		AdapterView<?> list = adapterView(view);
		if (!down) {
			for (int i = 0; i < 100 && ((AbsListView) list).canScrollList(1); i++) {
				((AbsListView) list).scrollListBy(list.getHeight());
			}
			drag(view, view.getHeight() * 0.9f, view.getHeight() / 10f);
			settle();
			return;
		}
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

	/** The text of the latest toast, or of the first TextView of a toast with its own view. */
	public String toast() {
		android.widget.Toast toast = ShadowToast.getLatestToast();
		if (toast != null && ShadowToast.getTextOfLatestToast() == null && toast.getView() != null) {
			TextView text = first(toast.getView());
			return text == null ? null : text.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static TextView first(View view) {
		if (view instanceof TextView) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView text = first(((ViewGroup) view).getChildAt(i));
			if (text != null) {
				return text;
			}
		}
		return null;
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
		if (popup() != null) {
			out.append("popup\n");
			dump(popup().getContentView(), 1, out);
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
			if (view.getRotation() != 0) {
				out.append(" rotated ").append((int) view.getRotation());
			}
			out.append('\n');
		}
		if (view instanceof WebView && pages.containsKey(view)) {
			out.append("  ".repeat(depth + 1)).append("page ").append(shadowOf((WebView) view).getLastLoadedUrl())
					.append(" \"").append(text(pages.get(view))).append("\"\n");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (!(group instanceof ViewPager) || isCurrentPage((ViewPager) group, group.getChildAt(i))) {
					dump(group.getChildAt(i), depth + 1, out);
				}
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
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		// A showing dialog over the dimmed screen, at the bottom or in the middle as its window says.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View decor = dialog.getWindow().getDecorView();
			canvas.drawColor(0x99000000);
			boolean bottom = (dialog.getWindow().getAttributes().gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM;
			canvas.translate((root.getWidth() - decor.getWidth()) / 2f, bottom ? root.getHeight() - decor.getHeight() : (root.getHeight() - decor.getHeight()) / 2f);
			decor.draw(canvas);
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
