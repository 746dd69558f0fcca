/*
 * Opens a tutor's page as the student fixture. It checks the profile text and the full-size photo,
 * and the two ways of sharing: to a contact, where a result of 200 closes the page, or to another
 * app through a send intent. It also checks the contact menu, which opens a service chat or a dial
 * intent.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixraren.xuetuan.contact.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailActivityTest {

	/**
	 * JUnit makes a new instance per test, so each test gets its own host.
	 */
	private final Host host = new Host();

	@Before
	public void open() throws Exception {
		// This runs before every test rather than once per class. The photo is set on the first
		// user before the page opens so the profile loads it.
		Host.startServer("student-1001");
		Host.server.data.getJSONArray("users").getJSONObject(0).put("photo", "1.png");
		host.start(TeacherDetailActivity.class, new Intent().putExtra("source", 1).putExtra("user_id", "2001"));
	}

	@Test
	public void theProfileAndItsPhotoLarge() {
		String profile = ((TextView) host.view("profile")).getText().toString();
		// The profile is passed as the message so a failure prints the whole text.
		assertTrue(profile, profile.startsWith("王老师\n北京师范大学 · 数学 · 硕士") && profile.endsWith("已解答 56 题"));
		host.click("photo");
		assertTrue(host.top() instanceof GalleryActivity);
		// The gallery gets a one-element list with the photo's url.
		assertEquals("[1.png]", host.top().getIntent().getStringArrayListExtra("image_url").toString());
	}

	@Test
	public void sharingToAContactClosesThePageOnceSent() {
		host.click("name_right");
		// Grid position 0 shares to a contact. It opens the contacts screen with action 7 and this
		// tutor's id.
		host.item("grid", 0);
		Activity contacts = host.top();
		assertTrue(contacts instanceof TabHostContactActivity);
		assertEquals(7, contacts.getIntent().getIntExtra("action", 0));
		assertEquals("2001", contacts.getIntent().getStringExtra("user_id"));
		host.item("list", 1);
		// Picking a contact shows a card dialog titled with the tutor's name.
		assertEquals("王老师", ((TextView) host.view("card_title")).getText().toString());
		// The result 200 is set by hand before finishing. host.settle() lets the tutor page handle
		// it and close, which leaves no top activity.
		contacts.setResult(200);
		contacts.finish();
		host.settle();
		assertTrue(host.top() == null);
	}

	@Test
	public void sharingToAnotherAppHandsThePageToItsShareScreen() {
		host.click("name_right");
		// Grid position 1 shares to another app. host.notOpened holds the intent that was not
		// started, and its EXTRA_INTENT is the send intent.
		host.item("grid", 1);
		Intent send = host.notOpened.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.tencent.mm", send.getPackage());
		// The text is the name and the signature joined by "：".
		assertEquals("王老师：有问题随时问我", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theContactMenuChatsWithTheServiceOrCalls() {
		host.click("contact");
		// ok opens the service chat with the cid "kefu".
		host.click("ok");
		assertTrue(host.top() instanceof ChatKefuActivity);
		assertEquals("kefu", ((Contact) host.top().getIntent().getSerializableExtra("contact")).cid);
		host.back();
		host.click("contact");
		// cancel asks to dial. The dial intent is not opened, so it is read from notOpened.
		host.click("cancel");
		assertEquals("tel:4000000000", host.notOpened.getDataString());
	}
}
