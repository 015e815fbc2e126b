/*
 * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits; null returns
 * false.
 */
package pro4.ld.com.pro4.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean validatePhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
