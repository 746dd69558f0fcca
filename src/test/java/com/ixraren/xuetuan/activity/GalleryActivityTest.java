/*
 * Drives the picture viewer over three small files the test writes, with the server started for no
 * account, through swiping, saving, forwarding, deleting and rotating. open() writes the files and
 * starts the viewer with show_type, edit_image, cur_Index and the URL list. Each test then reads
 * the page_index label, the pager or the result intent set on back.
 */
package com.ixraren.xuetuan.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.base.util.HashUtil;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Host host = new Host();
	private final ArrayList<String> urls = new ArrayList<>();

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer(null);
	}

	/** Opens the viewer over three pictures written by the test. */
	private Activity open(int showType, boolean edit, int index) throws Exception {
		for (int i = 1; i <= 3; i++) {
			File picture = folder.newFile(i + ".png");
			Files.write(picture.toPath(), ("picture " + i).getBytes());
			urls.add("file://" + picture.getPath());
		}
		return host.start(GalleryActivity.class, new Intent().putExtra("show_type", showType).putExtra("edit_image", edit)
				.putExtra("cur_Index", index).putStringArrayListExtra("image_url", urls));
	}

	private String index() {
		return ((TextView) host.view("page_index")).getText().toString();
	}

	@Test
	public void swipesThroughThePicturesAndLoopsAtBothEnds() throws Exception {
		open(0, false, 2);
		// cur_Index 2 is the third picture, shown one-based as 3/3.
		assertEquals("3/3", index());
		// In show_type 0 the pager wraps: paging to position 4 lands back on item 1 showing 1/3,
		// and position 0 lands on item 3 showing 3/3.
		host.page("pager", 4);
		assertEquals("1/3", index());
		assertEquals(1, ((ViewPager) host.view("pager")).getCurrentItem());
		host.page("pager", 0);
		assertEquals("3/3", index());
		assertEquals(3, ((ViewPager) host.view("pager")).getCurrentItem());
	}

	@Test
	public void savesTheCurrentPictureToTheAlbumAndCountsIt() throws Exception {
		Activity gallery = open(0, false, 1);
		host.longClick("image");
		host.item("sheet_items", 0);
		assertEquals("已经保存到相册！", host.toast());

		// Saved under the public Pictures directory as xuetuan/<hash of the URL>.png.
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xuetuan/" + HashUtil.hash(urls.get(1)) + ".png");
		// The write may still be under way after the toast, so this polls up to 100 times every 20
		// ms (about 2 s) until the file holds the 9 bytes of "picture 2".
		for (int i = 0; i < 100 && saved.length() < "picture 2".length(); i++) {
			Thread.sleep(20);
		}
		assertArrayEquals("picture 2".getBytes(), Files.readAllBytes(saved.toPath()));
		host.back();
		// Leaving reports how many pictures were saved, here 1.
		assertEquals(1, shadowOf(gallery).getResultIntent().getIntExtra("count", 0));
	}

	@Test
	public void forwardsTheCurrentPictureToAContactAndClosesWhenSent() throws Exception {
		Activity gallery = open(0, false, 0);
		host.longClick("image");
		host.item("sheet_items", 1);

		// the contact picker opens, sharing the picture
		assertTrue(host.top() instanceof TabHostContactActivity);
		Intent forward = host.top().getIntent();
		assertEquals(3, forward.getIntExtra("action", 0));
		assertEquals(urls.get(0), forward.getStringExtra("picture_url"));

		// The picker answering with result code 200 closes the viewer.
		shadowOf(gallery).receiveResult(forward, 200, null);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void deletesInEditModeFromThePictureAskedFor() throws Exception {
		Activity gallery = open(2, true, 1);
		// With show_type 2, cur_Index 1 reads 2/3 with the pager on item 1.
		assertEquals("2/3", index());
		assertEquals(1, ((ViewPager) host.view("pager")).getCurrentItem());

		host.click("del_btn");
		host.back();
		// The returned list holds only the second URL, the picture on screen when del_btn was
		// tapped.
		assertEquals(Arrays.asList(urls.get(1)), shadowOf(gallery).getResultIntent().getStringArrayListExtra("image_url"));
	}

	@Test
	public void rotatesTheCurrentPicture() throws Exception {
		Activity gallery = open(3, true, 1);
		assertEquals(View.INVISIBLE, host.view("menu_view").getVisibility());

		host.click("rotate");
		// One rotate tap turns the shown picture by 90 degrees.
		assertEquals(90f, host.view("image").getRotation(), 0f);
		host.back();
		assertEquals(Arrays.asList(urls.get(1)), shadowOf(gallery).getResultIntent().getStringArrayListExtra("image_url"));
	}

	@Test
	public void closesWithNoPictures() {
		// With no image_url extra the viewer closes at once: start returns null, and the close is
		// recorded as RESULT_OK (-1) with count 0.
		assertEquals(null, host.start(GalleryActivity.class, new Intent().putExtra("cur_Index", 0)));
		assertEquals("GalleryActivity result -1 Bundle[{count=0}]", host.closed);
	}
}
