package com.ixraren.xuetuan.model;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The provinces and their cities, by code: an array of {"code", "name", "cities": {code: name}}.
 */
public class CityData {

	/** Each province's name and code, in the order of the data. */
	public final ArrayList<Pair<String, String>> provinces = new ArrayList<Pair<String, String>>();
	private final HashMap<String, String> provinceNames = new HashMap<String, String>();
	private final HashMap<String, JSONObject> cities = new HashMap<String, JSONObject>();

	public CityData(JSONArray data) throws JSONException {
		for (int i = 0; i < data.length(); i++) {
			JSONObject province = data.getJSONObject(i);
			String code = province.getString("code");
			provinces.add(new Pair<String, String>(province.getString("name"), code));
			provinceNames.put(code, province.getString("name"));
			cities.put(code, province.optJSONObject("cities"));
		}
	}

	/** The province's name; null for an unknown code. */
	public String getProvinceName(String code) {
		return provinceNames.get(code);
	}

	/** The city's name; null when the province has no such city. */
	public String getCityName(String province, String city) {
		JSONObject names = cities.get(province);
		return names == null ? null : names.optString(city, null);
	}
}
