/*
 * Holds a JSON response read by Gson, whose @SerializedName keys bind each JSON field to its Java
 * field whatever the Java name is. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString, and a nested object carries the user details.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateItruSignResponse {

    @SerializedName("Action")
    private String action;
    /**
     * The JSON key "_API" maps to the field api, so changing the key string would leave api
     * unfilled.
     */
    @SerializedName("_API")
    private String api;
    @SerializedName("apiVersion")
    private String apiVersion;
    @SerializedName("apiId")
    private String apiId;
    @SerializedName("apiSecret")
    private String apiSecret;
    /**
     * Boxed Long, so a missing timestamp stays null rather than zero.
     */
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("user")
    private UserBean user;
    @SerializedName("authCode")
    private String authCode;
    @SerializedName("clientIp")
    private String clientIp;
    @SerializedName("state")
    private String state;
    @SerializedName("exp")
    private String exp;
    @SerializedName("message")
    private String message;


    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    @Data
    public static class UserBean {
        /**
         * Boxed Integer, so an absent userType reads as null.
         */
        @SerializedName("userType")
        private Integer userType;
        @SerializedName("identifyField")
        private String identifyField;
        @SerializedName("orgName")
        private String orgName;
        @SerializedName("usci")
        private String usci;
        @SerializedName("orgCode")
        private String orgCode;
        @SerializedName("businessNum")
        private String businessNum;
        @SerializedName("customUserId")
        private String customUserId;
        @SerializedName("legalPersonName")
        private String legalPersonName;
        @SerializedName("transactorName")
        private String transactorName;
        @SerializedName("transactorIdCardNum")
        private String transactorIdCardNum;
        @SerializedName("transactorMobile")
        private String transactorMobile;
        @SerializedName("clientSignCert")
        private String clientSignCert;

    }

}
