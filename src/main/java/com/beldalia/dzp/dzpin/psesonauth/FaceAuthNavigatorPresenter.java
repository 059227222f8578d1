package com.beldalia.dzp.dzpin.psesonauth;

/**
 * Passes requests straight to the view: retry becomes restart, and close stays close.
 */
public class FaceAuthNavigatorPresenter implements FaceAuthNavigator {
    private FaceAuthNavigatorView view;

    public FaceAuthNavigatorPresenter(FaceAuthNavigatorView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void close() {
        view.close();
    }

    @Override
    public void retry() {
        view.restart();
    }
    public void release() {

    }
}
