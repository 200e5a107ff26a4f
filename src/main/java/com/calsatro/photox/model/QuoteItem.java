/*
 * Holds one text string, which only the constructor sets.
 */
package com.calsatro.photox.model;

public class QuoteItem {

    String content;

    public QuoteItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
