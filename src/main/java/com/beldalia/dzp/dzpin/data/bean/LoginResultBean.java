package com.beldalia.dzp.dzpin.data.bean;

/**
 * Reply of the token login: exp is "active" on success.
 */
public class LoginResultBean {
    private String exp;
    private String expInterpretation;
    private String token;
    private String itrusCategory;
    private String company;
    private String firstname;
    private String state_agreement;

    public String getExp() {
        return exp;
    }

    public String getExpInterpretation() {
        return expInterpretation;
    }

    public String getToken() {
        return token;
    }

    public String getItrusCategory() {
        return itrusCategory;
    }

    public String getCompany() {
        return company;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getState_agreement() {
        return state_agreement;
    }
}
