/*
 * The "search-all" tab of the search screen. getModel gives a loader whose pages come from
 * SearchNetRequests.searchComplex2. getAdapter lazily creates the single ComplexSearchAdapter.
 * Like and vote changes arrive on LiveDataBus, observed from onAttach for the fragment's
 * lifecycle. Report and delete events arrive on EventBus between onViewCreated and onDestroyView.
 * All of them are applied to the adapter, and removals are followed by checkEmpty. onResume
 * records a start time, and onPause reports the time spent and pauses video.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.complex;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.jzvd.H265Support;
import cn.jzvd.JzvdManager;
import cn.galbelor.zuiyouLite.json.search.BaseSearchJson;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchAdapter;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchModel;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteEventState;

import app.messages.LikeStatusEvent;
import app.messages.PostRemovedEvent;
import app.messages.PostDeleteRecord;
import app.search.SearchNetRequests;

import feeditems.FeedItem;

import org.greenrobot.eventbus.Subscribe;

import livebus.LiveDataBus;

import org.greenrobot.eventbus.ThreadMode;

import util.ToastUtils;

import sg.selsavik.R;

import rx.Observable;

public class ComplexSearchFragment extends BaseSearchFragment {
    protected Activity mActivity;
    /**
     * Set in onResume; tryReportDuration reports endTime minus this value in milliseconds.
     */
    private long starTime = 0;
    private long endTime = 0;
    private ComplexSearchAdapter complexSearchAdapter = null;
    /**
     * Read by the LiveDataBus observers; true between onResume and onPause.
     */
    private Boolean isResumed = false;

    @Override
    public String getPageTag() {
        return "search-all";
    }

    public static ComplexSearchFragment getInstance() {
        return new ComplexSearchFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mActivity = getActivity();
        // Observing with the fragment as owner removes the observer when the fragment is
        // destroyed. The row is redrawn only when the tab is neither refreshable nor resumed,
        // otherwise only the item's data is updated.
        LiveDataBus.get().with("event_like_function", LikeStatusEvent.class).observe(this, new Observer<LikeStatusEvent>() {
            @Override
            public void onChanged(@Nullable LikeStatusEvent event) {
                if (ComplexSearchFragment.this.complexSearchAdapter != null && event != null) {
                    ComplexSearchFragment.this.complexSearchAdapter.refreshLikeValue(event.postId, event.likeType, event.likeCount, event.likeState, event.dislikeCount, event.dislikeState, !ComplexSearchFragment.this.isRefreshable() && !ComplexSearchFragment.this.isResumed.booleanValue());
                }
            }
        });
        LiveDataBus.get().with(VoteEventState.Companion.getEventName(), VoteEventState.class).observe(this, new Observer<VoteEventState>() {
            @Override
            public void onChanged(@Nullable VoteEventState voteEvent) {
                if (ComplexSearchFragment.this.complexSearchAdapter != null && voteEvent != null) {
                    ComplexSearchFragment.this.complexSearchAdapter.refreshVoteValue(voteEvent.getVoteId(), voteEvent.getVote(), !ComplexSearchFragment.this.isRefreshable() && !ComplexSearchFragment.this.isResumed.booleanValue());
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice when the view is recreated, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Ignored unless isRefreshable. Status 2 only shows the "reported" toast. Every other status
     * goes to refreshPostDeletedStatus, followed by checkEmpty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostReport(PostDeleteRecord record) {
        if (!isRefreshable()) {
            return;
        }
        if (this.complexSearchAdapter != null && record != null) {
            if (record.status == 2) {
                ToastUtils.show(getString(R.string.post_operation_reported_tip));
                return;
            }
            this.complexSearchAdapter.refreshPostDeletedStatus(record.postId, record.status);
            checkEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePost(PostRemovedEvent holder) {
        if (this.complexSearchAdapter != null && holder != null) {
            this.complexSearchAdapter.refreshPostDeletedStatus(holder.postId, 4);
            checkEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.starTime = System.currentTimeMillis();
        this.isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Duration is reported before playback is paused and the resumed flag is cleared.
        tryReportDuration();
        pausePlay();
        this.isResumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each call builds a new loader, so its keyword, offset and subscription start empty.
     */
    @Override
    public BaseSearchModel getModel() {
        return new BaseSearchModel<FeedItem>() {
            @Override
            public Observable<BaseSearchJson<FeedItem>> requestPage(String keyword, long offset) {
                return SearchNetRequests.searchComplex2(keyword, offset);
            }
        };
    }

    @Override
    public BaseSearchAdapter getAdapter() {
        // mActivity is set in onAttach, so the first call must come after attachment for the
        // adapter to get a non-null activity.
        if (this.complexSearchAdapter == null) {
            this.complexSearchAdapter = new ComplexSearchAdapter(this.mActivity);
        }
        return this.complexSearchAdapter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    private void tryReportDuration() {
        this.endTime = System.currentTimeMillis();
        ComplexReporter.reportTopicView(this.mActivity, this.endTime - this.starTime);
    }

    /**
     * Pauses through H265Support only when a player is currently registered with JzvdManager.
     */
    public void pausePlay() {
        if (JzvdManager.getCurrentJzvd() != null) {
            H265Support.getInstance().pause();
        }
    }
}
