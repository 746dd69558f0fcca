package com.base.adapter;

/**
 * One row of a list adapter: the row's view type and the data its view binds.
 */
public class ViewTag {

	public int type;
	public Object data;

	public ViewTag(int type) {
		this.type = type;
	}

	public ViewTag(int type, Object data) {
		this.type = type;
		this.data = data;
	}
}
