package cn.galbelor.zuiyouLite.ui.topic.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.databinding.LayoutTopicToolbarBinding;

/**
 * Toolbar of a topic page: back, the topic title (it fades in as the header scrolls away), its
 * follow button and the more button.
 */
public class TopicToolbar extends FrameLayout {

    public interface ToolbarClickListener {
        void onMoreClick(View view);

        void onFollowClick(boolean follow);
    }

    private LayoutTopicToolbarBinding binding;
    private ToolbarClickListener listener;
    private boolean followed;

    public TopicToolbar(Context context) {
        this(context, null);
    }

    public TopicToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutTopicToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        binding.more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(v);
            }
        });
        // A click asks for the opposite of the state shown.
        binding.follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(!followed);
            }
        });
        setTitleTransparent(0);
    }

    public void setToolbarClickListener(ToolbarClickListener listener) {
        this.listener = listener;
    }

    public void setFollowStatus(boolean follow) {
        followed = follow;
        binding.follow.setFollowStatus(follow ? 1 : 0);
    }

    public void setTitleAndFollow(String title, boolean follow) {
        binding.title.setText(title);
        setFollowStatus(follow);
    }

    /**
     * alpha runs from 0 (header fully shown) to 255 (header scrolled away).
     */
    public void setTitleTransparent(int alpha) {
        binding.title.setAlpha(Math.max(0, Math.min(255, alpha)) / 255f);
    }
}
