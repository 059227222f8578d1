/*
 * Plain Serializable holder for one picture entry, with an id, two image strings, a checked flag
 * and a checked count, exposed through setters and getters that do no more than store and return.
 */
package com.beldalia.dzp.dzpin.data.bean;

import java.io.Serializable;

public class PicturesBean implements Serializable {
    private String id;
    private String pic1;
    private int checkedNum;
    private String img;
    /**
     * Boxed and initialised to false, but setChecked(null) makes getChecked return null, so
     * callers that unbox it must allow for that.
     */
    private Boolean isChecked = false;
    /**
     * A fixed value keeps bytes stored earlier readable after compatible class edits; changing it
     * makes them fail to deserialize.
     */
    private static final long serialVersionUID = 5517765396951720011L;

    public Boolean getChecked() {
        return isChecked;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }
}
