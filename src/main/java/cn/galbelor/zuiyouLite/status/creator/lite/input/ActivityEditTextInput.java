/*
 * Full-screen text editor for one timed item of the video editor. open() stores the item in a
 * static field and starts this activity. onCreate binds the views, then copies the item's label
 * into the EditText. From then on every keystroke writes the new label back to VideoEditor, using
 * textValue.duration as the item key. uiType tracks whether the keyboard, the text library panel
 * or neither is active; keyboard callbacks, the panel helper and clicks change it, and
 * refreshIconShow and refreshPanelShow redraw from it. onDestroy unlocks the item, sets its path
 * to the final label, clears the static item and sets StatusEditLiteLauncher.keepState back to
 * true.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;

import cn.galbelor.zuiyouLite.status.creator.lite.StatusEditLiteLauncher;

import app.editor.VideoEditor;

import livebus.LiveDataBus;

import sg.selsavik.R;

import monitor.InputMonitor;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import keyboard.PanelSwitchHelper;

import app.model.TimedRecord;

import app.task.scheduler.AppScheduler;

import ui.widget.SingleClick;

import java.util.concurrent.TimeUnit;

/**
 * 文本编辑
 */
public class ActivityEditTextInput extends AppCompatActivity {

    @BindView(R.id.edit_text_input_holder)
    View holderView;
    @BindView(R.id.edit_text_input_close)
    View closeView;
    @BindView(R.id.edit_text_input_finish)
    View finishView;

    @BindView(R.id.edit_text_input_key)
    View keyLayout;
    @BindView(R.id.edit_text_input_key_cover)
    View keyCover;
    @BindView(R.id.edit_text_input_key_back)
    View keyBack;
    @BindView(R.id.edit_text_input_key_icon)
    ImageView keyIcon;

    @BindView(R.id.edit_text_input_lib)
    View libLayout;
    @BindView(R.id.edit_text_input_lib_cover)
    View libCover;
    @BindView(R.id.edit_text_input_lib_back)
    View libBack;
    @BindView(R.id.edit_text_input_lib_icon)
    ImageView libIcon;

    @BindView(R.id.edit_text_input_edit)
    EditText editText;
    @BindView(R.id.input_review_panel_layout)
    KPSwitchPanelFrameLayout panelLayout;
    @BindView(R.id.edit_text_panel_library)
    PanelEditTextLibrary panelLibrary;

    private InputMonitor inputMonitor;
    private Unbinder unbinder;

    //0：键盘，1：素材库，2：都未选中
    private int uiType;

    /**
     * Passes the item from open() to the new instance; because it is static, only one edit can be
     * in progress at a time, and onDestroy sets it to null.
     */
    private static TimedRecord textValue;

    /**
     * Tied to this activity as the owner. Setting the text starts the TextWatcher, so a chosen
     * library text reaches VideoEditor like typed text.
     */
    private void registerEventBus() {
        LiveDataBus.getInstance().with("event_on_select_text_source", TextSourceEvent.class)
                .observe(this, (TextSourceEvent data) -> {
                    // Empty text is ignored.
                    if (data == null || TextUtils.isEmpty(data.text)) {
                        return;
                    }
                    if (editText != null) {
                        editText.setText(data.text);
                        // Puts the cursor after the new text.
                        editText.setSelection(data.text.length());
                    }
                });
    }

    /**
     * A null context or item does nothing. keepState is cleared before the start so that it is
     * already false when the editor screen reacts.
     */
    public static void open(Context context, TimedRecord editValue) {
        if (context == null || editValue == null) {
            return;
        }
        StatusEditLiteLauncher.keepState = false;
        textValue = editValue;

        context.startActivity(new Intent(context, ActivityEditTextInput.class));
    }

    private void setStatusShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Run after super.finish() so the closing transition has no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.input_bottom_enter, 0);
        // The layout must be set before ButterKnife.bind, and the binding before the other init
        // steps, because each of them reads bound fields.
        setContentView(R.layout.activity_edit_text_input);

        unbinder = ButterKnife.bind(this);

        registerEventBus();
        setStatusShow();
        attachKeyboard();
        initActivity();
    }

    @Override
    public void onDestroy() {
        // Reset before anything else so the editor sees keepState true again even though this
        // screen is the one closing.
        StatusEditLiteLauncher.keepState = true;
        super.onDestroy();
        if (inputMonitor != null) {
            inputMonitor.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (textValue != null) {
            // Commits the edit: the item is unlocked, made not editable and given the final label
            // as its path, all keyed by textValue.duration.
            VideoEditor.getInstance().setItemLocked(textValue.duration, false);
            VideoEditor.getInstance().setItemEditable(textValue.duration, false);
            VideoEditor.getInstance().setItemPath(textValue.duration, textValue.label);
            textValue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //延迟后，若仍为键盘状态则重新弹出键盘
        AppScheduler.getScheduler().createWorker().schedule(() -> {
            if (isFinishing() || panelLayout == null || editText == null) {
                return;
            }

            int type = uiType;
            if (type != 0) {
                return;
            }
            editText.post(() -> PanelSwitchHelper.showKeyboard(panelLayout, editText));
        }, 60, TimeUnit.MILLISECONDS);
    }

    private void attachKeyboard() {
        // When the keyboard shows, uiType becomes 0; when it hides, 0 becomes 2 and any other
        // value stays. refreshIconShow already sets panelLayout to VISIBLE for 1 and INVISIBLE
        // otherwise, so a hide with uiType 1 keeps the library visible, while a hide from 0 ends
        // as 2 with the panel GONE.
        KeyboardUtil.attach(this, panelLayout, visible -> {
            int tempUiType;
            if (visible) {
                tempUiType = 0;
            } else {
                tempUiType = uiType == 0 ? 2 : uiType;
            }
            uiType = tempUiType;
            refreshIconShow();

            if (visible) {
                if (panelLayout != null) {
                    panelLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                if (panelLayout != null && panelLayout.getVisibility() != View.VISIBLE) {
                    panelLayout.setVisibility(View.GONE);
                }
            }
        });

        PanelSwitchHelper.bindPanel(panelLayout, editText, new PanelSwitchHelper.PanelListener() {
            @Override
            public boolean onClickIntercept(View view) {
                //点击素材库时切换到素材库面板
                boolean changed = false;
                // Returns true only when the tap on the library button switches uiType from
                // another value to 1; a repeat tap while the library is active returns false.
                if (view.getId() == R.id.edit_text_input_lib) {
                    if (uiType != 1) {
                        uiType = 1;
                        changed = true;
                    }
                }

                if (changed) {
                    refreshPanelShow();
                    refreshIconShow();
                }

                return changed;
            }

            @Override
            public void onFocusChanged(View tapView, boolean focusGained) {
                //失焦默认为键盘状态
                if (!focusGained) {
                    // Losing focus sets uiType to 0 without redrawing; the next keyboard callback
                    // does the redraw.
                    uiType = 0;
                } else {
                    if (tapView.getId() == R.id.edit_text_input_lib && uiType != 1) {
                        uiType = 1;
                        refreshPanelShow();
                        refreshIconShow();
                    }
                }
            }
        }, new PanelSwitchHelper.LibraryTrigger(panelLibrary, libLayout));

        //监听键盘状态
        inputMonitor = new InputMonitor();
        // If the keyboard appears while the library or no panel is active, keyboard mode is forced
        // and both the icons and the panel are redrawn; the monitor is detached in onDestroy.
        inputMonitor.setKeyboardStateListener((visible, width, height) -> {
            if (visible && uiType != 0) {
                uiType = 0;
                refreshIconShow();
                refreshPanelShow();
            }
        });
        inputMonitor.attach(this);
    }

    private void initActivity() {
        uiType = 0;
        initClick();
        initEdit();
        initPanel();
    }

    private void initClick() {
        View.OnClickListener clickListener = v -> {
            // When SingleClick.isSingleClick() returns true, the click is ignored.
            if (SingleClick.isSingleClick()) {
                return;
            }
            int id = v.getId();
            // Finish, a tap on the holder and close all end the editing the same way, so onDestroy
            // commits the text in each case.
            if ((id == R.id.edit_text_input_finish)
                    || (id == R.id.edit_text_input_holder)
                    || (id == R.id.edit_text_input_close)) {
                finish();
            } else if (id == R.id.edit_text_input_key) {
                // The key button does nothing when keyboard mode is already active.
                int type = uiType;
                if (type == 0) {
                    return;
                }
                PanelSwitchHelper.showKeyboard(panelLayout, editText);
            }
        };
        holderView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
        finishView.setOnClickListener(clickListener);
        keyLayout.setOnClickListener(clickListener);

    }

    private void initEdit() {
        if (textValue != null) {
            // A null or empty label starts as an empty field. The text is set before the watcher
            // is added, so the initial fill is not pushed back to VideoEditor.
            String content = TextUtils.isEmpty(textValue.label) ? "" : textValue.label;
            editText.setText(content);
            editText.setSelection(content.length());
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change replaces the whole label with the current text and sends it to
                // VideoEditor at once.
                if (textValue != null && s != null) {
                    textValue.label = s.toString();
                    VideoEditor.getInstance().setItemLabel(textValue.duration, textValue.label);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPanel() {
    }

    /**
     * Highlights the key button for 0 and the library button for 1; for 2 neither is highlighted
     * and panelLayout is INVISIBLE.
     */
    private void refreshIconShow() {
        if (keyBack != null) {
            keyBack.setVisibility(uiType == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        if (keyCover != null) {
            keyCover.setVisibility(uiType == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        if (keyIcon != null) {
            keyIcon.setImageResource(uiType == 0 ? R.drawable.icon_status_edit_text_key_s : R.drawable.icon_status_edit_text_key_n);
        }

        if (libBack != null) {
            libBack.setVisibility(uiType == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        if (libCover != null) {
            libCover.setVisibility(uiType == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        if (libIcon != null) {
            libIcon.setImageResource(uiType == 1 ? R.drawable.icon_status_edit_text_res_s : R.drawable.icon_status_edit_text_res_n);
        }

        if (panelLayout != null) {
            panelLayout.setVisibility(uiType == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void refreshPanelShow() {
        // panelLibrary is not null-checked, so this may run only while the views are bound.
        panelLibrary.setVisibility(uiType == 1 ? View.VISIBLE : View.GONE);
    }
}
