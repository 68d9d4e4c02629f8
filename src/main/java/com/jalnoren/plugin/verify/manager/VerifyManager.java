/*
 * Process-wide singleton holding two pieces of verification state: a title supplied by the server
 * and a timed lock. requestTitle posts to UrlUtil.getPayVerifyTitle() on the io scheduler. When
 * the response status is "1", applyTitle keeps the first non-empty pay-deblocking title, which
 * getTitle returns afterwards; before that it returns null. showLockTip starts the lock by
 * recording the time in seconds, and isLocked clears the lock once VerifyConst.LOCK_SECONDS have
 * passed.
 */
package com.jalnoren.plugin.verify.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnoren.plugin.verify.R;
import com.jalnoren.plugin.verify.VerifyConst;
import com.jalnoren.plugin.verify.analysis.VerifyUmKey;
import com.jalnoren.plugin.verify.bean.PayDeblockingBean;
import com.jalnoren.plugin.verify.bean.RequestTitleBean;
import com.jalnoren.plugin.verify.dl.VerifyRequestManager;
import com.jalnoren.umeng.BBUmengAnalytics;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UrlUtil;
import com.sinyee.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class VerifyManager {

    private final static String TAG = "VerifyManager";

    private static volatile VerifyManager instance;

    private String title;

    /**
     * Set only by showLockTip; isLocked is the only place that clears it.
     */
    private boolean locked = false;

    /**
     * Lock start in epoch seconds, not milliseconds, to match the comparison in isLocked.
     */
    private Long lockTime = 0L;

    private String lockTitle;

    private VerifyManager() {

    }

    public boolean isLocked() {
        if (locked) {
            // Expiry is checked lazily on read. The absolute difference also ends the lock if the
            // clock moved backwards by LOCK_SECONDS or more.
            if (Math.abs(System.currentTimeMillis() / 1000 - lockTime) >= VerifyConst.LOCK_SECONDS) {
                locked = false;
            }
        }
        return locked;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 请求标题
     */
    public void requestTitle() {
        // The request is not awaited: onNext sets the title later, and a failed request only logs,
        // leaving the title as it was.
        VerifyRequestManager.getRequestService().postRequestTitle(UrlUtil.getPayVerifyTitle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<RequestTitleBean>() {

                    @Override
                    public void onFail(@Nullable Response<RequestTitleBean> response, @NonNull Throwable e) {
                        super.onFail(response, e);
                        BBLogUtil.d("requestTitle onFail");
                    }

                    @Override
                    public void onNext(@NonNull Response<RequestTitleBean> response) {
                        super.onNext(response);
                        RequestTitleBean requestTitleBean = response.body();
                        // Only status "1" counts as success; any other status leaves the title
                        // unchanged.
                        if (TextUtils.equals("1", requestTitleBean.getStatus())) {
                            BBLogUtil.d("requestTitle success");
                            applyTitle(requestTitleBean.getData());
                        }
                    }

                });
    }

    public static VerifyManager getInstance() {
        if (instance == null) {
            synchronized (VerifyManager.class) {
                if (instance == null) {
                    instance = new VerifyManager();
                }
            }
        }
        return instance;
    }

    public void showLockTip(Context context) {
        // International builds get no event, no toast and no lock.
        if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
            return;
        }
        BBUmengAnalytics.get().sendEvent(VerifyUmKey.lockTipKey);
        ToastUtil.showToast(context, R.string.verify_fail_lock_tip, Toast.LENGTH_LONG);
        locked = true;
        lockTime = System.currentTimeMillis() / 1000;
    }

    /**
     * 应用标题
     *
     * @param data
     */
    private void applyTitle(List<RequestTitleBean.DataBean> data) {
        // Only the first data entry is read. A null or empty list, a missing PayDeblockingBean or
        // an empty title keeps the current title.
        if (data != null && data.size() > 0 && data.get(0) != null) {
            PayDeblockingBean payDeblocking = data.get(0).getPayDeblocking();
            if (payDeblocking != null && !TextUtils.isEmpty(payDeblocking.getTitle())) {
                title = payDeblocking.getTitle();
            }
        }

    }
}
