package lib.core.common.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog that lets go of its listeners once dismissed, so a dialog fragment that outlives it
 * does not keep its screen alive through them.
 */
public class SafeMemoryDialog extends AppCompatDialog {

    public SafeMemoryDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setOnShowListener(null);
        setOnCancelListener(null);
    }
}
