/*
 * Binds item_comment_emoji, a RelativeLayout root with one EmojiTextView, to a typed object.
 * inflate creates the layout and hands its root to bind. bind resolves quick_textview and builds
 * the binding, or throws a NullPointerException naming quick_textview if it is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

/**
 *              **** ItemCommentEmojiBinding ****
 *            Binding View for @R.layout.item_comment_emoji
 *
 */
public final class ItemCommentEmojiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Never null once constructed, since bind throws before calling the constructor when the
     * lookup fails.
     */
    @NonNull
    public final EmojiTextView quickTextview;

    private ItemCommentEmojiBinding(@NonNull RelativeLayout rootView,
                                    @NonNull EmojiTextView quickTextview) {
        this.rootView = rootView;
        this.quickTextview = quickTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentEmojiBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false keeps the returned view the RelativeLayout root. addView then attaches it only
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_comment_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentEmojiBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup either returns from inside this block or breaks out to the throw, with
        // id holding R.id.quick_textview for the message.
        missingId:
        {
            id = R.id.quick_textview;
            EmojiTextView quickTextview = ViewBindings.findChildViewById(rootView, id);
            if (quickTextview == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new ItemCommentEmojiBinding((RelativeLayout) rootView, quickTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
