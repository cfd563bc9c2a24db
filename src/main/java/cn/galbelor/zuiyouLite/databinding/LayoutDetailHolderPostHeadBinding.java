/*
 * Binds the post header layout: a LinearLayout root with an EmojiTextView and two
 * AppCompatTextViews. bind looks up the three children in a fixed order (content, link, topic) and
 * stops at the first absent one with a NullPointerException naming it.
 * LayoutDetailHolderPostBinding also calls bind on its nested header view, so a missing child here
 * aborts that outer bind too.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutDetailHolderPostHeadBinding implements ViewBinding {
    @NonNull
    public final EmojiTextView detailHolderPostHeadContent;
    @NonNull
    public final AppCompatTextView detailHolderPostHeadLink;
    @NonNull
    public final AppCompatTextView detailHolderPostHeadTopic;
    @NonNull
    private final LinearLayout rootView;

    private LayoutDetailHolderPostHeadBinding(@NonNull LinearLayout rootView, @NonNull EmojiTextView detailHolderPostHeadContent, @NonNull AppCompatTextView detailHolderPostHeadLink, @NonNull AppCompatTextView detailHolderPostHeadTopic) {
        this.rootView = rootView;
        this.detailHolderPostHeadContent = detailHolderPostHeadContent;
        this.detailHolderPostHeadLink = detailHolderPostHeadLink;
        this.detailHolderPostHeadTopic = detailHolderPostHeadTopic;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailHolderPostHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailHolderPostHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens next and needs a non-null parent
        // when requested.
        View root = inflater.inflate(R.layout.layout_detail_holder_post_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailHolderPostHeadBinding bind(@NonNull View rootView) {
        String missingId;
        // The casts rely on each id resolving to the declared type; a view of another type with
        // the same id gives ClassCastException rather than the missing-id error.
        EmojiTextView detailHolderPostHeadContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_head_content);
        if (detailHolderPostHeadContent == null) {
            missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_head_content);
        } else {
            AppCompatTextView detailHolderPostHeadLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_head_link);
            // Reached only after the content view was found; e.g. with content present but link
            // absent, missingId becomes link's full resource name and the topic lookup is skipped.
            if (detailHolderPostHeadLink == null) {
                missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_head_link);
            } else {
                AppCompatTextView detailHolderPostHeadTopic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.detail_holder_post_head_topic);
                if (detailHolderPostHeadTopic == null) {
                    missingId = rootView.getResources().getResourceName(R.id.detail_holder_post_head_topic);
                } else {
                    // The root must be a LinearLayout for this cast, and it is checked only after
                    // all three children were found.
                    return new LayoutDetailHolderPostHeadBinding((LinearLayout) rootView, detailHolderPostHeadContent, detailHolderPostHeadLink, detailHolderPostHeadTopic);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
