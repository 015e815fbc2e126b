/*
 * Validates 18-character ID numbers and reads fields from fixed positions: characters 0–1 are the
 * province key, 6–13 the birth date, 16 the gender digit and 17 the check character. Every public
 * method first calls isWellFormed, so later substring and charAt calls always see exactly 18
 * characters. When that check fails, the getters return 未知 or 0 instead of throwing. Only
 * validateIdCard18 also checks the province, the date and the checksum; the getters read whatever
 * digits are there.
 */
package pro4.ld.com.pro4.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 18位身份证号：6位地区码 + 8位出生日期 + 3位顺序码（第17位单数为男，双数为女）+ 1位校验码（ISO 7064 MOD 11-2）
 */
public class IdCardUtil {

    /**
     * 前17位的加权因子
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以11的余数对应的校验码
     */
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * 省份码
     */
    private static final Map<String, String> PROVINCES = new HashMap<>();

    static {
        PROVINCES.put("11", "北京");
        PROVINCES.put("12", "天津");
        PROVINCES.put("13", "河北");
        PROVINCES.put("14", "山西");
        PROVINCES.put("15", "内蒙古");
        PROVINCES.put("21", "辽宁");
        PROVINCES.put("22", "吉林");
        PROVINCES.put("23", "黑龙江");
        PROVINCES.put("31", "上海");
        PROVINCES.put("32", "江苏");
        PROVINCES.put("33", "浙江");
        PROVINCES.put("34", "安徽");
        PROVINCES.put("35", "福建");
        PROVINCES.put("36", "江西");
        PROVINCES.put("37", "山东");
        PROVINCES.put("41", "河南");
        PROVINCES.put("42", "湖北");
        PROVINCES.put("43", "湖南");
        PROVINCES.put("44", "广东");
        PROVINCES.put("45", "广西");
        PROVINCES.put("46", "海南");
        PROVINCES.put("50", "重庆");
        PROVINCES.put("51", "四川");
        PROVINCES.put("52", "贵州");
        PROVINCES.put("53", "云南");
        PROVINCES.put("54", "西藏");
        PROVINCES.put("61", "陕西");
        PROVINCES.put("62", "甘肃");
        PROVINCES.put("63", "青海");
        PROVINCES.put("64", "宁夏");
        PROVINCES.put("65", "新疆");
    }

    /**
     * 校验18位身份证号：格式、省份码、出生日期和校验码
     */
    public static boolean validateIdCard18(String idCard) {
        if (!isWellFormed(idCard)) {
            return false;
        }
        if (!PROVINCES.containsKey(idCard.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates, such as month 13 or day 30 of month 2,
        // instead of rolling them over. A parsed date later than now is also refused.
        format.setLenient(false);
        try {
            if (format.parse(idCard.substring(6, 14)).getTime() > System.currentTimeMillis()) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only the first 17 characters are weighted, since the last one may be X; isWellFormed
            // guarantees they are digits 0–9.
            sum += (idCard.charAt(i) - '0') * POWER[i];
        }
        // The remainder, 0–10, indexes CHECK. A remainder of 2 requires X, and toUpperCase lets a
        // lowercase x pass as well.
        return CHECK[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 周岁年龄，号码格式不对时为0
     */
    public static int getAgeByIdCard(String idCard) {
        if (!isWellFormed(idCard)) {
            return 0;
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. The age drops by one while the current month
        // and day are still before the birth month and day, so a birth of 06-15 checked on 06-14
        // gives the year difference minus one. A birth year after the current year gives a
        // negative age.
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    /**
     * 出生日期，如 1990年01月01日
     */
    public static String getBirthByIdCard(String idCard) {
        if (!isWellFormed(idCard)) {
            return "未知";
        }
        return idCard.substring(6, 10) + "年" + idCard.substring(10, 12) + "月" + idCard.substring(12, 14) + "日";
    }

    /**
     * 性别：第17位单数为男，双数为女
     */
    public static String getGenderByIdCard(String idCard) {
        if (!isWellFormed(idCard)) {
            return "未知";
        }
        return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * 发证省份
     */
    public static String getProvinceByIdCard(String idCard) {
        // Malformed input and an unknown prefix both return 未知.
        String province = isWellFormed(idCard) ? PROVINCES.get(idCard.substring(0, 2)) : null;
        return province == null ? "未知" : province;
    }

    /**
     * 17位数字加一位数字或X
     */
    private static boolean isWellFormed(String idCard) {
        // matches() must cover the whole string, and \d matches only ASCII digits here, so
        // 15-digit numbers, spaces and full-width digits all fail.
        return idCard != null && idCard.matches("\\d{17}[\\dXx]");
    }
}
