package com.beldalia.dzp.dzpin.psesonauth;

/**
 * Navigation the face auth screens can request: close the flow or retry it.
 */
public interface FaceAuthNavigator {
    void close();
    void retry();
}
