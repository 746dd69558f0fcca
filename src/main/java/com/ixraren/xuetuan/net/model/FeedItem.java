package com.ixraren.xuetuan.net.model;

import java.util.ArrayList;

/**
 * One row of the user's questions or answers: the post it belongs to, its state and countdown.
 */
public class FeedItem {
	/** The post (question) the row opens. */
	public int id;
	public String title;
	public String text;
	/** The gold the question offers. */
	public int cost;
	/** The question's state, as IssueStatusUtil names it. */
	public int status;
	/** Seconds left to answer; negative once overdue. */
	public long remainingSeconds;
	/** As the server writes it: "yyyy-MM-ddTHH:mm:ss.SSS". */
	public String createTime;
	/** createTime in milliseconds. */
	public long time;
	/** The comments' texts. */
	public ArrayList<String> comments;
}
