/*
 * Holds one proof record's string fields on top of BasePicBean and makes it Parcelable. setProof
 * also copies the proof value into the inherited pic so picture lists display it. The Parcel
 * constructor and writeToParcel both handle the base fields first and then the ten strings in one
 * shared order, which must stay aligned.
 */
package com.beldalia.dzp.dzpin.bean;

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


    public ProofBean() {
    }

    protected ProofBean(Parcel in) {
        // Reads base fields first, then the ten strings in write order; a mismatch would put
        // values into the wrong fields.
        super(in);
        gid = in.readString();
        login_id = in.readString();
        cid = in.readString();
        consignee = in.readString();
        shipments_date = in.readString();
        // Restored directly, not through setProof, so pic is not derived from proof here.
        proof = in.readString();
        post_ip = in.readString();
        ctime = in.readString();
        cdate = in.readString();
        edit_time = in.readString();
    }

    /**
     * Rebuilds ProofBean from a Parcel through the protected constructor, so unparcelling yields
     * this subclass.
     */
    public static final Creator<ProofBean> CREATOR = new Creator<ProofBean>() {
        @Override
        public ProofBean createFromParcel(Parcel in) {
            return new ProofBean(in);
        }

        @Override
        public ProofBean[] newArray(int size) {
            return new ProofBean[size];
        }
    };

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getShipments_date() {
        return shipments_date;
    }

    public void setShipments_date(String shipments_date) {
        this.shipments_date = shipments_date;
    }

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
        // Mirrors proof into pic so adapters that read getPic show this image.
        setPic(this.proof);
    }

    public String getPost_ip() {
        return post_ip;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(gid);
        dest.writeString(login_id);
        dest.writeString(cid);
        dest.writeString(consignee);
        dest.writeString(shipments_date);
        dest.writeString(proof);
        dest.writeString(post_ip);
        dest.writeString(ctime);
        dest.writeString(cdate);
        dest.writeString(edit_time);
    }
}
