package com.ixraren.xuetuan.bean;

/**
 * A xuetuan that a user is in, as a list of groups holds it.
 */
public class GroupItem {

	public String channelId;
}
