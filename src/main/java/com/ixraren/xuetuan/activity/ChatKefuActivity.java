package com.ixraren.xuetuan.activity;

/**
 * The chat with the service (extra "contact"), a chat like the others.
 */
public class ChatKefuActivity extends ChatActivity {
}
