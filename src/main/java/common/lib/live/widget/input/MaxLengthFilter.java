package common.lib.live.widget.input;

import android.text.InputFilter;
import android.text.Spanned;

import cn.galbelor.live.R;
import cn.galbelor.live.utils.ResourceUtils;
import util.ToastUtils;

/** Keeps a text field's input to at most max characters, and says so when input is cut. */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    private final int max;

    public MaxLengthFilter(int max) {
        super(max);
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null) ToastUtils.showToast(ResourceUtils.getString(R.string.live_input_too_long, max));
        return result;
    }
}
