/*
 * Pairs an index, fixed when the object is built, with text that is set later.
 */
package com.beldalia.dzp.dzpin.event;

public class IndexedText {

    private String text;
    /**
     * Public and not final, so any holder can change it after construction.
     */
    public int index;

    public IndexedText(int index) {
        this.index = index;
    }

    /**
     * Returns null until setText is called.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
