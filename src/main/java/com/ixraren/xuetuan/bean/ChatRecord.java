package com.ixraren.xuetuan.bean;

import java.io.Serializable;

/**
 * A record of a chat, as a ChatSession holds it; nothing reads its fields.
 */
public class ChatRecord implements Serializable {
	private static final long serialVersionUID = 1L;
}
