/*
 * Holds the reply to a bank account application: account number, bank, branch and holder fields,
 * province and city codes, plus Action, _API, appId and serviceCode values, on top of whatever
 * BaseResponse carries. Each field is a private value behind a plain getter and setter with no
 * checks, so a null or empty value passes through unchanged.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.beldalia.dzp.dzpin.data.remote.BaseResponse;

public class BankAccountApplyResponseBean extends BaseResponse {

    private String bankAccount;
    private String bankName;
    /**
     * The field keeps its capital A while its accessors are getAction and setAction, which is why
     * the setter can assign without this.
     */
    private String Action;
    private String branchBankName;
    private String bankCode;
    private String provinceCode;
    private String name;
    /**
     * The leading underscore is kept in the accessor names get_API and set_API rather than being
     * dropped.
     */
    private String _API;
    private String appId;
    /**
     * Typed Object rather than String, so whatever value is assigned is stored and returned as is
     * and callers must cast it themselves.
     */
    private Object serviceCode;
    private String cityCode;

    public String getAction() {
        return Action;
    }

    public String getAppId() {
        return appId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public Object getServiceCode() {
        return serviceCode;
    }

    public String get_API() {
        return _API;
    }

    public void setAction(String action) {
        Action = action;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setServiceCode(Object serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void set_API(String _API) {
        this._API = _API;
    }
}
