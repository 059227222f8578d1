/*
 * Event object whose public event field holds one of seven codes, 1 to 7, for creating or deleting
 * invoices, PFOOT items and contracts, and for updating a remark.
 */
package com.beldalia.dzp.dzpin.activity.event;

public class InvoiceEvent {
    public static final int EVENT_CREATE_INVOICE = 1;
    public static final int EVENT_DELETE_INVOICE = 2;
    public static final int EVENT_CREATE_PFOOT = 3;
    public static final int EVENT_DELETE_PFOOT = 4;
    public static final int EVENT_CREATE_CONTRACT = 5;
    public static final int EVENT_DELETE_CONTRACT = 6;
    public static final int EVENT_UPDATE_REMARK = 7;
    public int event;
    public InvoiceEvent(int event){
        this.event = event;
    }

    /**
     * Null until setRemark is called.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
