/*
 * Turns each UTF-16 char into its own escape, so a character outside the Basic Multilingual Plane
 * becomes two escapes, one per surrogate.
 */
package com.talnotor.ziyuanhe.tools;

/**
 * Text conversions for the API.
 */
public class Change {

    /** Writes every character as a \\uXXXX escape (four hex digits), e.g. "a好" -> "\\u0061\\u597d". */
    public static String stringToUnicode(String string) {
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            unicode.append(String.format("\\u%04x", (int) string.charAt(i)));
        }
        return unicode.toString();
    }
}
