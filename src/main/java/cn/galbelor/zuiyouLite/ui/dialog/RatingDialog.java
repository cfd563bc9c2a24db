/*
 * Asks for a star rating and acts on it. A full rating opens the app's store page, and anything
 * lower sends written feedback. onCreate sizes the window, inflates the layout and binds the views
 * through ButterKnife, then setupViews hides the optional parts and sets five stars. Each rating
 * change switches the layout between the store prompt and the feedback form. onClick decides what
 * confirm does from the current rating, records it, and dismisses.
 */
package cn.galbelor.zuiyouLite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbelor.zuiyouLite.widget.StarRatingBar;

import org.json.JSONObject;

import util.DensityUtils;
import util.ToastUtils;

import sg.selsavik.R;
import app.resource.StringResources;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import analytics.CloseTracker;
import feedback.FeedbackSubmitter;
import rx.Subscriber;
import errors.ErrorHandler;

public class RatingDialog extends Dialog {

    @BindView(R.id.rating)
    StarRatingBar mRating;
    @BindView(R.id.suggestion)
    AppCompatTextView mSuggestion;
    @BindView(R.id.cancel)
    AppCompatTextView mCancel;
    @BindView(R.id.confirm)
    AppCompatTextView mConfirm;
    @BindView(R.id.reason)
    AppCompatEditText mReason;
    public String reason = "";

    /**
     * The window look comes from the NormalDialog theme.
     */
    public RatingDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    /**
     * Needs the ButterKnife fields, so it may only run after ButterKnife.bind in onCreate.
     */
    public final void setupViews() {
        mSuggestion.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
        mReason.setVisibility(View.GONE);
        //init rating
        mRating.setOnRateChangedCallback((rate) -> {
            updateForRating(rate);
        });
        //init reason
        mReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtil.hideKeyboard(v);
                }
            }
        });
        // Sets a starting rating of 5, the store-link case in onClick.
        mRating.setRate(5);
    }

    public final void updateForRating(int rate) {
        // Ratings 1–4 show the feedback box with a submit label and no cancel button, e.g. rate 3
        // shows the box. Rating 5 hides the box and offers cancel plus a go-to-store label.
        if (rate < 5) {
            // 好差
            mSuggestion.setText(StringResources.getString(R.string.rating_disappointing_reason));
            mSuggestion.setVisibility(View.VISIBLE);
            mReason.setVisibility(View.VISIBLE);
            mConfirm.setText(R.string.rating_submit);
            mCancel.setVisibility(View.GONE);
        } else {
            // 5星评价
            mSuggestion.setText(StringResources.getString(R.string.rating_five_star_tip));
            mSuggestion.setVisibility(View.VISIBLE);
            mReason.setVisibility(View.GONE);
            mConfirm.setText(R.string.rating_go);
            mCancel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onClick(View view) {
        // Reached through the view binding, which routes both the cancel and confirm buttons here.
        switch (view.getId()) {
            case R.id.cancel: {
                // The close is recorded with the rating shown when it was dismissed.
                CloseTracker.hide("index",mRating.getRate());
                RatingDialog.this.dismiss();
                break;
            }
            case R.id.confirm: {
                // 跳到应用市场，评价应用
                if (mRating.getRate() == 5) {
                    Context context = getContext();
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.vending");
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        intent.setPackage(null);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }

                } else {
                    // 提交反馈
                    FeedbackSubmitter.submitFeedback(mRating.getRate(), mReason.getText().toString())
                            .subscribe(new Subscriber<JSONObject>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    ToastUtils.show(StringResources.getString(R.string.rating_five_star_toast));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ErrorHandler.handle(RatingDialog.this.getContext(), e);
                                }
                            });
                }
                // Runs on both confirm paths, before the dismiss.
                CloseTracker.rate("index",mRating.getRate());
                RatingDialog.this.dismiss();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window, the content is never set or bound and setupViews is skipped.
        if (getWindow() == null) return;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is fixed at 281 dp converted with dpToPx, and the height follows the content.
        lp.width = DensityUtils.dpToPx(281.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        setContentView(View.inflate(getContext(), R.layout.dialog_rating, null));
        // Binding looks up views in the dialog's content, so it must follow setContentView.
        ButterKnife.bind(this);

        // An outside tap won't close it; only cancel, confirm or the back key can.
        setCanceledOnTouchOutside(false);

        setupViews();
    }
}
