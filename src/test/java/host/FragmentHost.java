package host;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A screen that shows one tab's content alone, as the launcher would: the support Fragment whose
 * class the extra "fragment" names.
 *
 * mvn -q test -Dtest=Start -Dscreen=host.FragmentHost -Dextras=fragment=com.ixraren.wenba.activity.WenbaTabFragment
 */
public class FragmentHost extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment tab = Fragment.instantiate(this, getIntent().getStringExtra("fragment"));
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		}
	}
}
