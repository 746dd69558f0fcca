package com.ixraren.xuetuan.notification;

import android.util.Pair;

import com.ixraren.xuetuan.util.ResourceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The grades and their names, from the list that the app ships (assets/grade.json: an array of
 * {"code", "name"}).
 */
public class GradeManager {

	/** The grade that home statistics report while no grade is stored. */
	public static final String DEFAULT_GRADE = "初一";

	private static GradeManager instance;
	private final ArrayList<Pair<String, Integer>> options = new ArrayList<Pair<String, Integer>>();

	private GradeManager(JSONArray grades) throws Exception {
		for (int i = 0; i < grades.length(); i++) {
			JSONObject grade = grades.getJSONObject(i);
			options.add(new Pair<String, Integer>(grade.getString("name"), grade.getInt("code")));
		}
	}

	public static synchronized GradeManager getInstance() {
		if (instance == null) {
			try {
				instance = new GradeManager(new JSONArray(ResourceHelper.readAsset("grade.json")));
			} catch (Exception e) {
				throw new IllegalStateException("grade.json", e);
			}
		}
		return instance;
	}

	/** The grade's name; null for an unknown code. */
	public String getGradeName(int code) {
		for (Pair<String, Integer> option : options) {
			if (option.second == code) {
				return option.first;
			}
		}
		return null;
	}

	/** Each grade's name and code, in the order of the list. */
	public ArrayList<Pair<String, Integer>> getGradeOptions() {
		return options;
	}
}
