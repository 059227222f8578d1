/*
 * Holds one invoice record's string fields on top of BasePicBean and makes it Parcelable so it can
 * travel in a Bundle. setInvoice also copies the invoice value into the inherited pic, which the
 * invoice list checks to choose between the add icon and a thumbnail. The Parcel constructor and
 * writeToParcel must keep the same order: base fields first, then the twelve strings in
 * declaration order.
 */
package com.beldalia.dzp.dzpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceBean extends BasePicBean implements Parcelable {

    private String login_id;
    private String amount;
    private String gid;
    private String code;
    private String edit_time;
    private String post_ip;
    private String number;
    private String ctime;
    private String invoice;
    private String poster_id;
    private String cid;
    private String start_date;

    /**
     * No-arg constructor; every field stays null until it is set.
     */
    public InvoiceBean() {
    }

    protected InvoiceBean(Parcel in) {
        // Base fields are read first because writeToParcel writes them first; every read below
        // must match the write order exactly, or later fields shift.
        super(in);
        login_id = in.readString();
        amount = in.readString();
        gid = in.readString();
        code = in.readString();
        edit_time = in.readString();
        post_ip = in.readString();
        number = in.readString();
        ctime = in.readString();
        // Assigned directly rather than through setInvoice, so pic is not derived from invoice
        // here.
        invoice = in.readString();
        poster_id = in.readString();
        cid = in.readString();
        start_date = in.readString();
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    public String getPost_ip() {
        return post_ip;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
        // Keeps pic in step with invoice so the adapter shows this image.
        setPic(this.invoice);
    }

    public String getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.login_id);
        dest.writeString(this.amount);
        dest.writeString(this.gid);
        dest.writeString(this.code);
        dest.writeString(this.edit_time);
        dest.writeString(this.post_ip);
        dest.writeString(this.number);
        dest.writeString(this.ctime);
        dest.writeString(this.invoice);
        dest.writeString(this.poster_id);
        dest.writeString(this.cid);
        dest.writeString(this.start_date);
    }

    @Override
    public int describeContents() {
        // 0 means the contents include no file descriptors.
        return 0;
    }

    /**
     * Used when unparcelling to rebuild InvoiceBean instances; createFromParcel hands off to the
     * Parcel constructor.
     */
    public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel source) {
            return new InvoiceBean(source);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            return new InvoiceBean[size];
        }
    };
}
