/*
 * start() registers the listener with VerifyListenerManager, then either reports failure at once
 * while VerifyManager is locked or launches the screen. initView builds a VerifyPresenter from the
 * intent's type and label plus an inner view. Answer clicks go to the presenter, refresh calls
 * onRefresh, and close reports 0 and finishes. The presenter drives the screen back through
 * VerifyView: showLoading reports 1 and finishes, and dismissDialog shows the lock tip, reports 0
 * and finishes. Start, resume and stop are forwarded to the presenter.
 */
package com.jalnoren.plugin.verify.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.plugin.verify.R;
import com.jalnoren.plugin.verify.VerifyConst;
import com.jalnoren.plugin.verify.bean.Answer;
import com.jalnoren.plugin.verify.manager.VerifyListenerManager;
import com.jalnoren.plugin.verify.manager.VerifyManager;
import com.jalnoren.plugin.verify.presenter.VerifyPresenter;
import com.jalnoren.plugin.verify.view.IVerifyView;

import java.util.List;

/**
 * 家长验证：点击下图中所有的两类图片. Activity.setProgress is final, so the screen shows the
 * presenter's IVerifyView calls through its inner VerifyView.
 */
public class VerifyActivity extends BaseAppActivity implements View.OnClickListener {

    private static final String VERIFY_TYPE = "VERIFY_TYPE";

    private static final String EVENT_LABEL = "EVENT_LABEL";

    private VerifyPresenter presenter;

    /**
     * Opens the verification; the listener hears the result. While a failure keeps it locked, it
     * does not open and the listener hears failure.
     */
    public static void start(int verifyType, String eventLabel, VerifyListener listener) {
        // Set before the lock check, so the immediate failure result below reaches this listener.
        VerifyListenerManager.setListener(listener);
        if (VerifyManager.getInstance().isLocked()) {
            VerifyListenerManager.notifyResult(0);
            return;
        }
        Intent intent = new Intent(App.get(), VerifyActivity.class);
        // Required because the launch comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VERIFY_TYPE, verifyType);
        intent.putExtra(EVENT_LABEL, eventLabel);
        App.get().startActivity(intent);
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.activity_verify, null);
    }

    @Override
    protected void initView() {
        // Built in initView, which BaseAppActivity runs before initListener and before onStart,
        // where the presenter is already used.
        presenter = new VerifyPresenter(getIntent().getIntExtra(VERIFY_TYPE, 0),
                getIntent().getStringExtra(EVENT_LABEL), new VerifyView());
    }

    @Override
    protected void initListener() {
        // Each id in answerImageIds must exist in activity_verify, or findViewById returns null
        // and this throws.
        for (int id : VerifyConst.answerImageIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_verify_refresh).setOnClickListener(this);
        findViewById(R.id.tv_verify_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_verify_refresh) {
            presenter.onRefresh();
        } else if (v.getId() == R.id.tv_verify_close) {
            presenter.playClickSound();
            // Closing reports the same result code, 0, as the locked path in start().
            VerifyListenerManager.notifyResult(0);
            finish();
        } else {
            // Only the answer images, refresh and close get this listener, so any other id here is
            // an answer image.
            presenter.onAnswerClicked(v.getId());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    private class VerifyView implements IVerifyView {

        @Override
        public void showLoading() {
            // Used as the success signal: reports 1 and closes the screen.
            VerifyListenerManager.notifyResult(1);
            finish();
        }

        @Override
        public void showCountdown(int resId) {
            // The countdown reuses the title image view.
            showTitleImage(resId);
        }

        @Override
        public void showTitle(SpannableString spannableString) {
            ((TextView) findViewById(R.id.tv_verify_title)).setText(spannableString);
        }

        @Override
        public void showTip(String tip) {
            TextView tipView = findViewById(R.id.tv_verify_tip);
            tipView.setText(tip);
            // A null or empty tip hides the view; GONE frees its space.
            tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void showAnswers(List<Answer> answers) {
            // answers needs at least as many entries as answerImageIds; entry i goes to image i.
            for (int i = 0; i < VerifyConst.answerImageIds.length; i++) {
                ((ImageView) findViewById(VerifyConst.answerImageIds[i])).setImageBitmap(answers.get(i).getBitmap());
            }
        }

        @Override
        public void dismissDialog() {
            // The lock tip is shown with this activity before it reports failure and finishes.
            VerifyManager.getInstance().showLockTip(VerifyActivity.this);
            VerifyListenerManager.notifyResult(0);
            finish();
        }

        @Override
        public void setProgress(int position) {
            // position indexes selectImageIds and makes that marker visible.
            findViewById(VerifyConst.selectImageIds[position]).setVisibility(View.VISIBLE);
        }

        @Override
        public void clearAnswers() {
            for (int id : VerifyConst.selectImageIds) {
                // INVISIBLE keeps each marker's space, so the layout does not shift when they are
                // cleared.
                findViewById(id).setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void showTitleImage(int resId) {
            ImageView title = findViewById(R.id.iv_verify_title);
            title.setImageResource(resId);
            title.setVisibility(View.VISIBLE);
        }
    }
}
