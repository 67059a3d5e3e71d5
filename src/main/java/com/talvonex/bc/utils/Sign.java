package com.talvonex.bc.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Request signature: MD5 (hex) of the given name+value pairs joined in order, followed by the
 * app's sign key.
 */
public class Sign {
    public static String SIGN_KEY = "YOUR_SIGN_KEY";

    public static String getSign(String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (String pair : pairs) {
            sb.append(pair);
        }
        sb.append(SIGN_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
