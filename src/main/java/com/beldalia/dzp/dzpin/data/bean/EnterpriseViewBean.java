/*
 * Holds one enterprise record parsed from JSON by Gson, where each @SerializedName key maps a JSON
 * name onto a Java field. Lombok @Data supplies the accessors, equals and hashCode. The record can
 * pass between Android components as a Parcelable: writeToParcel flattens the string fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. checkType turns the type code into a display label, and toString lists every field
 * through the generated getters.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class EnterpriseViewBean implements Parcelable {
        @SerializedName("id")
        private String id;
        @SerializedName("login_id")
        private String loginId;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("idCode")
        private String idCode;
        @SerializedName("orgCode")
        private String orgCode;
        @SerializedName("legalName")
        private String legalName;
        @SerializedName("legalId")
        private String legalId;
        @SerializedName("legalMobile")
        private String legalMobile;
        @SerializedName("address")
        private String address;
        @SerializedName("fax")
        private String fax;
        @SerializedName("email")
        private String email;
        @SerializedName("pic1")
        private String pic1;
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
        @SerializedName("person_state")
        private String personState;
        @SerializedName("face_state")
        private String faceState;
        @SerializedName("sign")
        private String sign;
        @SerializedName("message")
        private String message;
        @SerializedName("apply_state")
        private String applyState;
        /**
         * This is the only field that is not a String. Neither writeToParcel nor the Parcel
         * constructor handles it, so a bean rebuilt from a parcel has applyInfo set to null even
         * when the original bean held a value.
         */
        @SerializedName("apply_info")
        private ApplyInfoBean applyInfo;
        @SerializedName("bankaccount_apply_state")
        private String bankaccountApplyState;
        @SerializedName("cookie_domain")
        private String cookieDomain;
        @SerializedName("exp")
        private String exp;

        /**
         * This no-argument constructor gives Gson a normal way to create the bean before it fills
         * the fields from JSON.
         */
        public EnterpriseViewBean() {
        }

        /**
         * Maps the three known type codes to Chinese labels: ET_PE to enterprise, ET_SE to
         * individually owned business, and ET_OU to government agency or public institution. Any
         * other code, including a null type, returns null. Calling equals on the literal keeps a
         * null type from throwing an exception.
         */
        public String checkType(){
                String typeStr;
                if("ET_PE".equals(type)){
                    typeStr = "企业";
                }else if("ET_SE".equals(type)){
                    typeStr = "个体工商户";
                }else if("ET_OU".equals(type)){
                    typeStr = "政府机关/事业单位";
                }else{
                    typeStr = null;
                }
                return typeStr;
        }

        /**
         * The Android framework looks up this field by name to rebuild beans from a parcel, so it
         * must stay public, static, final and named CREATOR.
         */
        public static final Parcelable.Creator<EnterpriseViewBean> CREATOR = new Parcelable.Creator<EnterpriseViewBean>() {
                @Override
                public EnterpriseViewBean createFromParcel(Parcel source) {
                        return new EnterpriseViewBean(source);
                }

                @Override
                public EnterpriseViewBean[] newArray(int size) {
                        // Only allocates the array; every slot stays null until the framework
                        // fills it.
                        return new EnterpriseViewBean[size];
                }
        };

        @Override
        public String toString() {
                // Reads every field through its getter, so applyInfo is printed by the nested
                // class's Lombok toString. Mobile, ID and email values appear in the output as
                // they are stored.
                return "EnterpriseViewBean(id=" + this.getId() + ", loginId=" + this.getLoginId() + ", name=" + this.getName() + ", type=" + this.getType() + ", idCode=" + this.getIdCode() + ", orgCode=" + this.getOrgCode() + ", legalName=" + this.getLegalName() + ", legalId=" + this.getLegalId() + ", legalMobile=" + this.getLegalMobile() + ", address=" + this.getAddress() + ", fax=" + this.getFax() + ", email=" + this.getEmail() + ", pic1=" + this.getPic1() + ", workFlow=" + this.getWorkFlow() + ", agreeFlag=" + this.getAgreeFlag() + ", rank=" + this.getRank() + ", state=" + this.getState() + ", posterId=" + this.getPosterId() + ", postIp=" + this.getPostIp() + ", ctime=" + this.getCtime() + ", cdate=" + this.getCdate() + ", postTime=" + this.getPostTime() + ", personState=" + this.getPersonState() + ", faceState=" + this.getFaceState() + ", sign=" + this.getSign() + ", message=" + this.getMessage() + ", applyState=" + this.getApplyState() + ", applyInfo=" + this.getApplyInfo() + ", bankaccountApplyState=" + this.getBankaccountApplyState() + ", cookieDomain=" + this.getCookieDomain() + ", exp=" + this.getExp() + ")";
        }

        @Override
        public int describeContents() {
                // Returning 0 declares that the parcel contents hold no file descriptors.
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // Writes 30 strings in declaration order, leaving out applyInfo. A Parcel carries
                // no field names, so any field added here must be read at the same position in the
                // Parcel constructor. If the order shifts, values land in the wrong fields.
                // writeString accepts null, and the value reads back as null.
                dest.writeString(this.id);
                dest.writeString(this.loginId);
                dest.writeString(this.name);
                dest.writeString(this.type);
                dest.writeString(this.idCode);
                dest.writeString(this.orgCode);
                dest.writeString(this.legalName);
                dest.writeString(this.legalId);
                dest.writeString(this.legalMobile);
                dest.writeString(this.address);
                dest.writeString(this.fax);
                dest.writeString(this.email);
                dest.writeString(this.pic1);
                dest.writeString(this.workFlow);
                dest.writeString(this.agreeFlag);
                dest.writeString(this.rank);
                dest.writeString(this.state);
                dest.writeString(this.posterId);
                dest.writeString(this.postIp);
                dest.writeString(this.ctime);
                dest.writeString(this.cdate);
                dest.writeString(this.postTime);
                dest.writeString(this.personState);
                dest.writeString(this.faceState);
                dest.writeString(this.sign);
                dest.writeString(this.message);
                dest.writeString(this.applyState);
                // bankaccountApplyState follows applyState directly because applyInfo sits between
                // them in the declarations but is not written. The constructor keeps the same gap.
                dest.writeString(this.bankaccountApplyState);
                dest.writeString(this.cookieDomain);
                dest.writeString(this.exp);
        }

        /**
         * Reads the values back in exactly the sequence writeToParcel wrote them. The constructor
         * is protected, so outside code rebuilds beans through CREATOR.
         */
        protected EnterpriseViewBean(Parcel in) {
                this.id = in.readString();
                this.loginId = in.readString();
                this.name = in.readString();
                this.type = in.readString();
                this.idCode = in.readString();
                this.orgCode = in.readString();
                this.legalName = in.readString();
                this.legalId = in.readString();
                this.legalMobile = in.readString();
                this.address = in.readString();
                this.fax = in.readString();
                this.email = in.readString();
                this.pic1 = in.readString();
                this.workFlow = in.readString();
                this.agreeFlag = in.readString();
                this.rank = in.readString();
                this.state = in.readString();
                this.posterId = in.readString();
                this.postIp = in.readString();
                this.ctime = in.readString();
                this.cdate = in.readString();
                this.postTime = in.readString();
                this.personState = in.readString();
                this.faceState = in.readString();
                this.sign = in.readString();
                this.message = in.readString();
                this.applyState = in.readString();
                this.bankaccountApplyState = in.readString();
                this.cookieDomain = in.readString();
                this.exp = in.readString();
        }

        /**
         * Declares no fields, so Gson creates an instance for apply_info but keeps none of that
         * object's contents. The class also does not implement Parcelable.
         */
        @Data
        public static class ApplyInfoBean {

        }
}
