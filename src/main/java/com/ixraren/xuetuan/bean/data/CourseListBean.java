package com.ixraren.xuetuan.bean.data;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.xuetuan.bean.home.XuebaData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the latest xuebas list ("xuebas"), in the server's order; courses is never null.
 */
public class CourseListBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<XuebaData> courses;

	public static CourseListBean fromJson(JSONObject json) throws JSONException {
		CourseListBean bean = new CourseListBean();
		bean.courses = new ArrayList<XuebaData>();
		JSONArray xuebas = json.optJSONArray("xuebas");
		for (int i = 0; xuebas != null && i < xuebas.length(); i++) {
			bean.courses.add(XuebaData.fromJson(xuebas.getJSONObject(i)));
		}
		return bean;
	}
}
