/*
 * Lazily creates one shared VerifyRequestService through NetworkManager.
 */
package com.jalnoren.plugin.verify.dl;

import com.sinyee.jalnoren.bbnetwork.NetworkManager;

public class VerifyRequestManager {

    private static volatile VerifyRequestService requestService;

    public static VerifyRequestService getRequestService() {
        // The volatile field and the second null check inside the lock stop concurrent first
        // callers from creating two services.
        if (requestService == null) {
            synchronized (VerifyRequestManager.class) {
                if (requestService == null) {
                    requestService = NetworkManager.create(VerifyRequestService.class);
                }
            }
        }
        return requestService;
    }

}
