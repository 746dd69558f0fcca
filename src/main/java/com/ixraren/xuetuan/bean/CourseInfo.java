package com.ixraren.xuetuan.bean;

import java.io.Serializable;

/**
 * A course's information; LessonDetail holds its time slots, and nothing reads their fields.
 */
public class CourseInfo {

	public static class CourseSlot implements Serializable {
		private static final long serialVersionUID = 1L;
	}
}
