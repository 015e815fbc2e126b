/*
 * Stand-in for the text-message service behind /api/auth/sendCode (see AppApi): a "sent" code is
 * only recorded here, where a test reads it with codeFor(phone).
 */
package standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * No text message is ever sent; codes live only in this map, one per phone.
 */
public final class AppSms {

    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private AppSms() {
    }

    /** The last code sent to this phone and not used yet, or null. */
    public static synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    static synchronized void send(String phone) {
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    /** True (and the code is used up) when it is the one last sent to this phone. */
    static synchronized boolean check(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }
}
