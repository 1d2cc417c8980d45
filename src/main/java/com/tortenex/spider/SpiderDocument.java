/*
 * Immutable holder for the fetched text, handed to onSuccess together with the found host.
 */
package com.tortenex.spider;

/**
 * spider 读到的文档
 */
public class SpiderDocument {
    private final String content;

    public SpiderDocument(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
