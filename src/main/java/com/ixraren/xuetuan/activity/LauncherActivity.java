package com.ixraren.xuetuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixraren.wenba.activity.WenbaTabFragment;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.home.tab.DiscoverFragment;
import com.ixraren.xuetuan.home.tab.HomeTabFragment;
import com.ixraren.xuetuan.task.DeviceLogTask;
import com.ixraren.xuetuan.task.VersionCheckTask;

/**
 * The app's first screen: a bar of tabs at the bottom over one content area, which shows the tab
 * picked (the home tab first). The contacts and my-questions tabs open their own screens. At start
 * it runs the version check and the daily device log.
 */
public class LauncherActivity extends FragmentActivity implements View.OnClickListener {

	private static final int[] TABS = {R.id.tab_home, R.id.tab_discover, R.id.tab_wenba, R.id.tab_message, R.id.tab_contact, R.id.tab_issue};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		for (int id : TABS) {
			findViewById(id).setOnClickListener(this);
		}
		showTab(R.id.tab_home);
		new Thread(new VersionCheckTask()).start();
		new Thread(new DeviceLogTask(getApplicationContext())).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_contact:
			startActivity(new Intent(this, TabHostContactActivity.class));
			break;
		case R.id.tab_issue:
			startActivity(new Intent(this, TabHostIssueActivity.class));
			break;
		default:
			showTab(v.getId());
			break;
		}
	}

	/** Shows the content of the tab with this id in the content area, and marks the tab. */
	private void showTab(int tabId) {
		// Each tab's content, by the tab's id.
		Fragment content;
		switch (tabId) {
		case R.id.tab_discover:
			content = new DiscoverFragment();
			break;
		case R.id.tab_wenba:
			content = new WenbaTabFragment();
			break;
		case R.id.tab_message:
			content = new MessagesFragment();
			break;
		default:
			content = new HomeTabFragment();
			break;
		}
		for (int id : TABS) {
			findViewById(id).setSelected(id == tabId);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.tab_content, content).commit();
	}
}
