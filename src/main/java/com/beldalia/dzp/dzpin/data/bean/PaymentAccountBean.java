package com.beldalia.dzp.dzpin.data.bean;

import java.util.List;

/**
 * Reply of bankaccount_detail: the company's payment account plus the bank and province lists the
 * pickers offer. Gson fills the lists as ArrayLists.
 */
public class PaymentAccountBean {

    private String id;
    private String name;
    private String sign;
    private String bankAccount;
    private String bankCode;
    private String bankName;
    private String provinceCode;
    private String cityCode;
    private String branchBankName;
    private List<BankBean> listItrusBankinfo;
    private List<ProvinceBean> listItrusProvinceinfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public List<BankBean> getListItrusBankinfo() {
        return listItrusBankinfo;
    }

    public List<ProvinceBean> getListItrusProvinceinfo() {
        return listItrusProvinceinfo;
    }
}
