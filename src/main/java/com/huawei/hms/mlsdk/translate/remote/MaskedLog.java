/*
 * Writes error logs through android.util.Log. Both logError overloads pass the message through
 * unmasked, while an attached throwable and every cause in its chain are replaced by
 * MaskedThrowable copies. Each copy keeps its stack trace but has every even-index character of
 * its message starred out.
 */
package com.huawei.hms.mlsdk.translate.remote;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public class MaskedLog {
    private static final Pattern charPattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4E00-\u9FA5]*");

    /**
     * A null or empty message gives "" instead of null.
     */
    private static String formatMessage(String message, boolean isMask) {
        StringBuilder result = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            if (isMask) {
                result.append(maskMessage(message));
            } else {
                result.append(message);
            }
        }
        return result.toString();
    }

    /**
     * Stars out indexes 0, 2, 4 and so on; for example, "abcde" becomes "*b*d*". A null or empty
     * message is returned as it is.
     */
    private static String starMask(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        char[] arr = message.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            if (i % 2 == 0) {
                arr[i] = '*';
            }
        }
        return new String(arr);
    }

    /**
     * Nothing is logged when the message is null or empty.
     */
    public static void logError(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.e(tag, formatMessage(message, false));
        }
    }

    /**
     * This logs when either a message or a throwable is present, so a throwable with an empty
     * message is still logged, with an empty text.
     */
    public static void logError(String tag, String message, Throwable th) {
        if (!TextUtils.isEmpty(message) || th != null) {
            Log.e(tag, formatMessage(message, false), toMaskedThrowable(th));
        }
    }

    private static String maskMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return message;
        }
        int length = message.length();
        if (1 == length) {
            return String.valueOf('*');
        }
        StringBuilder temp = new StringBuilder(length);
        for (int index = 0,wordNumCount = 1; index < length; index++) {
            char ch = message.charAt(index);
            String character = String.valueOf(ch);
            if (charPattern.matcher(character).matches()) {
                if (wordNumCount % 2 == 0) {
                    ch = '*';
                }
                wordNumCount++;
            }
            temp.append(ch);
        }
        return temp.toString();
    }

    /**
     * Returns the head of a new chain that mirrors the original cause chain link for link, each
     * link carrying the masked message.
     */
    private static Throwable toMaskedThrowable(Throwable th) {
        MaskedThrowable result = null;
        if (th == null) {
            return null;
        }

        result = new MaskedThrowable(th);

        MaskedThrowable mth = result;
        mth.setStackTrace(th.getStackTrace());
        String message = th.getMessage();
        mth.setMessage(starMask(message));


        Throwable cause = th.getCause();
        // mth always points at the last link built, so each masked cause is attached below the
        // previous one.
        while (cause != null) {
            MaskedThrowable temp = new MaskedThrowable(cause);
            temp.setStackTrace(cause.getStackTrace());
            String causeMessage = cause.getMessage();
            temp.setMessage(starMask(causeMessage));

            mth.setCause(temp);
            mth = temp;

            cause = cause.getCause();

        }

        return result;
    }

    /**
     * Keeps its own message and cause fields and overrides the getters, so Log prints the masked
     * text and chain; source is kept only to name the original exception class in toString.
     */
    private static class MaskedThrowable extends Throwable {


        private String message;
        private Throwable cause;
        private Throwable source;

        public MaskedThrowable(Throwable throwable) {
            source = throwable;
        }

        public void setCause(Throwable throwable) {
            this.cause = throwable;
        }

        @Override
        public Throwable getCause() {
            // A cause that points at this object is reported as null, in line with Throwable's
            // convention for having no cause.
            return cause == this ? null : cause;
        }

        @Override
        public String getMessage() {
            return message;
        }

        /**
         * For an IOException with masked message "*b*d", this gives "java.io.IOException: *b*d";
         * if the message already starts with that class prefix, the message alone is returned.
         */
        @Override
        public String toString() {
            String value;
            if (source == null) {
                value = "";
            } else {
                value = source.getClass().getName();
                if (message != null) {
                    String temp = value + ": ";
                    if (message.startsWith(temp)) {
                        value = message;
                        return value;
                    }
                    value = temp + message;
                }
            }
            return value;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
