package com.ixraren.xuetuan.bean;

import java.io.Serializable;

/**
 * The chat's owner, as a ChatSession holds it; nothing reads its fields.
 */
public class ChatPeer implements Serializable {
	private static final long serialVersionUID = 1L;
}
