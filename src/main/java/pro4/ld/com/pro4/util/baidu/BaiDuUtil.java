/*
 * Builds a new TransApi on each call from the two fixed app id and key constants.
 */
package pro4.ld.com.pro4.util.baidu;

public class BaiDuUtil {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";

    public static TransApi getTrgetTranslateApi(){
        return new TransApi(APP_ID, SECURITY_KEY);
    }
}
