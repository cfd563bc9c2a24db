/*
 * Binds the layout_server_audio_item_holder layout, whose LinearLayout root holds twelve views:
 * ImageViews, TextViews, two SimpleDraweeViews, a LinearLayout, a FrameLayout, a
 * CirclePercentProgress and an AudioPlayWaveView. inflate builds the tree and passes it to bind,
 * which looks up every child by id in a fixed order. The binding is constructed only after all
 * twelve are found, so a binding never holds a null view. A layout missing any id fails at bind
 * time with an exception naming the first absent id in that order.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.source.audio.AudioPlayWaveView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutServerAudioItemHolderBinding implements ViewBinding {
    /**
     * Private and typed as the layout's top element; it is exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView serverAudioItemAdd;

    @NonNull
    public final SimpleDraweeView serverAudioItemAnimWait;

    @NonNull
    public final TextView serverAudioItemArtist;

    @NonNull
    public final SimpleDraweeView serverAudioItemCover;

    @NonNull
    public final ImageView serverAudioItemCoverIcon;

    @NonNull
    public final ImageView serverAudioItemDown;

    @NonNull
    public final TextView serverAudioItemDuration;

    /**
     * A LinearLayout found below the root and distinct from rootView. The lookup searches the
     * root's children and their descendants, never the root itself.
     */
    @NonNull
    public final LinearLayout serverAudioItemLayout;

    @NonNull
    public final TextView serverAudioItemName;

    @NonNull
    public final CirclePercentProgress serverAudioItemProgress;

    @NonNull
    public final FrameLayout serverAudioItemRightClick;

    @NonNull
    public final AudioPlayWaveView serverAudioItemWave;

    /**
     * Private, so bind is the only way in; that is what guarantees every argument has passed its
     * null check.
     */
    private LayoutServerAudioItemHolderBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView serverAudioItemAdd, @NonNull SimpleDraweeView serverAudioItemAnimWait,
                                               @NonNull TextView serverAudioItemArtist, @NonNull SimpleDraweeView serverAudioItemCover,
                                               @NonNull ImageView serverAudioItemCoverIcon, @NonNull ImageView serverAudioItemDown,
                                               @NonNull TextView serverAudioItemDuration, @NonNull LinearLayout serverAudioItemLayout,
                                               @NonNull TextView serverAudioItemName, @NonNull CirclePercentProgress serverAudioItemProgress,
                                               @NonNull FrameLayout serverAudioItemRightClick,
                                               @NonNull AudioPlayWaveView serverAudioItemWave) {
        this.rootView = rootView;
        this.serverAudioItemAdd = serverAudioItemAdd;
        this.serverAudioItemAnimWait = serverAudioItemAnimWait;
        this.serverAudioItemArtist = serverAudioItemArtist;
        this.serverAudioItemCover = serverAudioItemCover;
        this.serverAudioItemCoverIcon = serverAudioItemCoverIcon;
        this.serverAudioItemDown = serverAudioItemDown;
        this.serverAudioItemDuration = serverAudioItemDuration;
        this.serverAudioItemLayout = serverAudioItemLayout;
        this.serverAudioItemName = serverAudioItemName;
        this.serverAudioItemProgress = serverAudioItemProgress;
        this.serverAudioItemRightClick = serverAudioItemRightClick;
        this.serverAudioItemWave = serverAudioItemWave;
    }

    /**
     * Returns the LinearLayout that bind received, narrowing ViewBinding's View return type for
     * callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This form inflates with no parent, so the root gets no layout parameters from a container,
     * and the caller must attach the view itself.
     */
    @NonNull
    public static LayoutServerAudioItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutServerAudioItemHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching happens below so that both cases bind the
        // same way. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_server_audio_item_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. For example, if both the artist and cover views are missing, the
     * exception names server_audio_item_artist, because that check comes first and breaks out
     * before the cover is searched.
     */
    @NonNull
    public static LayoutServerAudioItemHolderBinding bind(@NonNull View rootView) {
        // A missing child view records its id and breaks out to the error below.
        int id;
        missingId: {
            // Each result goes into a typed local. If the view under this id has another class,
            // the cast inside the generic lookup throws ClassCastException rather than the
            // missing-id error.
            ImageView serverAudioItemAdd = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_add);
            if (serverAudioItemAdd == null) {
                id = R.id.server_audio_item_add;
                break missingId;
            }

            SimpleDraweeView serverAudioItemAnimWait = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_anim_wait);
            if (serverAudioItemAnimWait == null) {
                id = R.id.server_audio_item_anim_wait;
                break missingId;
            }

            TextView serverAudioItemArtist = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_artist);
            if (serverAudioItemArtist == null) {
                id = R.id.server_audio_item_artist;
                break missingId;
            }

            SimpleDraweeView serverAudioItemCover = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_cover);
            if (serverAudioItemCover == null) {
                id = R.id.server_audio_item_cover;
                break missingId;
            }

            ImageView serverAudioItemCoverIcon = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_cover_icon);
            if (serverAudioItemCoverIcon == null) {
                id = R.id.server_audio_item_cover_icon;
                break missingId;
            }

            ImageView serverAudioItemDown = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_down);
            if (serverAudioItemDown == null) {
                id = R.id.server_audio_item_down;
                break missingId;
            }

            TextView serverAudioItemDuration = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_duration);
            if (serverAudioItemDuration == null) {
                id = R.id.server_audio_item_duration;
                break missingId;
            }

            // This nested LinearLayout is looked up like any other child; it is not the same
            // object as the root passed to the constructor.
            LinearLayout serverAudioItemLayout = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_layout);
            if (serverAudioItemLayout == null) {
                id = R.id.server_audio_item_layout;
                break missingId;
            }

            TextView serverAudioItemName = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_name);
            if (serverAudioItemName == null) {
                id = R.id.server_audio_item_name;
                break missingId;
            }

            // Every check that follows uses the same pattern. Adding a view to this binding means
            // adding a field, a constructor parameter and a lookup here in matching position.
            CirclePercentProgress serverAudioItemProgress = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_progress);
            if (serverAudioItemProgress == null) {
                id = R.id.server_audio_item_progress;
                break missingId;
            }

            FrameLayout serverAudioItemRightClick = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_right_click);
            if (serverAudioItemRightClick == null) {
                id = R.id.server_audio_item_right_click;
                break missingId;
            }

            AudioPlayWaveView serverAudioItemWave = ViewBindings.findChildViewById(rootView, R.id.server_audio_item_wave);
            if (serverAudioItemWave == null) {
                id = R.id.server_audio_item_wave;
                break missingId;
            }

            // Reached only when no check broke out, so all twelve locals are non-null. The root
            // cast assumes the layout's top element is a LinearLayout.
            return new LayoutServerAudioItemHolderBinding((LinearLayout) rootView,
                serverAudioItemAdd, serverAudioItemAnimWait, serverAudioItemArtist,
                serverAudioItemCover, serverAudioItemCoverIcon, serverAudioItemDown,
                serverAudioItemDuration, serverAudioItemLayout, serverAudioItemName,
                serverAudioItemProgress, serverAudioItemRightClick, serverAudioItemWave);
        }
        // Reached only via break, so id always holds the first missing view's id. getResourceName
        // turns it into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
