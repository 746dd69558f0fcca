package com.ixraren.xuetuan.bean;

/**
 * A tutor's profile, as the session holds it for a signed-in tutor.
 */
public class TutorProfile {

	public int userId;
	public String name;
	public String photo;
	public String school;
	public String education;
	public String profession;
	public String signText;
	public int level;
	public double onlinePrice;
	public int goodCount;
	public int normalCount;
	public int badCount;
	public int totalSolvedQuestions;
	public int totalLessonSeconds;

	/** Empties the profile, as for a new one. */
	public void clear() {
		userId = 0;
		name = null;
		photo = null;
		school = null;
		education = null;
		profession = null;
		signText = null;
		level = 0;
		onlinePrice = 0;
		goodCount = 0;
		normalCount = 0;
		badCount = 0;
		totalSolvedQuestions = 0;
		totalLessonSeconds = 0;
	}
}
