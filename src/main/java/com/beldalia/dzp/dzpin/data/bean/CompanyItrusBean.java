/*
 * Holds one company record as flat string fields, plus an int state and a nested ApplyInfoBean, so
 * Android components can pass it in an Intent or Bundle through the Parcelable contract.
 * writeToParcel writes every field in a fixed sequence, and the protected Parcel constructor reads
 * them back in that same sequence, including the two fields declared at the bottom of the class.
 * CREATOR is the entry point the framework calls to rebuild instances from a Parcel. The nested
 * bean is written as a Parcelable inside the outer stream, so both classes must keep their own
 * write and read orders matched. checkType is the only method that computes anything: it turns
 * three type codes into Chinese display labels.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor is the protected Parcel one, so outside code gets instances through CREATOR
 * or through a subclass or a same-package caller.
 */
public class CompanyItrusBean implements Parcelable {

    private String id;
    private String login_id;
    private String name;
    private String type;
    private String idCode;
    private String orgCode;
    private String legalName;
    private String legalId;
    private String legalMobile;
    private String address;
    private String fax;
    private String email;
    private String pic1;
    private String work_flow;
    private String agree_flag;
    private String rank;
    /**
     * The only numeric field, so it travels with writeInt and readInt rather than as a string;
     * unlike ApplyInfoBean.state, which is a String.
     */
    private int state;
    private String poster_id;
    private String post_ip;
    private String ctime;
    private String cdate;
    private String post_time;
    private String sign;
    private String userId;
    private String message;
    private String apply_state;
    /**
     * Nested detail record; it may be null, and writeParcelable and readParcelable carry a null
     * through as null.
     */
    private ApplyInfoBean apply_info;

    /**
     * Compares each constant against type with the constant on the left, so a null type falls
     * through to the final branch instead of throwing. For example, "ET_SE" maps to the second
     * label and "ET_XX" maps to null, so callers that show the label must handle null.
     */
    public String checkType() {
        if ("ET_PE".equals(type)) {
            return "企业";
        } else if ("ET_SE".equals(type)) {
            return "个体工商户";
        } else if ("ET_OU".equals(type)) {
            return "政府机关/事业单位";
        } else {
            return null;
        }
    }

    public String getAddress() {
        return address;
    }

    public String getAgree_flag() {
        return agree_flag;
    }

    public ApplyInfoBean getApply_info() {
        return apply_info;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getCdate() {
        return cdate;
    }

    /**
     * Backed by a field declared near the end of the class, below the nested type; it is still
     * written and read as the second-to-last entry of the parcel.
     */
    public String getCookie_domain() {
        return cookie_domain;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Like cookie_domain, this field is declared after the nested class and is the last value in
     * the parcel stream.
     */
    public String getExp() {
        return exp;
    }

    public String getFax() {
        return fax;
    }

    public String getId() {
        return id;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getLegalId() {
        return legalId;
    }

    public String getLegalMobile() {
        return legalMobile;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPost_ip() {
        return post_ip;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public String getRank() {
        return rank;
    }

    public String getSign() {
        return sign;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getWork_flow() {
        return work_flow;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgree_flag(String agree_flag) {
        this.agree_flag = agree_flag;
    }

    public void setApply_info(ApplyInfoBean apply_info) {
        this.apply_info = apply_info;
    }

    public void setApply_state(String apply_state) {
        this.apply_state = apply_state;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCookie_domain(String cookie_domain) {
        this.cookie_domain = cookie_domain;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setLegalId(String legalId) {
        this.legalId = legalId;
    }

    public void setLegalMobile(String legalMobile) {
        this.legalMobile = legalMobile;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWork_flow(String work_flow) {
        this.work_flow = work_flow;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors needing special handling; the nested
        // bean also returns zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format: each write must match, in position and
        // type, the read at the same step in the Parcel constructor, or every later field is read
        // shifted.
        dest.writeString(this.id);
        dest.writeString(this.login_id);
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
        dest.writeString(this.work_flow);
        dest.writeString(this.agree_flag);
        dest.writeString(this.rank);
        // Written as a 4-byte int between two strings; changing state to another type means
        // changing both this call and readInt below, or every field after it is misread.
        dest.writeInt(this.state);
        dest.writeString(this.poster_id);
        dest.writeString(this.post_ip);
        dest.writeString(this.ctime);
        dest.writeString(this.cdate);
        dest.writeString(this.post_time);
        dest.writeString(this.sign);
        dest.writeString(this.userId);
        dest.writeString(this.message);
        dest.writeString(this.apply_state);
        // Records the nested object's class name followed by its own fields, passing the caller's
        // flags through, so the nested stream sits inline between apply_state and cookie_domain.
        dest.writeParcelable(this.apply_info, flags);
        // These two fields follow the nested parcelable, so the reader has to finish reading
        // apply_info before it reaches them.
        dest.writeString(this.cookie_domain);
        dest.writeString(this.exp);
    }

    /**
     * Rebuilds the object by reading values in exactly the write order above; readString returns
     * null where null was written, so absent fields stay null.
     */
    protected CompanyItrusBean(Parcel in) {
        id = in.readString();
        login_id = in.readString();
        name = in.readString();
        type = in.readString();
        idCode = in.readString();
        orgCode = in.readString();
        legalName = in.readString();
        legalId = in.readString();
        legalMobile = in.readString();
        // Same kind of assignment as the neighbouring lines; the this prefix changes nothing here.
        this.address = in.readString();
        fax = in.readString();
        email = in.readString();
        pic1 = in.readString();
        work_flow = in.readString();
        agree_flag = in.readString();
        rank = in.readString();
        // Must stay readInt to match writeInt; a readString here would consume the wrong bytes and
        // shift every later field.
        state = in.readInt();
        poster_id = in.readString();
        post_ip = in.readString();
        ctime = in.readString();
        cdate = in.readString();
        post_time = in.readString();
        sign = in.readString();
        userId = in.readString();
        message = in.readString();
        apply_state = in.readString();
        // Passes ApplyInfoBean's class loader so the framework can resolve the nested class from
        // the class name that writeParcelable stored.
        apply_info = in.readParcelable(ApplyInfoBean.class.getClassLoader());
        // Read after the nested bean to match the write order, even though the field is declared
        // after the nested class.
        cookie_domain = in.readString();
        exp = in.readString();
    }

    /**
     * The framework looks up this public static field by name when unparcelling; createFromParcel
     * delegates to the protected constructor, which reads the fields.
     */
    public static final Creator<CompanyItrusBean> CREATOR = new Creator<CompanyItrusBean>() {
        @Override
        public CompanyItrusBean createFromParcel(Parcel in) {
            return new CompanyItrusBean(in);
        }

        @Override
        public CompanyItrusBean[] newArray(int size) {
            return new CompanyItrusBean[size];
        }
    };

    /**
     * Detail record nested in the company bean and parcelled inside it; its fields are all
     * strings, including state, and several use capitalized names.
     */
    public static class ApplyInfoBean implements Parcelable {

        private String id;
        private String login_id;
        private String a_c_id;
        private String asid;
        private String name;
        /**
         * Capitalized field names such as this one are used as they stand in the getters, setters
         * and parcel code; the setters assign them without a this prefix because the parameter
         * names differ in case.
         */
        private String No;
        private String BelongOrg;
        private String OperName;
        private String StartDate;
        private String EndDate;
        private String Status;
        private String CreditCode;
        private String RegistCapi;
        private String EconKind;
        private String Address;
        private String Scope;
        private String TermStart;
        private String TeamEnd;
        private String CheckDate;
        private String rank;
        /**
         * A String here, unlike the outer class's int state, so it goes through writeString and
         * readString.
         */
        private String state;
        private String poster_id;
        private String post_ip;
        private String ctime;
        private String cdate;
        private String post_time;

        public String getA_c_id() {
            return a_c_id;
        }

        public String getAddress() {
            return Address;
        }

        public String getAsid() {
            return asid;
        }

        public String getBelongOrg() {
            return BelongOrg;
        }

        public String getCdate() {
            return cdate;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public String getCreditCode() {
            return CreditCode;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEconKind() {
            return EconKind;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getId() {
            return id;
        }

        public String getLogin_id() {
            return login_id;
        }

        public String getName() {
            return name;
        }

        public String getNo() {
            return No;
        }

        public String getOperName() {
            return OperName;
        }

        public String getPost_ip() {
            return post_ip;
        }

        public String getPost_time() {
            return post_time;
        }

        public String getPoster_id() {
            return poster_id;
        }

        public String getRank() {
            return rank;
        }

        public String getRegistCapi() {
            return RegistCapi;
        }

        public String getScope() {
            return Scope;
        }

        public String getStartDate() {
            return StartDate;
        }

        public String getState() {
            return state;
        }

        public String getStatus() {
            return Status;
        }

        public String getTeamEnd() {
            return TeamEnd;
        }

        public String getTermStart() {
            return TermStart;
        }

        public void setA_c_id(String a_c_id) {
            this.a_c_id = a_c_id;
        }

        /**
         * The parameter is lowercase and the field is capitalized, so the bare assignment reaches
         * the field with no shadowing.
         */
        public void setAddress(String address) {
            Address = address;
        }

        public void setAsid(String asid) {
            this.asid = asid;
        }

        public void setBelongOrg(String belongOrg) {
            BelongOrg = belongOrg;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public void setCheckDate(String checkDate) {
            CheckDate = checkDate;
        }

        public void setCreditCode(String creditCode) {
            CreditCode = creditCode;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEconKind(String econKind) {
            EconKind = econKind;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogin_id(String login_id) {
            this.login_id = login_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNo(String no) {
            No = no;
        }

        public void setOperName(String operName) {
            OperName = operName;
        }

        public void setPost_ip(String post_ip) {
            this.post_ip = post_ip;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public void setPoster_id(String poster_id) {
            this.poster_id = poster_id;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRegistCapi(String registCapi) {
            RegistCapi = registCapi;
        }

        public void setScope(String scope) {
            Scope = scope;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setTeamEnd(String teamEnd) {
            TeamEnd = teamEnd;
        }

        public void setTermStart(String termStart) {
            TermStart = termStart;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 26 string fields in declaration order; the Parcel constructor below must
            // read them in this same order, since Parcel stores no field names.
            dest.writeString(this.id);
            dest.writeString(this.login_id);
            dest.writeString(this.a_c_id);
            dest.writeString(this.asid);
            dest.writeString(this.name);
            dest.writeString(this.No);
            dest.writeString(this.BelongOrg);
            dest.writeString(this.OperName);
            dest.writeString(this.StartDate);
            dest.writeString(this.EndDate);
            dest.writeString(this.Status);
            dest.writeString(this.CreditCode);
            dest.writeString(this.RegistCapi);
            dest.writeString(this.EconKind);
            dest.writeString(this.Address);
            dest.writeString(this.Scope);
            dest.writeString(this.TermStart);
            dest.writeString(this.TeamEnd);
            dest.writeString(this.CheckDate);
            dest.writeString(this.rank);
            // state is written as a string like its neighbours, so its reader is readString.
            dest.writeString(this.state);
            dest.writeString(this.poster_id);
            dest.writeString(this.post_ip);
            dest.writeString(this.ctime);
            dest.writeString(this.cdate);
            dest.writeString(this.post_time);
        }

        /**
         * Restores fields in write order; when the outer bean calls readParcelable, this
         * constructor runs through CREATOR in the middle of the outer stream, so its reads must
         * consume exactly what writeToParcel wrote.
         */
        protected ApplyInfoBean(Parcel in) {
            this.id = in.readString();
            this.login_id = in.readString();
            this.a_c_id = in.readString();
            this.asid = in.readString();
            this.name = in.readString();
            this.No = in.readString();
            this.BelongOrg = in.readString();
            this.OperName = in.readString();
            this.StartDate = in.readString();
            this.EndDate = in.readString();
            this.Status = in.readString();
            this.CreditCode = in.readString();
            this.RegistCapi = in.readString();
            this.EconKind = in.readString();
            this.Address = in.readString();
            this.Scope = in.readString();
            this.TermStart = in.readString();
            this.TeamEnd = in.readString();
            this.CheckDate = in.readString();
            this.rank = in.readString();
            this.state = in.readString();
            this.poster_id = in.readString();
            this.post_ip = in.readString();
            this.ctime = in.readString();
            this.cdate = in.readString();
            // The last read here must match the last write, or the outer bean's following reads
            // start at the wrong point.
            this.post_time = in.readString();
        }

        /**
         * readParcelable in the outer class finds this CREATOR through the class loader it is
         * given and calls createFromParcel to build the nested object.
         */
        public static final Creator<ApplyInfoBean> CREATOR = new Creator<ApplyInfoBean>() {
            @Override
            public ApplyInfoBean createFromParcel(Parcel source) {
                return new ApplyInfoBean(source);
            }

            @Override
            public ApplyInfoBean[] newArray(int size) {
                return new ApplyInfoBean[size];
            }
        };
    }

    /**
     * These two fields are declared after the nested class but are parcelled after apply_info and
     * must stay in that position in both the write and the read.
     */
    private String cookie_domain;
    private String exp;

}
