package com.brarorel.core.chat.model;

/**
 * A chat user as the server gave it at login.
 */
public class User {
    public final String id;
    public final String name;

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
