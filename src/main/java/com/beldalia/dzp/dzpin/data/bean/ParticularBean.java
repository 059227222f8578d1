package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The "Particular" entry of RegionalsBean and Category_banks. No member is read, so nothing is
 * written to or read from the Parcel.
 */
public class ParticularBean implements Parcelable, Serializable {

    protected ParticularBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ParticularBean> CREATOR = new Parcelable.Creator<ParticularBean>() {
        @Override
        public ParticularBean createFromParcel(Parcel source) {
            return new ParticularBean(source);
        }

        @Override
        public ParticularBean[] newArray(int size) {
            return new ParticularBean[size];
        }
    };
}
