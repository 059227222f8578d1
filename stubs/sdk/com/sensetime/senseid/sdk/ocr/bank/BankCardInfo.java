/*
 * Stand-in for the SenseTime SenseID bank-card OCR SDK (vendor AAR, not served): a recognised card.
 * Only the getters the almevel wrapper reads. The engine stand-in never gets a licence, so it never
 * reads a card and never makes one of these.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import android.graphics.Bitmap;

public class BankCardInfo {

    private String cardNumber;

    private String bankName;

    private String bankId;

    private String cardName;

    private String cardType;

    private Bitmap resultImage;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public Bitmap getResultImage() {
        return resultImage;
    }
}
