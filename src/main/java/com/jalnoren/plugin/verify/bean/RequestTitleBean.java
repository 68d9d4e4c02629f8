package com.jalnoren.plugin.verify.bean;

import java.util.List;

/**
 * The server's answer to the title request, parsed from JSON.
 */
public class RequestTitleBean {

    private String status;

    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private PayDeblockingBean payDeblocking;

        public PayDeblockingBean getPayDeblocking() {
            return payDeblocking;
        }
    }
}
