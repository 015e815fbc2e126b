package pro4.ld.com.pro4.util;

/**
 * Receives a request's outcome as a single String through success.
 */
public interface RequestCallBack {

    void success(String result);

}
