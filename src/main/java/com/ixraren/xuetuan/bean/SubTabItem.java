/*
 * Parses one category; getInt and getString throw JSONException when id or name is missing, where
 * an opt read would fall back to a default.
 */
package com.ixraren.xuetuan.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category of a category bar.
 */
public class SubTabItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;

	public static SubTabItem fromJson(JSONObject json) throws JSONException {
		SubTabItem item = new SubTabItem();
		item.id = json.getInt("id");
		item.name = json.getString("name");
		return item;
	}
}
