/*
 * Turns Enter into the send editor action both for the on-screen keyboard, through the options of
 * the input connection, and for hardware keys, through onKeyDown.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line comment field: the Enter key sends (the editor action) instead of starting a new
 * line.
 */
public class EnterDisableEditText extends AppCompatEditText {

    public EnterDisableEditText(Context context) {
        super(context);
    }

    public EnterDisableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterDisableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Clearing this flag lets the soft keyboard's Enter key run the editor action instead of
        // inserting a line break.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed here so super never inserts a newline; only key down is handled, other keys and
        // key up go to super.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            onEditorAction(EditorInfo.IME_ACTION_SEND);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
