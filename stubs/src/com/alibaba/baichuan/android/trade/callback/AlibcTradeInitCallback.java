/*
 * Stand-in for the Alibaba Baichuan trade SDK's init callback (see AlibcTradeSDK).
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
