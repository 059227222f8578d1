/*
 * Plain holder for two string values, exp and state, with no parsing or validation of either.
 */
package com.beldalia.dzp.dzpin.data.bean;

public class ServiceAgreementBean {

    private String exp;
    private String state;

    public String getExp() {
        return exp;
    }

    public String getState() {
        return state;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setState(String state) {
        this.state = state;
    }
}
