package com.brarorel.core.chat.model;

/**
 * The other side of a private chat.
 */
public class ChatContact {
    public final String id;
    public final String name;

    public ChatContact(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
