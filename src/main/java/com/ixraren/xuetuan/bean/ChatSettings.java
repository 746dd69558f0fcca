package com.ixraren.xuetuan.bean;

import java.io.Serializable;

/**
 * A chat's settings, as a ChatSession holds it; nothing reads its fields.
 */
public class ChatSettings implements Serializable {
	private static final long serialVersionUID = 1L;
}
