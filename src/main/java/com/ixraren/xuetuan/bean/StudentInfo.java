package com.ixraren.xuetuan.bean;

/**
 * A student's profile, as the session holds it and the profile screen edits a copy of it.
 */
public class StudentInfo {

	public int userId;
	public int userType;
	public String name;
	public String firstName;
	public String lastName;
	public String nickname;
	/** 0 shows the real name, 1 the nickname. */
	public int showName;
	public String signature;
	public String school;
	public String mobile;
	public String photo;
	public String email;
	/** 0 male, 1 female. */
	public int sex;
	/** Province and city codes, as decimal strings. */
	public String province;
	public String city;
	public int grade;
	public int level;
	public boolean membership;

	public void copyTo(StudentInfo to) {
		to.userId = userId;
		to.userType = userType;
		to.name = name;
		to.firstName = firstName;
		to.lastName = lastName;
		to.nickname = nickname;
		to.showName = showName;
		to.signature = signature;
		to.school = school;
		to.mobile = mobile;
		to.photo = photo;
		to.email = email;
		to.sex = sex;
		to.province = province;
		to.city = city;
		to.grade = grade;
		to.level = level;
		to.membership = membership;
	}

	/** Empties the profile, as for a new one. */
	public void clear() {
		new StudentInfo().copyTo(this);
	}
}
