package com.ixraren.xuetuan.bean;

/**
 * A lesson of a xuetuan's course.
 */
public class LessonBean {
}
