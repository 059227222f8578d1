package com.beldalia.dzp.dzpin.psesonauth;

import com.beldalia.dzp.dzpin.ResultCallback;

/**
 * Host of the face auth flow. It receives its FaceAuthNavigator through setPresenter.
 */
public interface FaceAuthNavigatorView extends ResultCallback<FaceAuthNavigator> {
    void restart();
    void close();

}
