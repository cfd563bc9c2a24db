package common.module.app.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.databinding.LayoutDoubleCommentLikeHintBinding;

/**
 * The "double tap a comment to like it" guide: shown under a comment row until it has been seen.
 */
public class LikeGuideHelper {
    private static final String KEY_DOUBLE_LIKE_GUIDE = "key_comment_double_like_guide";

    /** Whether the guide is still to be shown; defaultValue until it was shown once. */
    public static boolean shouldShow(Boolean defaultValue) {
        return AppStorage.getCommonPrefs().getBoolean(KEY_DOUBLE_LIKE_GUIDE, defaultValue != null && defaultValue);
    }

    public static void showDoubleClickGuide(Context context, View anchor) {
        if (context == null || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        AppStorage.getCommonPrefs().edit().putBoolean(KEY_DOUBLE_LIKE_GUIDE, false).apply();
        LayoutDoubleCommentLikeHintBinding binding = LayoutDoubleCommentLikeHintBinding.inflate(LayoutInflater.from(context));
        PopupWindow popup = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        binding.getRoot().setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }
}
