/*
 * Holds shared request codes and string keys as interface constants.
 */
package pro4.ld.com.pro4.util;

/**
 * 系统常量
 */

public interface Constant {
    int REQUEST_SYSTEM_PIC=10001;
    int SHOW_RESPONSE=1000;
    String WEB_URL="url";
    String baseDir="天下无敌";
}
