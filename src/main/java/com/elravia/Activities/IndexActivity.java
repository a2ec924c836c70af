/*
 * Index screen that puts SorahListWithGoToTabFragment into index_container and goes back through
 * the shared history.
 */
package com.elravia.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elravia.Fragments.IndexFragments.SorahListWithGoToTabFragment;
import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.Utils;

/**
 * Index: the surah list with its search box.
 */
public class IndexActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.beginScreen(this, Actions.indexActivity, R.layout.activity_index);
		// On recreation the fragment manager restores the fragment, so adding it again would stack
		// a second copy.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(R.id.index_container, new SorahListWithGoToTabFragment()).commit();
	}

	@Override
	public void onBackPressed() {
		Utils.goBack(this);
	}
}
