/*
 * Holds one person's profile and verification record as Gson reads it from JSON, with each field
 * tied to a JSON key through @SerializedName, while Lombok supplies the no-argument constructor,
 * accessors, equals, hashCode and toString. It also implements Parcelable so an instance can be
 * passed between Android components. writeToParcel writes all 31 string fields in one fixed order,
 * and the protected Parcel constructor reads them back in that same order. CREATOR connects that
 * constructor to the framework.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class PersonAuthBean implements Parcelable{

    /**
     * Gson matches on the annotation value, not the Java name, so renaming a field is harmless but
     * editing the string changes which JSON key fills it, e.g. loginId is filled from "login_id".
     */
    @SerializedName("id")
    private String id;
    /**
     * 用户登录名
     */
    @SerializedName("login_id")
    private String loginId;
    /**
     * 姓名
     */
    @SerializedName("name")
    private String name;
    /**
     * Keys mix camelCase (idCard, selfUrl, userId) with snake_case (login_id, face_state), and
     * each must match the JSON key exactly or the field stays null.
     */
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("bankcard")
    private String bankcard;
    @SerializedName("mobile")
    private String mobile;
    /**
     * 头像
     */
    @SerializedName("pic1")
    private String pic1;
    @SerializedName("address")
    private String address;
    @SerializedName("fax")
    private String fax;
    @SerializedName("email")
    private String email;
    @SerializedName("work_flow")
    private String workFlow;
    @SerializedName("agree_flag")
    private String agreeFlag;
    @SerializedName("rank")
    private String rank;
    @SerializedName("state")
    private String state;
    @SerializedName("poster_id")
    private String posterId;
    @SerializedName("post_ip")
    private String postIp;
    @SerializedName("ctime")
    private String ctime;
    @SerializedName("cdate")
    private String cdate;
    @SerializedName("post_time")
    private String postTime;
    @SerializedName("sign")
    private String sign;
    @SerializedName("message")
    private String message;
    @SerializedName("apply_state")
    private String applyState;
    @SerializedName("apply_ctime")
    private String applyCtime;
    @SerializedName("apply_post_ip")
    private String applyPostIp;
    @SerializedName("exp")
    private String exp;
    @SerializedName("category")
    private String category;
    @SerializedName("selfUrl")
    private String selfUrl;
    /**人脸认证状态*/
    @SerializedName("face_state")
    private String faceState;
    @SerializedName("code")
    private String code;
    @SerializedName("userId")
    private String userId;
    @SerializedName("cookie_domain")
    private String cookieDomain;



    /**
     * Returns 0 because every field is a plain string and nothing carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values without names, so this write order is the only contract with
     * PersonAuthBean(Parcel); a new field must be appended here and read at the same position
     * there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.loginId);
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.bankcard);
        dest.writeString(this.mobile);
        dest.writeString(this.pic1);
        dest.writeString(this.address);
        dest.writeString(this.fax);
        dest.writeString(this.email);
        dest.writeString(this.workFlow);
        dest.writeString(this.agreeFlag);
        dest.writeString(this.rank);
        dest.writeString(this.state);
        dest.writeString(this.posterId);
        dest.writeString(this.postIp);
        dest.writeString(this.ctime);
        dest.writeString(this.cdate);
        dest.writeString(this.postTime);
        dest.writeString(this.sign);
        dest.writeString(this.message);
        dest.writeString(this.applyState);
        dest.writeString(this.applyCtime);
        dest.writeString(this.applyPostIp);
        dest.writeString(this.exp);
        dest.writeString(this.category);
        dest.writeString(this.selfUrl);
        dest.writeString(this.faceState);
        dest.writeString(this.code);
        dest.writeString(this.userId);
        dest.writeString(this.cookieDomain);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads, e.g. name and idCard,
     * would silently exchange their values, and one missing read shifts every later field. Null
     * strings round-trip through writeString/readString.
     */
    protected PersonAuthBean(Parcel in) {
        this.id = in.readString();
        this.loginId = in.readString();
        this.name = in.readString();
        this.idCard = in.readString();
        this.bankcard = in.readString();
        this.mobile = in.readString();
        this.pic1 = in.readString();
        this.address = in.readString();
        this.fax = in.readString();
        this.email = in.readString();
        this.workFlow = in.readString();
        this.agreeFlag = in.readString();
        this.rank = in.readString();
        this.state = in.readString();
        this.posterId = in.readString();
        this.postIp = in.readString();
        this.ctime = in.readString();
        this.cdate = in.readString();
        this.postTime = in.readString();
        this.sign = in.readString();
        this.message = in.readString();
        this.applyState = in.readString();
        this.applyCtime = in.readString();
        this.applyPostIp = in.readString();
        this.exp = in.readString();
        this.category = in.readString();
        this.selfUrl = in.readString();
        this.faceState = in.readString();
        this.code = in.readString();
        this.userId = in.readString();
        this.cookieDomain = in.readString();
    }

    /**
     * The framework looks up this static field by name to rebuild instances, and createFromParcel
     * simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PersonAuthBean> CREATOR = new Parcelable.Creator<PersonAuthBean>() {
        @Override
        public PersonAuthBean createFromParcel(Parcel source) {
            return new PersonAuthBean(source);
        }

        // Returns an array of the requested size with every slot null, used when the framework
        // unparcels typed arrays.
        @Override
        public PersonAuthBean[] newArray(int size) {
            return new PersonAuthBean[size];
        }
    };
}
