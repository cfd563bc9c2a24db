/*
 * Builds a popup for a Medal that shows its originalUserTitle and originalUserSubTitle, an icon
 * loaded from the medal's url, and a question mark that opens medal.clickUrl in WebActivity when
 * that link is set. The icon arrives in three steps: ImageDownloader hands back a file, loadIcon
 * decodes it on the io executor, and decodeIcon posts the resulting Drawable to the icon view.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;

import com.solvevio.basedatawrapper.post.data.Medal;

import app.collections.ImageDownloader;

import app.web.params.WebRequest;

import java.io.File;

import util.DensityUtils;

import sg.selsavik.R;

/**
 * 初代勋章提示弹窗
 */
public class MedalOriginalPopup extends PopupWindow {
    public AppCompatImageView iconView;
    public AppCompatImageView questionMarkView;
    public AppCompatTextView titleView;
    public AppCompatTextView descView;

    public MedalOriginalPopup(final Context context, final Medal medal) {
        super(View.inflate(context, R.layout.pop_medal_original_tip, null), DensityUtils.dpToPx(300.0F), DensityUtils.dpToPx(105.0F), true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = getContentView().findViewById(R.id.title);
        descView = getContentView().findViewById(R.id.desc);
        iconView = getContentView().findViewById(R.id.icon);
        questionMarkView = getContentView().findViewById(R.id.iv_question_mark);

        //跳转问号
        if (!TextUtils.isEmpty(medal.clickUrl)) {
            // With no link the mark is GONE, so it takes no layout space.
            questionMarkView.setVisibility(View.VISIBLE);
        } else {
            questionMarkView.setVisibility(View.GONE);
        }
        questionMarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click; the popup closes only after a page was opened.
                if (!TextUtils.isEmpty(medal.clickUrl)) {
                    WebActivity.open(context, WebRequest.createRequest("", medal.clickUrl));
                    dismiss();
                }
            }
        });

        //设置标题描述
        titleView.setText(medal.originalUserTitle);
        descView.setText(medal.originalUserSubTitle);

        //加载icon
        ImageDownloader.download(medal.url, file -> loadIcon(file));
    }

    public final void showIcon(final Drawable drawable) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(drawable);
    }

    public final void decodeIcon(File file) {
        final Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
        // A file that cannot be decoded leaves the icon view unchanged.
        if (drawable == null) return;
        // View.post runs the view update on the main thread, since this method runs on an io
        // thread.
        iconView.post(() -> showIcon(drawable));
    }

    public final void loadIcon(final File file) {
        // A null or missing file ends here and the icon stays as the layout set it.
        if (file == null || !file.exists()) {
            return;
        }
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                decodeIcon(file);
            }
        });
    }

    public void showAtAnchor(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example with 1 dp = 2 px and an anchor at x 400 px, 100 px wide: left = 400 - 250 + 50 =
        // 200 px. The top is 80 dp above the anchor's top, so the 105 dp tall popup overlaps the
        // anchor by 25 dp.
        showAtLocation(view,
                Gravity.TOP | Gravity.START,
                location[0] - DensityUtils.dpToPx(125.0F) + view.getWidth() / 2, location[1] - DensityUtils.dpToPx(80.0F));
    }
}
