/*
 * Gives typed access to the views of the layout_edit_lite_bottom_operate layout: seventeen public
 * final fields for child views, plus the private root, which is a LinearLayout. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which looks up each child by resource ID and passes all of them to
 * the private constructor. The fields are final and set once, so a binding stays tied to one view
 * tree; inflating again yields a new binding and new views rather than refreshing this one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutEditLiteBottomOperateBinding implements ViewBinding {
    /**
     * No public view field is ever null once a binding exists, because bind returns only after
     * every lookup succeeded, so callers need no null checks. Field types match the casts in bind.
     * If the layout declares a different widget class under the same ID, the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout editOperateAudioAmbil;
    @NonNull
    public final FrameLayout editOperateAudioAulumnChange;
    @NonNull
    public final FrameLayout editOperateAudioEkstrak;
    @NonNull
    public final FrameLayout editOperateAudioGanti;
    /**
     * The binding hands out the HorizontalScrollView and the two RecyclerView fields as they are.
     * It sets no adapter, layout manager or scroll position on any of them, so callers must
     * configure them.
     */
    @NonNull
    public final HorizontalScrollView editOperateAudioLayout;
    @NonNull
    public final FrameLayout editOperateAudioPre;
    @NonNull
    public final LinearLayout editOperateMusic;
    @NonNull
    public final ImageView editOperateMusicIcon;
    @NonNull
    public final TextView editOperateMusicTitle;
    @NonNull
    public final LinearLayout editOperateText;
    @NonNull
    public final ImageView editOperateTextIcon;
    @NonNull
    public final RecyclerView editOperateTextLayout;
    @NonNull
    public final TextView editOperateTextTitle;
    @NonNull
    public final LinearLayout editOperateVideo;
    @NonNull
    public final ImageView editOperateVideoIcon;
    @NonNull
    public final RecyclerView editOperateVideoList;
    @NonNull
    public final TextView editOperateVideoTitle;
    /**
     * Kept private so the root is reached only through getRoot, which returns it typed as
     * LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Parameters come in the order bind collects them, with the root first and the children sorted
     * by field name. Swapping two arguments of the same type, such as two FrameLayouts, would
     * still compile but bind the wrong views, so edits here and in bind must stay in step.
     */
    private LayoutEditLiteBottomOperateBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4, @NonNull HorizontalScrollView horizontalScrollView, @NonNull FrameLayout frameLayout5, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout4, @NonNull ImageView imageView3, @NonNull RecyclerView recyclerView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.editOperateAudioAmbil = frameLayout;
        this.editOperateAudioAulumnChange = frameLayout2;
        this.editOperateAudioEkstrak = frameLayout3;
        this.editOperateAudioGanti = frameLayout4;
        this.editOperateAudioLayout = horizontalScrollView;
        this.editOperateAudioPre = frameLayout5;
        this.editOperateMusic = linearLayout2;
        this.editOperateMusicIcon = imageView;
        this.editOperateMusicTitle = textView;
        this.editOperateText = linearLayout3;
        this.editOperateTextIcon = imageView2;
        this.editOperateTextLayout = recyclerView;
        this.editOperateTextTitle = textView2;
        this.editOperateVideo = linearLayout4;
        this.editOperateVideoIcon = imageView3;
        this.editOperateVideoList = recyclerView2;
        this.editOperateVideoTitle = textView3;
    }

    /**
     * Meets ViewBinding.getRoot with a narrower return type, so callers can use LinearLayout
     * methods without a cast. This is the view that inflate adds to viewGroup when z is true.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the layout parameters on the root element are not turned into
     * LayoutParams; the caller attaches the returned root itself.
     */
    @NonNull
    public static LayoutEditLiteBottomOperateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always passed as false, and the view is added by hand when z is true.
     * Passing false makes LayoutInflater return the inflated root rather than viewGroup, which
     * bind needs, while viewGroup still supplies the root's LayoutParams. When z is true,
     * viewGroup must be non-null.
     */
    @NonNull
    public static LayoutEditLiteBottomOperateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_edit_lite_bottom_operate, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the IDs in a fixed order, each lookup nested inside the success of the one before, so
     * the first missing view stops the search. ViewBindings.findChildViewById searches the
     * children of view rather than view itself and returns null when nothing matches.
     */
    @NonNull
    public static LayoutEditLiteBottomOperateBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress, so when a check fails it still names the view
        // that was not found.
        int i = R.id.edit_operate_audio_ambil;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.edit_operate_audio_aulumn_change;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout2 != null) {
                i = R.id.edit_operate_audio_ekstrak;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout3 != null) {
                    i = R.id.edit_operate_audio_ganti;
                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout4 != null) {
                        i = R.id.edit_operate_audio_layout;
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, i);
                        if (horizontalScrollView != null) {
                            i = R.id.edit_operate_audio_pre;
                            FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout5 != null) {
                                i = R.id.edit_operate_music;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.edit_operate_music_icon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = R.id.edit_operate_music_title;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.edit_operate_text;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout2 != null) {
                                                i = R.id.edit_operate_text_icon;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView2 != null) {
                                                    i = R.id.edit_operate_text_layout;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                    if (recyclerView != null) {
                                                        i = R.id.edit_operate_text_title;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView2 != null) {
                                                            i = R.id.edit_operate_video;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (linearLayout3 != null) {
                                                                i = R.id.edit_operate_video_icon;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView3 != null) {
                                                                    i = R.id.edit_operate_video_list;
                                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                    if (recyclerView2 != null) {
                                                                        i = R.id.edit_operate_video_title;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView3 != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // non-null. view itself becomes the root, so it must
                                                                            // be a LinearLayout or the cast throws
                                                                            // ClassCastException.
                                                                            return new LayoutEditLiteBottomOperateBinding((LinearLayout) view, frameLayout, frameLayout2, frameLayout3, frameLayout4, horizontalScrollView, frameLayout5, linearLayout, imageView, textView, linearLayout2, imageView2, recyclerView, textView2, linearLayout3, imageView3, recyclerView2, textView3);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: the first four lookups succeed and edit_operate_audio_layout is absent. i
        // was last set to that ID, so the fifth check fails and the message names that view's
        // resource name after the fixed prefix. No partly built binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
