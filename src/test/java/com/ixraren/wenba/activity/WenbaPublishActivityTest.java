/*
 * Publishes a topic as a signed-in student. An empty title is refused with a toast; then a title,
 * text and two picked pictures are sent, they land as the last topic in the server's data, and the
 * screen finishes.
 */
package com.ixraren.wenba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixraren.xuetuan.activity.AlbumSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import host.Host;

/** Signed in as a student. */
@RunWith(RobolectricTestRunner.class)
public class WenbaPublishActivityTest {

	private final Host host = new Host();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer("student-1001");
	}

	@Test
	public void aTopicWithTwoPicturesGoesIntoItsForumAndAnEmptyTitleIsRefused() throws Exception {
		Activity publish = host.start(WenbaPublishActivity.class, new Intent().putExtra("forum_id", "12"));
		assertEquals("语文", ((TextView) host.view("forum")).getText().toString());
		host.click("name_right");
		assertEquals("标题不能为空", host.toast());

		host.type("title_edit", "古诗怎么背得快？");
		host.type("content_edit", "有什么好办法？");
		// Tapping the first grid cell and then the view with id cancel leaves the album chooser on
		// top.
		host.item("image_grid", 0);
		host.click("cancel");
		Activity album = host.top();
		assertTrue(album instanceof AlbumSelectorActivity);
		ArrayList<String> paths = new ArrayList<String>();
		// Real files in the cache directory, so the returned paths point at something that exists.
		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			File file = new File(host.top().getCacheDir(), name);
			FileOutputStream out = new FileOutputStream(file);
			out.write(new byte[] { 1, 2, 3 });
			out.close();
			paths.add(file.getPath());
		}
		// Delivers the chooser's result to the publish screen as if the chooser had returned the
		// two paths.
		shadowOf(publish).receiveResult(album.getIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", paths));
		album.finish();
		host.settle();
		// Two pictures give three cells in the grid.
		assertEquals(3, ((GridView) host.view("image_grid")).getAdapter().getCount());
		host.click("name_right");

		JSONArray topics = Host.server.data.getJSONArray("topics");
		JSONObject topic = topics.getJSONObject(topics.length() - 1);
		assertEquals("古诗怎么背得快？", topic.getString("title"));
		assertEquals("12", topic.getString("forum"));
		assertEquals(2, topic.getJSONArray("images").length());
		assertTrue(publish.isFinishing());
	}
}
