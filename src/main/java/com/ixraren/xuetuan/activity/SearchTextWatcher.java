package com.ixraren.xuetuan.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches the contacts as the search text changes; the search icon shows while it is empty.
 */
class SearchTextWatcher implements TextWatcher {
	private final TabHostContactActivity activity;

	SearchTextWatcher(TabHostContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchImage.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
		activity.searchContacts();
	}
}
