/*
 * Holds one picture or file attachment parsed with Gson, with the JSON keys type, id, sign and
 * pic1 bound to fields, plus a selection flag and a picture count. Because it is Serializable, it
 * can be placed in Intent extras and Bundles.
 */
package com.beldalia.dzp.dzpin.filling;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PicAndFileBean implements Serializable {

    @SerializedName("type")
    private String type;
    /**
     * The JSON key "id" is stored as itemId.
     */
    @SerializedName("id")
    private String itemId;
    @SerializedName("sign")
    private String sign;
    @SerializedName("pic1")
    private String pic1;

    /**
     * This field has no annotation, so Gson matches it to a JSON key of the same name; it defaults
     * to false.
     */
    private boolean selected;

    /**
     * Defaults to 0 until setPicNum is called or a JSON key "picNum" supplies a value.
     */
    private int picNum;

    public int getPicNum() {
        return picNum;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPic1() {
        return pic1;
    }

    public String getSign() {
        return sign;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    /**
     * The output leaves out sign, the selection flag and the picture count.
     */
    @Override
    public String toString() {
        return "PicAndFileBean{" +
                "id='" + itemId + '\'' +
                ", pic1='" + pic1 + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
