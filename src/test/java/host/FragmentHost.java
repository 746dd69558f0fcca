package host;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * Hosts the fragment whose class the extra "fragment" names, alone on a screen, for a tab's
 * content that has no screen of its own.
 */
public class FragmentHost extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.setId(android.R.id.custom);
		setContentView(frame);
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.custom, Fragment.instantiate(this, getIntent().getStringExtra("fragment"))).commitNow();
	}
}
