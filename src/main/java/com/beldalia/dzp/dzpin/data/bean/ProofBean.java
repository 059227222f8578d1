/*
 * Shipment proof record that extends BasePicBean, passing its proof image on to the inherited
 * setPic whenever setProof is called. Apart from that, its ten string fields are plain getters and
 * setters. For Parcelable, the base class writes and reads its own part first through
 * super.writeToParcel and super(in), and then this class's fields follow in one fixed order that
 * both sides must share.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProofBean extends BasePicBean implements Parcelable {

    private String gid;
    private String login_id;
    private String cid;
    private String consignee;
    private String shipments_date;
    private String proof;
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

    public String getConsignee() {
        return consignee;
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

    public String getProof() {
        return proof;
    }

    public String getShipments_date() {
        return shipments_date;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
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
     * Besides storing proof, hands the same value to the inherited setPic so code working through
     * BasePicBean sees it; assigning the field any other way skips that call.
     */
    public void setProof(String proof) {
        this.proof = proof;
        setPic(this.proof);
    }

    public void setShipments_date(String shipments_date) {
        this.shipments_date = shipments_date;
    }

    /**
     * Public empty constructor, needed for plain construction because declaring the Parcel
     * constructor removes Java's implicit one.
     */
    public ProofBean() {

    }

    /**
     * The base part must come first, then the ten fields in declaration order, matching exactly
     * the reads in ProofBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.gid);
        dest.writeString(this.login_id);
        dest.writeString(this.cid);
        dest.writeString(this.consignee);
        dest.writeString(this.shipments_date);
        dest.writeString(this.proof);
        dest.writeString(this.post_ip);
        dest.writeString(this.ctime);
        dest.writeString(this.cdate);
        dest.writeString(this.edit_time);
    }

    /**
     * super(in) runs first so the base consumes its share of the parcel before these reads;
     * reordering would misalign every string that follows.
     */
    protected ProofBean(Parcel in) {
        super(in);
        this.gid = in.readString();
        this.login_id = in.readString();
        this.cid = in.readString();
        this.consignee = in.readString();
        this.shipments_date = in.readString();
        this.proof = in.readString();
        this.post_ip = in.readString();
        this.ctime = in.readString();
        this.cdate = in.readString();
        this.edit_time = in.readString();
    }

    /**
     * The framework finds this creator by name on ProofBean, so unparcelling through it yields a
     * ProofBean built by the constructor above.
     */
    public static final Parcelable.Creator<ProofBean> CREATOR = new Parcelable.Creator<ProofBean>() {
        @Override
        public ProofBean createFromParcel(Parcel source) {
            return new ProofBean(source);
        }

        @Override
        public ProofBean[] newArray(int size) {
            return new ProofBean[size];
        }
    };
}
