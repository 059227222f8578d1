/*
 * Contract result that Gson fills from the JSON keys exp, state and pdf, and that can pass between
 * Android components as a Parcelable; state is an integer here, not a string.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class SignedContractBean implements Parcelable {

    @SerializedName("exp")
    String exp;

    @SerializedName("state")
    int state;

    @SerializedName("pdf")
    String pdf;

    public String getExp() {
        return exp;
    }

    public String getPdf() {
        return pdf;
    }

    public int getState() {
        return state;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Formats with the device's default locale, so the state number may come out in
     * locale-specific digits; use it for logging, not for parsing.
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "SignedContractBean{exp=%s, state=%d, pdf=%s}", exp, state, pdf);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exp, state and pdf in the order the Parcel constructor reads them, so both must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exp);
        dest.writeInt(this.state);
        dest.writeString(this.pdf);
    }

    protected SignedContractBean(Parcel in) {
        this.exp = in.readString();
        this.state = in.readInt();
        this.pdf = in.readString();
    }

    public static final Creator<SignedContractBean> CREATOR = new Creator<SignedContractBean>() {
        @Override
        public SignedContractBean createFromParcel(Parcel source) {
            return new SignedContractBean(source);
        }

        @Override
        public SignedContractBean[] newArray(int size) {
            return new SignedContractBean[size];
        }
    };
}
