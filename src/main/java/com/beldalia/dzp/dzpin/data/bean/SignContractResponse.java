package com.beldalia.dzp.dzpin.data.bean;

/**
 * Reply of contract_sign. Unlike BaseResponse, state is a number here: 1 signed, 0 refused with
 * exp and an optional message.
 */
public class SignContractResponse {

    private int state;
    private String exp;
    private String message;

    public int getState() {
        return state;
    }

    public String getExp() {
        return exp;
    }

    public String getMessage() {
        return message;
    }
}
