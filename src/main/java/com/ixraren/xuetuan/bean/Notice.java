package com.ixraren.xuetuan.bean;

/**
 * A notice for the signed-in user about a question: type 140 someone asked the user (data a
 * QuestionNotice), 141 someone answered the user's question (data an AnswerNotice).
 */
public class Notice {

	public int type;
	public Object data;

	public static class AnswerNotice {
		public int questionId;
		/** Who answered. */
		public String userName;
	}

	public static class QuestionNotice {
		public int questionId;
		/** Who asked. */
		public String userName;
	}
}
