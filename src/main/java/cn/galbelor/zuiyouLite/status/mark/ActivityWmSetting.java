/*
 * Lists the available watermarks and lets the user choose one. initModel loads the watermark
 * config and the view model, then initList adds one WatermarkItemView per non-empty entry and
 * marks the entry whose name matches the stored selection. A click on another item sends its name
 * to the server through WmSettingModel, writes it into the in-memory config and moves the selected
 * mark. selectedVideo is the state shared between list building and the click handlers.
 */
package cn.galbelor.zuiyouLite.status.mark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.status.api.config.StatusWatermark;
import cn.galbelor.zuiyouLite.status.api.config.WatermarkData;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import java.util.List;

import app.statusconfig.StatusTabHelper;

import sg.selsavik.R;

/**
 * desc   : 水印设置
 */
public class ActivityWmSetting extends BaseActivity {

    @BindView(R.id.setting_wm_back)
    View backView;
    @BindView(R.id.setting_wm_container)
    LinearLayout videoContainer;

    private StatusWatermark watermark;
    /**
     * The item currently shown as selected; null until a match or a click sets it.
     */
    private WatermarkItemView selectedVideo;
    private WmSettingModel model;

    private void initActivity() {
        initModel();
        initFunView();
        // Must follow initModel, since it reads watermark and the click handlers use model.
        initList();
    }

    private void initFunView() {
        backView.setOnClickListener(v -> {
            finish();
        });
    }

    private void initList() {
        // A null config or an empty list leaves the container empty.
        List<WatermarkData> wms = watermark == null ? null : watermark.wmList;
        if (null == wms || wms.isEmpty()) {
            return;
        }
        for (WatermarkData data : wms) {
            if (data.dataEmpty()) {
                continue;
            }
            WatermarkItemView view = new WatermarkItemView(this);
            view.bind(data);
            //判断默认选中
            if (!TextUtils.isEmpty(data.name) && data.name.equals(watermark.selectedWatermark)) {
                // If two entries share the selected name, the later one becomes selectedVideo and
                // both end up marked.
                selectedVideo = view;
            }
            // Compares with selectedVideo's name, so an entry whose name matches an earlier
            // selected entry is also marked.
            view.setSelectedState(selectedVideo != null && !TextUtils.isEmpty(data.name) && data.name.equals(selectedVideo.getWatermarkName()));
            view.setWatermarkClickListener(name -> {
                // Empty names and clicks on the item already selected do nothing.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                if (selectedVideo != null && name.equals(selectedVideo.getWatermarkName())) {
                    return;
                }
                if (null != model) {
                    // The server request is started without waiting for it; the local selection
                    // below changes right away.
                    model.setSelectedWatermark(name);
                }
                if (null != watermark) {
                    watermark.selectedWatermark = name;
                }
                if (selectedVideo != null) {
                    selectedVideo.setSelectedState(false);
                }
                // The lambda captures this item's view, so each handler selects its own item.
                selectedVideo = view;
                view.setSelectedState(true);
            });
            videoContainer.addView(view);
        }
    }

    private void initModel() {
        model = new ViewModelProvider(this).get(WmSettingModel.class);
        // May return null, which initList treats as an empty list.
        watermark = StatusTabHelper.getWatermark();
    }

    public static void openWmSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ActivityWmSetting.class);
        // Opened for a result under the caller's requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wm_setting);
        initActivity();
    }
}
