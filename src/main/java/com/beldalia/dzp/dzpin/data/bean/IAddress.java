/*
 * Parcelable read-only contract exposing a name, a letters string and a code.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcelable;

public interface IAddress extends Parcelable {
    public abstract String getName();

    public abstract String getLetters();

    public abstract String getCode();
}
