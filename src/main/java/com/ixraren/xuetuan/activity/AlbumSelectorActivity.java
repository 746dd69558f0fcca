/*
 * Reads every image path from the external MediaStore, newest added first, and shows the paths in
 * a multiple-choice list. On the done button it walks paths by position, keeps those the ListView
 * marks checked, and returns them as the result before finishing. Home goes back without setting a
 * result here.
 */
package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.ui.BaseActivity;

import java.util.ArrayList;

/**
 * The device's pictures, newest first, to tick; "done" returns the ticked files' paths in the
 * extra "images".
 */
public class AlbumSelectorActivity extends BaseActivity {
	private final ArrayList<String> paths = new ArrayList<String>();
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_album_selector);
		// Only the DATA column is projected, so getString(0) is the file path.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the list empty instead of failing.
		while (cursor != null && cursor.moveToNext()) {
			paths.add(cursor.getString(0));
		}
		if (cursor != null) {
			cursor.close();
		}
		list = (ListView) findViewById(R.id.list);
		// List positions equal indices in paths, which the loop in onClick relies on.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, paths));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		} else if (v.getId() == R.id.name_right) {
			ArrayList<String> chosen = new ArrayList<String>();
			SparseBooleanArray checked = list.getCheckedItemPositions();
			for (int i = 0; i < paths.size(); i++) {
				// Unticked positions read false. With 4 paths and ticks at 1 and 3, chosen holds
				// paths 1 and 3 in that order.
				if (checked.get(i)) {
					chosen.add(paths.get(i));
				}
			}
			// With nothing ticked, the result is still RESULT_OK, with an empty list.
			setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", chosen));
			finish();
		}
	}
}
