/*
 * Constant analytics event keys for the verification module. VerifyAnalysis and VerifyManager send
 * them as event identifiers, so changing a value changes which event is recorded.
 */
package com.jalnoren.plugin.verify.analysis;

public interface VerifyUmKey {
    String flowRemindShowKey = "K677EE17F_B9D3_B7BF_C148_A9F0E39F3473";
    String verifyBoxClickKey = "e068cf8fc4294894b93d03612e5b4995";
    String flowRemindButtonKey = "LEB771099_C20D_9609_E7A2_71912D3BC5BB";
    String unlockSuccessKey = "8bbe52b7e22543ba9b0e62b0de579e7f";
    String wrongAnswerKey = "77b4535c9d664a0d87df4e45a51046b9";
    String eventKey = "3F391F8753CA000ABC3D4BC739985DD8";
    String lockTipKey = "8ae90acf67414c568ceb2ac2109cc2bb";


}
