package com.ixraren.xuetuan.notification;

import android.widget.TextView;

import com.ixraren.xuetuan.model.CityData;
import com.ixraren.xuetuan.util.ResourceHelper;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Data the app keeps in memory by key. "city" is the province and city list that the app ships
 * (assets/city.json), read on first use; "all_xt_cat" the xuetuan categories (a CategoryList) that
 * the server's session check gives.
 */
public class CityManager {

	/** Places whose province is not divided into cities that the place shows. */
	private static final Set<String> SPECIAL_PLACES = new HashSet<String>(Arrays.asList("北京", "天津",
			"上海", "重庆", "香港", "澳门"));

	private static CityManager instance;
	private final HashMap<String, Object> data = new HashMap<String, Object>();

	public static synchronized CityManager getInstance() {
		if (instance == null) {
			instance = new CityManager();
		}
		return instance;
	}

	/** What is kept under the key; null when nothing is. */
	public synchronized Object get(String key) {
		Object value = data.get(key);
		if (value == null && "city".equals(key)) {
			try {
				value = new CityData(new JSONArray(ResourceHelper.readAsset("city.json")));
			} catch (Exception e) {
				throw new IllegalStateException("city.json", e);
			}
			data.put(key, value);
		}
		return value;
	}

	/** Keeps value under the key, in place of what was kept there. */
	public synchronized void put(String key, Object value) {
		data.put(key, value);
	}

	/**
	 * Shows the province as the place. Returns true for a place that the province alone names (a
	 * municipality or a special region), false when a city may follow.
	 */
	public static boolean setSpecialPlace(String province, TextView view) {
		view.setText(province);
		return SPECIAL_PLACES.contains(province);
	}
}
