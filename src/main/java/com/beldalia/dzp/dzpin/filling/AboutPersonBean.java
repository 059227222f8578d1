/*
 * Holds one selectable person row: an id, a role label, a name and a checked flag. Lombok
 * generates the accessors and both constructors, Gson maps the fields to JSON keys, and
 * Serializable lets the row go into a Bundle.
 */
package com.beldalia.dzp.dzpin.filling;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AboutPersonBean implements Serializable {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "borrower_role")
    private String borrowerRole;

    @SerializedName(value = "borrower")
    private String borrower;

    /**
     * The field is named checked, so Lombok generates isChecked and setChecked, while the JSON key
     * stays "isChecked".
     */
    @SerializedName(value = "isChecked")
    private boolean checked;

    // Labels follow the JSON key names
    @Override
    public String toString() {
        return "AboutPersonBean(id=" + getId() + ", borrower_role=" + getBorrowerRole() + ", borrower=" + getBorrower() + ", isChecked=" + isChecked() + ")";
    }
}
