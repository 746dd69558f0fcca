package com.base.state;

/**
 * The app's in-memory state that belongs to the signed-in user, reset when the login state
 * changes. The app keeps no such state outside the session yet, so there is nothing to clear.
 */
public class AppState {

	public static void reset() {
	}
}
