/*
 * Two null-tolerant text checks, both of which trim before judging.
 */
package com.talnotor.ziyuanhe.tools;

import java.util.regex.Pattern;

/**
 * Text checks.
 */
public class StringUtil {

    /**
     * Anchored at both ends, so the whole trimmed text must match, e.g. "12345678901" fails on its
     * second digit.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for null, "" or only blanks. */
    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }
}
