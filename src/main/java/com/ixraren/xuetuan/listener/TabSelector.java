package com.ixraren.xuetuan.listener;

/**
 * Starts, for the screen that holds a list, the screens that the list's rows open. Lists take one
 * (HomeSectionAdapter); the rows that call it are the wenba rows, which are not in the build yet.
 */
public interface TabSelector {
}
