/*
 * Holds a push message's title and content, readable through getters only; nothing in this class
 * assigns them.
 */
package com.lorbedex.wolfs_artificer.model;

public class PushMessageModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
