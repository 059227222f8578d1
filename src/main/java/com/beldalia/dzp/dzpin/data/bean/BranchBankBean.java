/*
 * Describes a bank branch read from JSON, stored as a database row and sent between Android
 * components as a Parcel. Through IAddress it supplies a sort key, a code and a display name. The
 * code is the branch code, and the parcel write and read orders match field for field. Lombok adds
 * only getters and setters, so equals and hashCode stay the inherited ones.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.beldalia.dzp.dzpin.utils.PinyinComparator;

import org.litepal.crud.LitePalSupport;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BranchBankBean extends LitePalSupport implements Parcelable, IAddress {

    /**
     * Filled from the JSON key branchCode and returned by getCode, so the branch code, not
     * bankCode, identifies the entry.
     */
    @SerializedName("branchCode")
    private String bankCnaps;
    private String bankCode;
    @SerializedName("bankName")
    private String bankName;
    private String channelBankCode;
    /**
     * Filled from the JSON key cityCode although the field is named cityId.
     */
    @SerializedName("cityCode")
    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;

    @Override
    public String getLetters() {
        // Returns the whole toPinyin result for the first character, not only one letter as
        // BankBean does; a null or empty bankName throws.
        return PinyinComparator.toPinyin(bankName.substring(0, 1));
    }

    @Override
    public String getCode() {
        return bankCnaps;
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
        // The write order must match the protected constructor's read order exactly.
        dest.writeString(this.bankCnaps);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.channelBankCode);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
    }

    public BranchBankBean() {
    }

    protected BranchBankBean(Parcel in) {
        this.bankCnaps = in.readString();
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.channelBankCode = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.provinceId = in.readString();
        this.provinceName = in.readString();
    }

    public static final Parcelable.Creator<BranchBankBean> CREATOR = new Parcelable.Creator<BranchBankBean>() {
        @Override
        public BranchBankBean createFromParcel(Parcel source) {
            return new BranchBankBean(source);
        }

        @Override
        public BranchBankBean[] newArray(int size) {
            return new BranchBankBean[size];
        }
    };
}
