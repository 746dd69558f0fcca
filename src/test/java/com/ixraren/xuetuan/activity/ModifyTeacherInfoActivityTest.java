/*
 * Checks the tutor's signature editor. It starts filled from the "sign_text" extra, and saving
 * writes the typed text to the first user in the server's data, then closes the screen.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ModifyTeacherInfoActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		// The server starts once for the class and is never reset here, so any data this test
		// changes stays for later tests in the same class.
		Host.startServer("tutor-2001");
	}

	@Test
	public void savesTheSignatureForTheSignedInTutor() throws Exception {
		Host host = new Host();
		host.start(ModifyTeacherInfoActivity.class, new Intent().putExtra("sign_text", "有问题随时问我"));
		assertEquals("有问题随时问我", ((EditText) host.view("sign")).getText().toString());

		host.type("sign", "周末也答疑");
		host.click("name_right");

		assertEquals("周末也答疑", Host.server.data.getJSONArray("users").getJSONObject(0).getString("sign_text"));
		// A null top activity means nothing is left open after the save, so the editor finished
		// itself.
		assertTrue(host.top() == null);
	}
}
