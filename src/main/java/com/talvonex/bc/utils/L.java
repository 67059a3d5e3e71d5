package com.talvonex.bc.utils;

import com.orhanobut.logger.Logger;

/**
 * Log helper; everything goes through Logger.
 */
public class L {
    public static void i(String msg) {
        Logger.i(msg);
    }
}
