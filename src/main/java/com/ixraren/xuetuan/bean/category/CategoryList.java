package com.ixraren.xuetuan.bean.category;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.xuetuan.bean.SubTabItem;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The xuetuan categories (the server's "all_xt_cat"), which the app keeps in CityManager; empty
 * until filled.
 */
public class CategoryList implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<SubTabItem> categories = new ArrayList<SubTabItem>();

	public static CategoryList fromJson(JSONArray json) throws JSONException {
		CategoryList list = new CategoryList();
		for (int i = 0; i < json.length(); i++) {
			list.categories.add(SubTabItem.fromJson(json.getJSONObject(i)));
		}
		return list;
	}
}
