package com.ixraren.xuetuan.bean.data;

import java.util.ArrayList;

import com.ixraren.xuetuan.bean.home.HomeListItemBean;
import com.ixraren.xuetuan.bean.home.XuebaData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list of xuebas ("xuebas"), in the server's order: the latest xuebas, or the home tab's xuebas
 * of a subject; courses is never null.
 */
public class CourseListBean extends HomeListItemBean {
	private static final long serialVersionUID = 1L;

	public ArrayList<XuebaData> courses;

	public static CourseListBean fromJson(JSONObject json) throws JSONException {
		CourseListBean bean = new CourseListBean();
		bean.moreLink = json.optString("more", null);
		bean.courses = new ArrayList<XuebaData>();
		JSONArray xuebas = json.optJSONArray("xuebas");
		for (int i = 0; xuebas != null && i < xuebas.length(); i++) {
			bean.courses.add(XuebaData.fromJson(xuebas.getJSONObject(i)));
		}
		return bean;
	}
}
