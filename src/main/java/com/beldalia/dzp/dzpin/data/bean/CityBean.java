/*
 * Describes a city within a province; it is read from JSON, stored as a database row and sent
 * between Android components as a Parcel. Through IAddress it supplies a pinyin sort key, the city
 * code and the city name. The writer and the private constructor share one fixed field order
 * across all eleven strings.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldalia.dzp.dzpin.utils.PinyinComparator;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import lombok.Getter;
import lombok.Setter;

/**
 * 城市信息
 */
@Getter
@Setter
public class CityBean extends LitePalSupport implements Parcelable,IAddress {

    /**
     * Filled from the JSON key id but not stored in the table, so it is lost after a save and
     * reload while a Parcel keeps it.
     */
    @Column(ignore = true)
    @SerializedName("id")
    private String serverId;
    private String provinceCode;
    private String provinceName;
    /**
     * Returned by getCode; unlike BankBean's code column, it has no unique or non-null constraint
     * here.
     */
    private String cityCode;
    private String cityName;
    private String remark;
    private String rank;
    private String state;
    private String ctime;
    private String cdate;
    private String post_time;

    @Override
    public String getLetters() {
        // Uses the full toPinyin result for the first character of cityName; a null or empty name
        // throws.
        return PinyinComparator.toPinyin(cityName.substring(0, 1));
    }

    @Override
    public String getCode() {
        return getCityCode();
    }

    @Override
    public String getName() {
        return getCityName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private constructor's read order; a new field goes in at
        // the same position in both.
        dest.writeString(this.serverId);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.remark);
        dest.writeString(this.rank);
        dest.writeString(this.state);
        dest.writeString(this.ctime);
        dest.writeString(this.cdate);
        dest.writeString(this.post_time);
    }

    public CityBean() {
    }

    private CityBean(Parcel in) {
        this.serverId = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.remark = in.readString();
        this.rank = in.readString();
        this.state = in.readString();
        this.ctime = in.readString();
        this.cdate = in.readString();
        this.post_time = in.readString();
    }

    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
