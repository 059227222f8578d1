/*
 * Holds one payment response as eight String fields with plain getters and setters. Unset fields
 * read null. Without an equals override, instances compare by reference.
 */
package com.beldalia.dzp.dzpin.data.bean;

public class GetPaymentResponseBean {

    private String verify_state;
    private String cookie_domain;
    /**
     * The only camel-case field, with getOrderNumber and setOrderNumber to match. All the others
     * use underscores.
     */
    private String orderNumber;
    private String apply_state;
    private String message;
    private String exp;
    /**
     * A String here, while GetContractListResponseBean keeps its state as an int. Comparing the
     * two needs a conversion.
     */
    private String state;
    private String sign;

    public String getVerify_state() {
        return verify_state;
    }

    public void setVerify_state(String verify_state) {
        this.verify_state = verify_state;
    }

    public String getCookie_domain() {
        return cookie_domain;
    }

    public void setCookie_domain(String cookie_domain) {
        this.cookie_domain = cookie_domain;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getApply_state() {
        return apply_state;
    }

    public void setApply_state(String apply_state) {
        this.apply_state = apply_state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
