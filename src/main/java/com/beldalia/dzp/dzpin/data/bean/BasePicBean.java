/*
 * Carries one picture entry with its id, address, remark and state, plus a select flag and a
 * checkNum count. It can be sent between Android components as a Parcel. The writer and the
 * protected constructor share one field order, and the boolean travels as a single byte.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePicBean implements Parcelable {

    private String id;
    private String pic;
    private String remark;
    private String state;
    /**
     * Selection state kept with the data; it defaults to false and is carried through the Parcel.
     */
    private boolean select;
    /**
     * Defaults to 0 and is sent through the Parcel with the other fields.
     */
    private int checkNum;

    public int getCheckNum() {
        return checkNum;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.remark);
        dest.writeString(this.state);
        // Parcel writes the boolean as the byte 1 or 0; the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeInt(this.checkNum);
    }

    public BasePicBean() {
    }

    /**
     * Protected, so a subclass can call it to read these six fields in this order before reading
     * its own.
     */
    protected BasePicBean(Parcel in) {
        this.id = in.readString();
        this.pic = in.readString();
        this.remark = in.readString();
        this.state = in.readString();
        this.select = in.readByte() != 0;
        this.checkNum = in.readInt();
    }

    /**
     * Always builds a BasePicBean, so a subclass that reuses this layout needs its own CREATOR to
     * come back as the subclass.
     */
    public static final Creator<BasePicBean> CREATOR = new Creator<BasePicBean>() {
        @Override
        public BasePicBean createFromParcel(Parcel source) {
            return new BasePicBean(source);
        }

        @Override
        public BasePicBean[] newArray(int size) {
            return new BasePicBean[size];
        }
    };
}
