package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MessagesFragmentTutorTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("tutor-2001");
	}

	/** For a tutor, a priority (featured) conversation comes first, before the latest ones. */
	@Test
	public void priorityConversationsComeFirst() {
		String rows = MessagesFragmentTest.rows(MessagesFragmentTest.open());
		assertTrue(rows, rows.startsWith("函数入门团,李明,初三数学冲刺团"));
	}
}
