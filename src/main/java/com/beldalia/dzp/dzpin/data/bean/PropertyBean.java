/*
 * Holds one property record that Gson maps to and from JSON, binding each field to a JSON key
 * through @SerializedName. Lombok generates the accessors, both constructors, the builder,
 * equals/hashCode and toString, so any field added here joins all of them. Every value is a
 * String, so numbers, flags and times stay unparsed and callers must convert them.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 属性
 */
@AllArgsConstructor
@NoArgsConstructor
@SuppressWarnings("UnusedDeclaration")
@Data
@Builder
@ToString
@EqualsAndHashCode
public class PropertyBean implements Serializable{

    @SerializedName("id")
    private String id;
    /**
     * Lombok keeps the underscore in the accessor names, giving getLogin_id() and builder method
     * login_id(), and the same holds for every underscored field below.
     */
    @SerializedName("login_id")
    private String login_id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key is "unitunit", not "unit". Editing this annotation changes the key Gson reads
     * and writes, while the Java accessor stays getUnit().
     */
    @SerializedName("unitunit")
    private String unit;
    @SerializedName("category")
    private String category;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;
    @SerializedName("text_size")
    private String text_size;
    @SerializedName("required")
    private String required;
    @SerializedName("subdivision")
    private String subdivision;
    @SerializedName("remark")
    private String remark;
    @SerializedName("evaluate_type")
    private String evaluate_type;
    @SerializedName("evaluate_value")
    private String evaluate_value;
    @SerializedName("evaluate_text_size")
    private String evaluate_text_size;
    @SerializedName("evaluate_required")
    private String evaluate_required;
    @SerializedName("post_role")
    private String post_role;
    @SerializedName("view_role")
    private String view_role;
    @SerializedName("rank")
    private String rank;
    @SerializedName("state")
    private String state;
    @SerializedName("poster_id")
    private String poster_id;
    @SerializedName("post_ip")
    private String post_ip;
    @SerializedName("ctime")
    private String ctime;
    @SerializedName("cdate")
    private String cdate;
    @SerializedName("post_time")
    private String post_time;
    @SerializedName("attrvalue")
    private String attrvalue;
    @SerializedName("evaluate_attrvalue")
    private String evaluate_attrvalue;
    @SerializedName("attrvalue_id")
    private String attrvalue_id;
    @SerializedName("pic_num")
    private String pic_num;
    @SerializedName("post_state")
    private String post_state;
}
