/*
 * Holds one record of text values that Gson fills from JSON, together with a list of
 * ParticularBean1 items. Each string field is bound by @SerializedName to the key spelled exactly
 * like it. The getters and setters only read and write those fields, with no checks or conversion.
 * Keys missing from the JSON leave their fields null, and the getters then return null. The class
 * is Serializable, so an instance can also pass through Java serialization.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the ParticularBean list and each
 * ParticularBean1 in it. Those elements must therefore be Serializable too, or writing the object
 * throws NotSerializableException.
 */
public class FillingBean implements Serializable {

//    borrower 借款人
//    borrower_role 借款人角色
    @SerializedName("Category_banks")
    private String Category_banks;

    /**
     * month and year are kept as text. Gson's String adapter also accepts a JSON number or boolean
     * for them, so {"month": 7} is stored as "7" instead of failing to parse.
     */
    @SerializedName("month")
    private String month;
    @SerializedName("year")
    private String year;
    @SerializedName("id")
    private String id;
    @SerializedName("cdate")
    private String cdate;
    @SerializedName("ctime")
    private String ctime;
    @SerializedName("company")
    private String company;
    @SerializedName("company1")
    private String company1;
    @SerializedName("sign")
    private String sign;
    @SerializedName("aid")
    private String aid;
    @SerializedName("cid")
    private String cid;
    @SerializedName("pic1")
    private String pic1;
    @SerializedName("state")
    private String state;
    @SerializedName("test_time")
    private String test_time;
    @SerializedName("pic2")
    private String pic2;
    @SerializedName("pic3")
    private String pic3;
    @SerializedName("poster_id")
    private String poster_id;
    @SerializedName("post_time")
    private String post_time;
    @SerializedName("rank")
    private String rank;

    @SerializedName("login_id")
    private String login_id;
    @SerializedName("core_ctime")
    private String core_ctime;
    @SerializedName("core_login_id")
    private String core_login_id;
    @SerializedName("core_post_ip")
    private String core_post_ip;
    @SerializedName("borrower")
    private String borrower;
    @SerializedName("borrower_role")
    private String borrower_role;
    @SerializedName("post_ip")
    private String post_ip;
    @SerializedName("evaluation_attribute")
    private String evaluation_attribute;
    @SerializedName("evaluation_html")
    private String evaluation_html;
    /**
     * The total is a String like the other values. A JSON number such as 12500.50 arrives as the
     * text "12500.50", and this class does no arithmetic, rounding or format check on it.
     */
    @SerializedName("amount")
    private String amount;//总评估

    @SerializedName("r13_login_id")
    private String r13_login_id; //意向反馈
    /**
     * The r21, r22 and r23 groups each hold a time, an operator login id and an IP, and r22 and
     * r23 also hold a remark. All of them are independent fields, and nothing here checks that a
     * later group is filled only after an earlier one.
     */
    @SerializedName("r21_ctime")
    private String r21_ctime; //初审通过时间
    @SerializedName("r21_login_id")
    private String r21_login_id; //初审通过操作员
    @SerializedName("r21_post_ip")
    private String r21_post_ip; //初审通过ip
    @SerializedName("r22_ctime")
    private String r22_ctime; //预评估通过时间
    @SerializedName("r22_login_id")
    private String r22_login_id; //预评估通过操作员
    @SerializedName("r22_post_ip")
    private String r22_post_ip; //预评估通过ip
    @SerializedName("r22_remark")
    private String r22_remark; //预评估备注
    @SerializedName("r23_ctime")
    private String r23_ctime; //终审通过时间 客户审查
    @SerializedName("r23_login_id")
    private String r23_login_id; //终审通过操作员
    @SerializedName("r23_post_ip")
    private String r23_post_ip; //终审通过ip
    @SerializedName("r23_remark")
    private String r23_remark; //终审通过备注


    private List<ParticularBean1> ParticularBean;

    public String getAid() {
        return aid;
    }

    public String getAmount() {
        return amount;
    }

    public String getBorrower() {
        return borrower;
    }

    public String getBorrower_role() {
        return borrower_role;
    }

    public String getCategory_banks() {
        return Category_banks;
    }

    public String getCdate() {
        return cdate;
    }

    public String getCid() {
        return cid;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany1() {
        return company1;
    }

    public String getCore_ctime() {
        return core_ctime;
    }

    public String getCore_login_id() {
        return core_login_id;
    }

    public String getCore_post_ip() {
        return core_post_ip;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEvaluation_attribute() {
        return evaluation_attribute;
    }

    public String getEvaluation_html() {
        return evaluation_html;
    }

    public String getId() {
        return id;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getMonth() {
        return month;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes the list changes this
     * bean's contents. It may be null when the JSON had no such key.
     */
    public List<ParticularBean1> getParticularBean() {
        return ParticularBean;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPost_ip() {
        return post_ip;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public String getR13_login_id() {
        return r13_login_id;
    }

    public String getR21_ctime() {
        return r21_ctime;
    }

    public String getR21_login_id() {
        return r21_login_id;
    }

    public String getR21_post_ip() {
        return r21_post_ip;
    }

    public String getR22_ctime() {
        return r22_ctime;
    }

    public String getR22_login_id() {
        return r22_login_id;
    }

    public String getR22_post_ip() {
        return r22_post_ip;
    }

    public String getR22_remark() {
        return r22_remark;
    }

    public String getR23_ctime() {
        return r23_ctime;
    }

    public String getR23_login_id() {
        return r23_login_id;
    }

    public String getR23_post_ip() {
        return r23_post_ip;
    }

    public String getR23_remark() {
        return r23_remark;
    }

    public String getRank() {
        return rank;
    }

    public String getSign() {
        return sign;
    }

    public String getState() {
        return state;
    }

    public String getTest_time() {
        return test_time;
    }

    public String getYear() {
        return year;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public void setBorrower_role(String borrower_role) {
        this.borrower_role = borrower_role;
    }

    /**
     * The field name starts with a capital letter, and Gson matches the key "Category_banks"
     * case-sensitively. The parameter differs from the field only in case, which is why the
     * assignment works without this.
     */
    public void setCategory_banks(String category_banks) {
        Category_banks = category_banks;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompany1(String company1) {
        this.company1 = company1;
    }

    public void setCore_ctime(String core_ctime) {
        this.core_ctime = core_ctime;
    }

    public void setCore_login_id(String core_login_id) {
        this.core_login_id = core_login_id;
    }

    public void setCore_post_ip(String core_post_ip) {
        this.core_post_ip = core_post_ip;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEvaluation_attribute(String evaluation_attribute) {
        this.evaluation_attribute = evaluation_attribute;
    }

    public void setEvaluation_html(String evaluation_html) {
        this.evaluation_html = evaluation_html;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through the getter;
     * passing null clears it.
     */
    public void setParticularBean(List<ParticularBean1> particularBean) {
        ParticularBean = particularBean;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setR13_login_id(String r13_login_id) {
        this.r13_login_id = r13_login_id;
    }

    public void setR21_ctime(String r21_ctime) {
        this.r21_ctime = r21_ctime;
    }

    public void setR21_login_id(String r21_login_id) {
        this.r21_login_id = r21_login_id;
    }

    public void setR21_post_ip(String r21_post_ip) {
        this.r21_post_ip = r21_post_ip;
    }

    public void setR22_ctime(String r22_ctime) {
        this.r22_ctime = r22_ctime;
    }

    public void setR22_login_id(String r22_login_id) {
        this.r22_login_id = r22_login_id;
    }

    public void setR22_post_ip(String r22_post_ip) {
        this.r22_post_ip = r22_post_ip;
    }

    public void setR22_remark(String r22_remark) {
        this.r22_remark = r22_remark;
    }

    public void setR23_ctime(String r23_ctime) {
        this.r23_ctime = r23_ctime;
    }

    public void setR23_login_id(String r23_login_id) {
        this.r23_login_id = r23_login_id;
    }

    public void setR23_post_ip(String r23_post_ip) {
        this.r23_post_ip = r23_post_ip;
    }

    public void setR23_remark(String r23_remark) {
        this.r23_remark = r23_remark;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * state is free text. No allowed values are enforced, so any string, including null or an
     * empty one, is stored and returned as given.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    /**
     * Stores the value as given with no format check. When Gson serializes the bean, it writes the
     * value back unchanged under the key "year".
     */
    public void setYear(String year) {
        this.year = year;
    }
}
