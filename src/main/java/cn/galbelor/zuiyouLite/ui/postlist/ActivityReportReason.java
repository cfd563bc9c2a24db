/*
 * Shows a screen where the user types a free-text report and sends it. A caller starts it through
 * openReportReason, which packs the report type, target id, parent id and reason code into the
 * intent. onCreate copies these into fields, then wires up the toolbar, the publish button and the
 * text box. Publishing passes those fields plus the typed text to PostOperator.commonReport and
 * closes the screen. The publish button stays disabled while the text box is empty.
 */
package cn.galbelor.zuiyouLite.ui.postlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;

import javax.annotation.Nonnull;

import app.resource.StringResources;

import sg.selsavik.R;

public class ActivityReportReason extends BaseActivity {
    /**
     * Intent extra keys that openReportReason writes and initBasicValue reads back, so both sides
     * must use the same constants.
     */
    private static final String KEY_REPORT_PARENT_ID = "key_report_parent_id";
    private static final String KEY_REPORT_REASON = "key_report_reason";
    private static final String KEY_REPORT_TYPE = "key_report_type";
    private static final String KEY_REPORT_ID = "key_report_id";

    private long parentId;
    private long id;
    private int reason;
    private String reportType;
    private EditText editText;

    /**
     * reportType is annotated non-null and is later passed unchanged to commonReport together with
     * the two ids and the reason code.
     */
    public static void openReportReason(Context context, @Nonnull String reportType, long id, long parentId, int reason) {
        Intent intent = new Intent(context, ActivityReportReason.class);
        intent.putExtra(KEY_REPORT_PARENT_ID, parentId);
        intent.putExtra(KEY_REPORT_REASON, reason);
        intent.putExtra(KEY_REPORT_TYPE, reportType);
        intent.putExtra(KEY_REPORT_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_reason);

        initBasicValue();
        initReportReason();
    }

    private void initBasicValue() {
        Intent intent = getIntent();
        reportType = intent.getStringExtra(KEY_REPORT_TYPE);
        // A missing extra falls back to 0 for the ids and the reason, and to null for the report
        // type.
        parentId = intent.getLongExtra(KEY_REPORT_PARENT_ID, 0);
        id = intent.getLongExtra(KEY_REPORT_ID, 0);
        reason = intent.getIntExtra(KEY_REPORT_REASON, 0);
    }

    private void initReportReason() {
        CommonToolbar toolbar = findViewById(R.id.report_reason_toolbar);
        toolbar.setTitle(StringResources.getString(R.string.common_str_1026), R.mipmap.icon_arrow_left, 0);
        toolbar.setToolbarClickListener(new CommonToolbar.OnToolbarClickListener() {
            @Override
            public void onAction(int action) {
                // Only action 1 is handled, and it closes the screen; every other toolbar action
                // is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        TextView publishView = findViewById(R.id.report_reason_publish);
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editText is assigned a few lines below, but a click can only arrive after this
                // method has returned, so the field is set by then.
                PostOperator.getOperator().commonReport(reportType, id, parentId, reason,
                        editText.getText().toString());
                finish();
            }
        });
        editText = findViewById(R.id.report_reason_edit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                publishView.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // The button starts disabled so an empty report cannot be sent; the watcher re-enables it
        // as soon as the text has at least one character.
        publishView.setEnabled(false);
    }
}
