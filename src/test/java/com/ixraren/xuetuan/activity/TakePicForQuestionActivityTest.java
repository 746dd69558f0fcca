/*
 * Checks the camera screen for question photos. A touch on the preview starts autofocus and shows
 * a focus drawable, which switches to its finished form and then hides on timers. A shutter click
 * returns a saved JPEG named by the hash of a millisecond timestamp. The "finish.push.question"
 * broadcast closes the screen.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixraren.xuetuan.R;
import com.base.util.HashUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TakePicForQuestionActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		// No signed-in user is needed for the camera.
		Host.startServer(null);
	}

	@Test
	public void focusesWhereTouchedAndSavesThePicture() throws Exception {
		Host host = new Host();
		TakePicForQuestionActivity screen = (TakePicForQuestionActivity) host.start(TakePicForQuestionActivity.class, new Intent());
		host.touch("preview");
		assertTrue(shadowOf(screen.camera).hasRequestedAutoFocus());
		assertEquals(R.drawable.layerlist_auto_focus, shadowOf(screen.focusView.getDrawable()).getCreatedFromResId());
		// host.focused() signals that focus is done. idleFor then advances the main looper's clock
		// so the delayed drawable switch and hide run.
		host.focused();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(R.drawable.layerlist_auto_focus_finish, shadowOf(screen.focusView.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, screen.focusView.getVisibility());

		long before = System.currentTimeMillis();
		host.click("take_pic");
		File picture = new File(shadowOf(screen).getResultIntent().getStringExtra("crop_file"));
		assertTrue(picture.exists());
		boolean named = false;
		// The exact millisecond of the shutter is unknown. Every value from before the click to
		// now is hashed, and one must match the file name.
		for (long t = before; t <= System.currentTimeMillis(); t++) {
			named |= picture.getName().equals(HashUtil.hash(String.valueOf(t)) + ".jpg");
		}
		assertTrue(named);

		host.broadcast("finish.push.question");
		assertTrue(screen.isFinishing());
	}
}
