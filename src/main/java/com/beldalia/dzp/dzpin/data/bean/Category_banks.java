/*
 * Serializable holder whose only field is a list of ParticularBean read from the JSON key
 * list_guarantee.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category_banks implements Serializable {

    /**
     * The JSON key differs from the field name, so renaming the annotation breaks parsing while
     * renaming the field does not.
     */
    @SerializedName("list_guarantee")
    private List<ParticularBean> guarantees;

    public List<ParticularBean> getGuarantees() {
        return guarantees;
    }

    public void setGuarantees(List<ParticularBean> guarantees) {
        this.guarantees = guarantees;
    }
}
