/*
 * The download button of a feed card: an icon, a circular percentage progress and a label, all
 * driven by updateState. State 1 shows the progress and hides the icon. States 0, 2 and 3 show the
 * download, success or failure icon with matching text. setDownloadValue only stores the count
 * that the state 0 label uses, so it must be called before updateState to take effect.
 */
package cn.galbelor.zuiyouLite.status.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import util.CountFormatter;

import sg.selsavik.R;

public class MediaLoadView extends LinearLayout {

    public ImageView iconView;
    public CirclePercentProgress progressView;
    public TextView infoView;
    public int downloadCount;

    public MediaLoadView(Context context) {
        super(context);
        initView();
    }

    public MediaLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_media_load_view, this);
        iconView = findViewById(R.id.holder_media_download_icon);
        progressView = findViewById(R.id.holder_media_download_progress);
        infoView = findViewById(R.id.holder_media_download_info);
    }

    /**
     * Any other state value keeps the current icon and label, hides the progress, and still passes
     * the progress value to it.
     */
    public void updateState(int state, int progress) {
        if (iconView != null) {
            iconView.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
            switch (state) {
                case 0: {
                    iconView.setImageResource(R.drawable.icon_status_feed_download);
                }
                break;
                case 2: {
                    iconView.setImageResource(R.drawable.icon_status_feed_success);
                }
                break;
                case 3: {
                    iconView.setImageResource(R.drawable.icon_status_feed_failure);
                }
                break;
            }
        }
        if (progressView != null) {
            progressView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            progressView.setProgress(progress);
        }
        if (infoView != null) {
            switch (state) {
                case 0: {
                    // Idle label: a count of 0 or less shows "Unduh", otherwise the formatted
                    // count. The account checks then override it, with "No logo" taking precedence
                    // over "Ringan".
                    String info = downloadCount <= 0 ? "Unduh" : CountFormatter.format(downloadCount);
                    if (AccountActivityManager.hasWmNoTimes()) {
                        info = "No logo";
                    } else if (AccountActivityManager.hasWmLiteTimes()) {
                        info = "Ringan";
                    }
                    if (infoView != null) {
                        infoView.setText(info);
                    }
                }
                break;
                case 1: {
                    // Negative progress is shown as 0: -5 prints "0%" and 42 prints "42%". The
                    // doubled percent sign in the format emits a literal %.
                    infoView.setText(String.format("%s%%", Math.max(progress, 0)));
                }
                break;
                case 2: {
                    infoView.setText("Selesai");
                }
                break;
                case 3: {
                    infoView.setText("Gagal");
                }
                break;
            }
        }
    }

    public void setDownloadValue(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}
