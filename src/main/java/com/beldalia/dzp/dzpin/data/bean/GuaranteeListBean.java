/*
 * Wraps a response holding an exp value and, under the key list_guarantee, an array that Gson
 * turns into GuaranteeBean objects. If that key is missing, the list stays null.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuaranteeListBean {
    @SerializedName("exp")
    private String exp;
    @SerializedName("list_guarantee")
    private List<GuaranteeBean> guarantees;

    public String getExp() {
        return this.exp;
    }

    public List<GuaranteeBean> getGuarantees() {
        return this.guarantees;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setGuarantees(List<GuaranteeBean> guarantees) {
        this.guarantees = guarantees;
    }
}
