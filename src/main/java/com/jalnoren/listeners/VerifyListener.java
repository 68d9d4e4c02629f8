package com.jalnoren.listeners;

/**
 * Hears the result of the parents' verification.
 */
public interface VerifyListener {

    void verifySuccessful();

    void verifyFailure(boolean isCancel);
}
