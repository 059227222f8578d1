/*
 * Describes one category with a code, name, remark and two picture counts kept as strings. It
 * offers two comparisons: equals and hashCode look only at code and name, while same also compares
 * every other field.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CategoryBean implements Serializable {


    private static final long serialVersionUID = 5517765396951720018L;

    private String remark;
    private String code;
    private String name;
    private String pic_num;
    private String pic_limit;

    /**
     * Compares all five string fields, so it finds changed details that equals ignores. For
     * example, two beans with the same code and name but pic_num "1" and "2" are equal, yet same
     * returns false.
     */
    public boolean same(CategoryBean categoryBean) {
        if (this == categoryBean) return true;
        if (categoryBean == null || getClass() != categoryBean.getClass()) return false;
        // TextUtils.equals treats two nulls as equal, so fields unset on both sides count as
        // matching.
        return TextUtils.equals(this.code, categoryBean.code)
                && TextUtils.equals(this.name, categoryBean.name)
                && TextUtils.equals(this.pic_limit, categoryBean.pic_limit)
                && TextUtils.equals(this.pic_num, categoryBean.pic_num)
                && TextUtils.equals(this.remark, categoryBean.remark);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryBean that = (CategoryBean) o;
        return Objects.equals(this.code, that.code)
                && TextUtils.equals(this.name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal beans always give equal hash
        // codes in sets and maps.
        return Objects.hash(code, name);
    }
}
