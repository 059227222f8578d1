package com.beldalia.dzp.dzpin;

/**
 * A view receives its presenter here. Presenters call either name; views override either one.
 */
public interface ResultCallback<T> {
    default void onResult(T presenter) {
        setPresenter(presenter);
    }

    default void setPresenter(T presenter) {
    }
}
