/*
 * Stand-in for the SenseTime SenseID ID-card OCR SDK (vendor AAR, not served): a recognised card.
 * Only the getters the almevel wrapper reads. The engine stand-in never gets a licence, so it never
 * reads a card and never makes one of these.
 */
package com.sensetime.senseid.sdk.ocr.id;

public class IdCardInfo {

    private int side;

    private String name;

    private String number;

    private String gender;

    private String nation;

    private int birthdayYear;

    private int birthdayMonth;

    private int birthdayDay;

    private String address;

    private String authority;

    private String timeLimit;

    private int frontImageType;

    private int backImageType;

    public int getSide() {
        return side;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public int getBirthdayYear() {
        return birthdayYear;
    }

    public int getBirthdayMonth() {
        return birthdayMonth;
    }

    public int getBirthdayDay() {
        return birthdayDay;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthority() {
        return authority;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public int getFrontImageType() {
        return frontImageType;
    }

    public int getBackImageType() {
        return backImageType;
    }
}
