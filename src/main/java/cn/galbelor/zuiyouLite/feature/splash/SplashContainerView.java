/*
 * Splash view that inflates its layout into itself, shows the configured splash image and labels
 * the skip button with a countdown. Image taps and skip taps go to the SplashClickListener.
 * SplashActivity registers itself as that listener and calls showCountDown every second to update
 * the label.
 */
package cn.galbelor.zuiyouLite.feature.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.zuiyouLite.common.instance.SplashConfigManager;

import app.resource.StringResources;

import sg.selsavik.R;

public class SplashContainerView extends ConstraintLayout {

    public AppCompatImageView splashImage;
    public TextView skipText;

    /**
     * Set after construction through setListener; clicks that arrive while it is null are ignored.
     */
    public SplashClickListener listener;

    public SplashContainerView(Context context) {
        super(context);
        initView(context);
    }

    public void setListener(SplashClickListener listener) {
        this.listener = listener;
    }

    public final void initView(Context context) {
        // attachToRoot is true, so the inflated views are added under this layout, the returned
        // view is this container, and the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_splash_container, this, true);

        splashImage = view.findViewById(R.id.iv_splash);
        splashImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSplashClicked();
            }
        });

        splashImage.setImageDrawable(SplashConfigManager.getInstance().loadSplashImage());

        skipText = view.findViewById(R.id.tv_skip);
        skipText.setOnClickListener(this::onSkipViewClick);
        // Starts the label at the full configured duration; SplashActivity's first tick then shows
        // one less.
        showCountDown(SplashConfigManager.getInstance().getDuration());
    }

    public final void onSkipViewClick(View view) {
        if (listener != null)
            listener.onSkipClicked();
    }

    public void showCountDown(int countDown) {
        // skipText is null only until initView assigns it, so earlier calls do nothing.
        if (skipText != null) {
            skipText.setText(StringResources.getStringFormat(R.string.splash_skip, countDown));
        }
    }
}
