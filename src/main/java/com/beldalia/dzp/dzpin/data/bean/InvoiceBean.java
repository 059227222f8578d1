/*
 * Holds one invoice record as twelve String fields on top of BasePicBean, and can be written to an
 * Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor both handle the
 * base part first, then the fields in one fixed order. The platform reaches that constructor
 * through CREATOR. setInvoice keeps the inherited pic value in step with the invoice field.
 */
package com.beldalia.dzp.dzpin.data.bean;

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
     * Declaring the Parcel constructor removes the implicit no-argument one, so this explicit
     * constructor is what lets a bean be created empty and filled through setters.
     */
    public InvoiceBean() {
    }

    public String getAmount() {
        return amount;
    }

    public String getCid() {
        return cid;
    }

    public String getCode() {
        return code;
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

    public String getInvoice() {
        return invoice;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getNumber() {
        return number;
    }

    public String getPost_ip() {
        return post_ip;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setInvoice(String invoice) {
        this.invoice = invoice;
        // Also passes the value to the inherited setPic so both stay the same. The Parcel
        // constructor assigns the field directly instead, and relies on super(in) to restore the
        // base part.
        setPic(invoice);
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its part first. The constructor must read in exactly this order. A
        // new field has to be added at the same position in both places, or every later value
        // lands in the wrong field.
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

    protected InvoiceBean(Parcel in) {
        // This must run before the reads below, so it consumes the base part that
        // super.writeToParcel wrote first.
        super(in);
        this.login_id = in.readString();
        this.amount = in.readString();
        this.gid = in.readString();
        this.code = in.readString();
        this.edit_time = in.readString();
        this.post_ip = in.readString();
        this.number = in.readString();
        this.ctime = in.readString();
        this.invoice = in.readString();
        this.poster_id = in.readString();
        this.cid = in.readString();
        this.start_date = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild beans from a
     * Parcel, so renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<InvoiceBean> CREATOR = new Parcelable.Creator<InvoiceBean>() {
        @Override
        public InvoiceBean createFromParcel(Parcel source) {
            return new InvoiceBean(source);
        }

        @Override
        public InvoiceBean[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new InvoiceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
