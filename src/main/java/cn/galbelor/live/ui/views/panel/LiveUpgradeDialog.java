/*
 * Shows a centered dialog announcing a new level and a message, closed by either the OK button or
 * the close icon. show() stores the level and message on a new instance before showImp;
 * initContentView finds the views and wires both buttons to dismiss, and willShow fills the title
 * with the level number coloured red after a localized prefix.
 */
package cn.galbelor.live.ui.views.panel;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

public class LiveUpgradeDialog extends LiveBottomEnterDlg {

    private TextView tvLevel;
    private TextView tvMsg;

    private TextView tvOk;

    private ImageView ivClose;

    private String message;
    private int level;

    public static void show(FragmentActivity activity, int level, String message) {
        LiveUpgradeDialog dialog = new LiveUpgradeDialog();
        dialog.activity = activity;
        dialog.level = level;
        dialog.message = message;
        showImp(dialog, Gravity.CENTER, true, false);

    }

    private void onOkClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_upgrade;
    }

    @Override
    public void initContentView() {
        tvLevel = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_content);

        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(LiveUpgradeDialog.this::onOkClick);

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(LiveUpgradeDialog.this::onCloseClick);
    }

    @Override
    public void willShow() {
        super.willShow();

        // Builds prefix + space + level and colours only the digits, e.g. a 5-character prefix and
        // level 12 give start 6 and end 8.
        String levelPrefix = getString(R.string.live_upgrade_title_prefix);
        int levelColor = Color.parseColor("#ff5858");
        String levelStr = "" + level;

        SpannableStringBuilder builder = new SpannableStringBuilder(levelPrefix);
        builder.append(" ");
        builder.append(levelStr);

        ForegroundColorSpan span = new ForegroundColorSpan(levelColor);
        // The + 1 skips the space appended after the prefix.
        int start = levelPrefix.length() + 1;
        int end = levelPrefix.length() + 1 + levelStr.length();
        builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLevel.setText(builder);
        tvMsg.setText(message);
    }
}
