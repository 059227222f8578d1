/*
 * Province record that serves as a LitePal table row (through LitePalSupport), a Gson target for
 * server JSON and a Parcelable for passing between Android components. Gson fills serverId from
 * the JSON key "id", but LitePal does not store that field, so saved rows are identified by
 * provinceCode instead. The IAddress methods expose code, name and index letters, so provinces can
 * be handled alongside other address levels.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldalia.dzp.dzpin.utils.PinyinComparator;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ProvinceBean extends LitePalSupport implements IAddress {

    /**
     * Not stored as a table column; it holds a value only after Gson parsing or a Parcel transfer,
     * and is empty on rows loaded from the database.
     */
    @SerializedName("id")
    @Column(ignore = true)
    private String serverId;

    /**
     * Unique, non-null column with "1" as its database default, so the table cannot hold two rows
     * with the same code.
     */
    @Column(unique = true,defaultValue = "1",nullable = false)
    private String provinceCode;

    private String provinceName;
    private String remark;

    private String rank;
    private String state;
    private String ctime;
    private String cdate;
    private String post_time;

    public String getCdate() {
        return cdate;
    }

    @Override
    public String getCode() {
        return provinceCode;
    }

    public String getCtime() {
        return ctime;
    }

    /**
     * Converts only the first character of provinceName with PinyinComparator.toPinyin, for
     * alphabetical grouping; provinceName must be non-null and non-empty, or substring throws.
     */
    @Override
    public String getLetters() {
        return PinyinComparator.toPinyin(provinceName.substring(0,1));
    }

    @Override
    public String getName() {
        return provinceName;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRank() {
        return rank;
    }

    public String getRemark() {
        return remark;
    }

    public String getServerId() {
        return serverId;
    }

    public String getState() {
        return state;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this order must match the Parcel constructor
     * exactly; a new field has to be added to both in the same place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverId);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.remark);
        dest.writeString(this.rank);
        dest.writeString(this.state);
        dest.writeString(this.ctime);
        dest.writeString(this.cdate);
        dest.writeString(this.post_time);
    }

    public ProvinceBean() {
    }

    private ProvinceBean(Parcel in) {
        this.serverId = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.remark = in.readString();
        this.rank = in.readString();
        this.state = in.readString();
        this.ctime = in.readString();
        this.cdate = in.readString();
        this.post_time = in.readString();
    }

    public static final Parcelable.Creator<ProvinceBean> CREATOR = new Parcelable.Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
