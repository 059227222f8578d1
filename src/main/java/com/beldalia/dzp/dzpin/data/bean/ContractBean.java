/*
 * Holds a contract record with string identifiers and timestamps, on top of BasePicBean, and makes
 * it Parcelable. Setting the contract value also passes it to the base class as its pic.
 * Parcelling writes the base class's fields first and then this class's fields, and reading
 * follows the same order.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractBean extends BasePicBean implements Parcelable {

    private String gid;
    private String login_id;
    private String cid;
    private String contract;
    private String post_ip;
    private String ctime;
    private String cdate;
    private String edit_time;

    public String getCdate() {
        return cdate;
    }

    public String getCid() {
        return cid;
    }

    public String getContract() {
        return contract;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public String getGid() {
        return gid;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getPost_ip() {
        return post_ip;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContract(String contract) {
        this.contract = contract;
        // Also hands the same value to the base class through setPic, so the two stay in step when
        // set through this setter.
        setPic(contract);
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    /**
     * The public no-argument constructor lets callers build an empty instance and fill it through
     * setters, including setContract.
     */
    public ContractBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its own fields first, and the Parcel constructor calls super(in)
        // first to read them, so the two orders line up.
        super.writeToParcel(dest, flags);
        dest.writeString(this.gid);
        dest.writeString(this.login_id);
        dest.writeString(this.cid);
        dest.writeString(this.contract);
        dest.writeString(this.post_ip);
        dest.writeString(this.ctime);
        dest.writeString(this.cdate);
        dest.writeString(this.edit_time);
    }

    protected ContractBean(Parcel in) {
        // Must run first so the base class consumes its portion of the stream before this class
        // reads gid onward.
        super(in);
        this.gid = in.readString();
        this.login_id = in.readString();
        this.cid = in.readString();
        // Assigned directly rather than through setContract, so setPic is not called here; the
        // base class's own value comes back from super(in).
        this.contract = in.readString();
        this.post_ip = in.readString();
        this.ctime = in.readString();
        this.cdate = in.readString();
        this.edit_time = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<ContractBean> CREATOR = new Creator<ContractBean>() {
        @Override
        public ContractBean createFromParcel(Parcel source) {
            return new ContractBean(source);
        }

        @Override
        public ContractBean[] newArray(int size) {
            return new ContractBean[size];
        }
    };
}
