/*
 * Holds one VerifyListener and delivers a single result to it.
 */
package com.jalnoren.plugin.verify.manager;

import com.jalnoren.listeners.VerifyListener;

public class VerifyListenerManager {

    private static VerifyListener listener;

    public static void setListener(VerifyListener listener) {
        VerifyListenerManager.listener = listener;
    }

    /**
     * Only 1 means success; any other value calls verifyFailure(false). The listener is cleared
     * even when it throws, so each listener that is set gets at most one callback.
     */
    public static void notifyResult(int result) {
        if (listener != null) {
            try {
                if (result == 1) {
                    listener.verifySuccessful();
                } else {
                    listener.verifyFailure(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            listener = null;
        }
    }

}
