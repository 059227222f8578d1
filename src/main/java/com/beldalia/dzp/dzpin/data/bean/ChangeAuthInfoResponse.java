/*
 * Minimal reply holder with exp and state strings, each behind an unchecked getter and setter.
 */
package com.beldalia.dzp.dzpin.data.bean;

public class ChangeAuthInfoResponse {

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
