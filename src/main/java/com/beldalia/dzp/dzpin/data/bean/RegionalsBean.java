/*
 * Parcelable wrapper around a single ParticularBean, so the nested object travels between
 * components inside one parcel.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionalsBean implements Parcelable {

    private ParticularBean Particular;

    /**
     * Only constructor; it passes ParticularBean's class loader because Parcel needs it to find
     * that class's CREATOR. A null Particular that was written comes back as null.
     */
    protected RegionalsBean(Parcel in) {
        this.Particular = in.readParcelable(ParticularBean.class.getClassLoader());
    }

    public ParticularBean getParticular() {
        return Particular;
    }

    public void setParticular(ParticularBean particular) {
        Particular = particular;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Particular,0);
    }

    public static final Parcelable.Creator<RegionalsBean> CREATOR = new Parcelable.Creator<RegionalsBean>() {
        @Override
        public RegionalsBean createFromParcel(Parcel source) {
            return new RegionalsBean(source);
        }

        @Override
        public RegionalsBean[] newArray(int size) {
            return new RegionalsBean[size];
        }
    };
}
