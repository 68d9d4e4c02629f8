/*
 * Carries the title from the entries of RequestTitleBean; title stays null when the JSON has none.
 */
package com.jalnoren.plugin.verify.bean;

public class PayDeblockingBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
