package com.ixraren.xuetuan.bean;

import java.io.Serializable;

/**
 * The group a chat is with, as a ChatSession holds it; nothing reads its fields.
 */
public class ChatGroup implements Serializable {
	private static final long serialVersionUID = 1L;
}
