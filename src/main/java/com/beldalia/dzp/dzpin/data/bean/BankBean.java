/*
 * Describes a bank that is read from JSON, stored as a database row and passed between Android
 * components as a Parcel. Through IAddress it supplies a sort letter, a code and a display name.
 * The sort letter comes from the first two characters of bankName, with special cases for
 * characters that have more than one reading. The parcel write order and the private constructor's
 * read order must match field for field.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldalia.dzp.dzpin.utils.PinyinComparator;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class BankBean extends LitePalSupport implements Parcelable,IAddress {

    /**
     * Filled from the JSON key id but kept out of the table, so it is lost after a save and reload
     * yet survives a Parcel round trip.
     */
    @SerializedName("id")
    @Column(ignore = true)
    private String serverId;
    /**
     * Non-null and unique in the table, with a default of "1"; saving a second row with the same
     * code conflicts.
     */
    @Column(defaultValue = "1", nullable = false, unique = true)
    private String bankCode;
    private String bankName;    //银行名称
    private String remark;
    private String rank;
    private String state;
    private String ctime;
    private String cdate;
    private String post_time;

    @Override
    public String getLetters() {
        // Needs a bankName of at least two characters; a shorter name throws
        // StringIndexOutOfBoundsException and a null one throws NullPointerException.
        String substring = bankName.substring(0, 2);
        // 多音字单独处理
        if ("长子".equals(substring)) {
            return "Z";
        } else if ("重庆".equals(substring) ||
                substring.startsWith("长")) {
            return "C";
        } else {
            // Other names take only the first character of the pinyin of their two-character
            // prefix.
            return PinyinComparator.toPinyin(substring).substring(0, 1);
        }
    }

    @Override
    public String getCode() {
        return getBankCode();
    }

    @Override
    public String getName() {
        return getBankName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the exact read order of the Parcel constructor below; adding a
        // field means adding it to both at the same position.
        dest.writeString(this.serverId);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.remark);
        dest.writeString(this.rank);
        dest.writeString(this.state);
        dest.writeString(this.ctime);
        dest.writeString(this.cdate);
        dest.writeString(this.post_time);
    }

    public BankBean() {
    }

    private BankBean(Parcel in) {
        this.serverId = in.readString();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.remark = in.readString();
        this.rank = in.readString();
        this.state = in.readString();
        this.ctime = in.readString();
        this.cdate = in.readString();
        this.post_time = in.readString();
    }

    public static final Parcelable.Creator<BankBean> CREATOR = new Parcelable.Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel source) {
            return new BankBean(source);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };
}
