package com.beldalia.dzp.dzpin.data.remote;

/**
 * The status fields every backend reply carries: exp (a status word), state ("1" on success) and
 * message.
 */
public class BaseResponse {
    private String exp;
    private String state;
    private String message;

    public String getExp() {
        return exp;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
