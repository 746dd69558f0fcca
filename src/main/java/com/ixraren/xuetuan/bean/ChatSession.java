/*
 * Serializable data holder for a chat session: id, owner, peer, settings, member and record lists,
 * unread count, status, pin flag and last-active time, with no logic of its own.
 */
package com.ixraren.xuetuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatSession implements Serializable {
    private static final long serialVersionUID = 1188817296489666668L;
    public long sessionId;
    public ChatPeer owner;
    public ChatGroup peer;
    public ChatSettings lesson;
    public ArrayList<ChatMember> members;
    public ArrayList<ChatRecord> records;
    public int unreadCount;
    public int status;
    public boolean pinned;
    public long lastActiveTime;
}
