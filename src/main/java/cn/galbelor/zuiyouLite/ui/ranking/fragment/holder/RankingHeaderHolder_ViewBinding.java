/*
 * Connects the ranking header holder to its views for the top three entries. The constructor looks
 * up every view by id under the source view and stores the typed views in the holder's fields.
 * Avatar, nickname, follow, spark and "more" views also get a click listener that calls the
 * holder's single onClick with the clicked view. The binding keeps its own untyped references to
 * those clickable views so that unbind can later detach the listeners. unbind then clears the
 * holder's fields and these references in one pass, and it can run only once.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment.holder;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.RankingCountdownView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

/**
 * Each instance serves one holder and one inflated header view, from construction until unbind.
 */
public class RankingHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; null is the signal that the bindings are
   * already cleared.
   */
  public RankingHeaderHolder target;

  /**
   * Untyped copies of the clickable views, kept only so unbind can remove their listeners without
   * going through the holder's typed fields.
   */
  public View avatar_1st;

  public View nick_1st;

  public View follow_1st;

  public View avatar_2nd;

  public View nick_2nd;

  public View follow_2nd;

  public View avatar_3rd;

  public View nick_3rd;

  public View follow_3rd;

  /**
   * The spark views and "more" have no matching holder field, so these references are the only
   * place the binding keeps them.
   */
  public View spark_2nd;

  public View spark_1st;

  public View spark_3rd;

  public View more;

  /**
   * Must run on the UI thread, because it touches views and sets listeners on them.
   */
  @UiThread
  public RankingHeaderHolder_ViewBinding(final RankingHeaderHolder target, View source) {
    this.target = target;

    // The medal and title views only get a field and no click handling.
    target.mMedal = Utils.findOptionalViewAsType(source, R.id.medal, "field 'mMedal'", AppCompatImageView.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitle'", AppCompatImageView.class);
    View view;
    // The view is first looked up as a plain View. That one reference is then cast into the
    // holder's typed field, kept for unbind and given the listener.
    view = Utils.findOptionalViewAsType(source, R.id.avatar_1st, "field 'mAvatar1st' and method 'onClick'", View.class);
    // castView narrows the same view to AvatarView; the description string names the field in the
    // library's error message if the view has another type.
    target.mAvatar1st = Utils.castView(view, R.id.avatar_1st, "field 'mAvatar1st'", AvatarView.class);
    avatar_1st = view;
    // The clicked view is passed on, so the holder's one onClick can tell which of the many bound
    // views fired.
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    // The medal and posts-count views for each place are plain field lookups, placed between the
    // clickable ones.
    target.mMedal1st = Utils.findOptionalViewAsType(source, R.id.medal_1st, "field 'mMedal1st'", SimpleDraweeView.class);
    view = Utils.findOptionalViewAsType(source, R.id.nick_1st, "field 'mNick1st' and method 'onClick'", View.class);
    target.mNick1st = Utils.castView(view, R.id.nick_1st, "field 'mNick1st'", AppCompatTextView.class);
    nick_1st = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPostsCount1st = Utils.findOptionalViewAsType(source, R.id.posts_count_1st, "field 'mPostsCount1st'", AppCompatTextView.class);
    view = Utils.findOptionalViewAsType(source, R.id.follow_1st, "field 'mFollow1st' and method 'onClick'", View.class);
    target.mFollow1st = Utils.castView(view, R.id.follow_1st, "field 'mFollow1st'", AppCompatTextView.class);
    follow_1st = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    // Second place repeats the first-place pattern: an avatar, medal, nick, posts count and follow
    // button, each looked up by its own id.
    view = Utils.findOptionalViewAsType(source, R.id.avatar_2nd, "field 'mAvatar2nd' and method 'onClick'", View.class);
    target.mAvatar2nd = Utils.castView(view, R.id.avatar_2nd, "field 'mAvatar2nd'", AvatarView.class);
    avatar_2nd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMedal2nd = Utils.findOptionalViewAsType(source, R.id.medal_2nd, "field 'mMedal2nd'", SimpleDraweeView.class);
    view = Utils.findOptionalViewAsType(source, R.id.nick_2nd, "field 'mNick2nd' and method 'onClick'", View.class);
    target.mNick2nd = Utils.castView(view, R.id.nick_2nd, "field 'mNick2nd'", AppCompatTextView.class);
    nick_2nd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPostsCount2nd = Utils.findOptionalViewAsType(source, R.id.posts_count_2nd, "field 'mPostsCount2nd'", AppCompatTextView.class);
    view = Utils.findOptionalViewAsType(source, R.id.follow_2nd, "field 'mFollow2nd' and method 'onClick'", View.class);
    target.mFollow2nd = Utils.castView(view, R.id.follow_2nd, "field 'mFollow2nd'", AppCompatTextView.class);
    follow_2nd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third place uses the same pattern again, with the _3rd ids.
    view = Utils.findOptionalViewAsType(source, R.id.avatar_3rd, "field 'mAvatar3rd' and method 'onClick'", View.class);
    target.mAvatar3rd = Utils.castView(view, R.id.avatar_3rd, "field 'mAvatar3rd'", AvatarView.class);
    avatar_3rd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMedal3rd = Utils.findOptionalViewAsType(source, R.id.medal_3rd, "field 'mMedal3rd'", SimpleDraweeView.class);
    view = Utils.findOptionalViewAsType(source, R.id.nick_3rd, "field 'mNick3rd' and method 'onClick'", View.class);
    target.mNick3rd = Utils.castView(view, R.id.nick_3rd, "field 'mNick3rd'", AppCompatTextView.class);
    nick_3rd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPostsCount3rd = Utils.findOptionalViewAsType(source, R.id.posts_count_3rd, "field 'mPostsCount3rd'", AppCompatTextView.class);
    view = Utils.findOptionalViewAsType(source, R.id.follow_3rd, "field 'mFollow3rd' and method 'onClick'", View.class);
    target.mFollow3rd = Utils.castView(view, R.id.follow_3rd, "field 'mFollow3rd'", AppCompatTextView.class);
    follow_3rd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container and countdown are bound as fields only and get no listener.
    target.mRankingContainer = Utils.findOptionalViewAsType(source, R.id.ranking_container, "field 'mRankingContainer'", LinearLayout.class);
    target.mCountdown = Utils.findOptionalViewAsType(source, R.id.countdown, "field 'mCountdown'", RankingCountdownView.class);
    // The description names only the method, because this view is bound for its click alone and
    // never stored on the holder.
    view = Utils.findOptionalViewAsType(source, R.id.spark_2nd, "method 'onClick'", View.class);
    spark_2nd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.spark_1st, "method 'onClick'", View.class);
    spark_1st = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.spark_3rd, "method 'onClick'", View.class);
    spark_3rd = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
    // The "more" view is bound the same way as the spark views: it gets a click listener and no
    // field.
    view = Utils.findOptionalViewAsType(source, R.id.more, "method 'onClick'", View.class);
    more = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingHeaderHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so the cleared state holds from this point on.
    this.target = null;

    // Nulling the holder's view fields lets the holder drop its references to the header's views.
    target.mMedal = null;
    target.mTitle = null;
    target.mAvatar1st = null;
    target.mMedal1st = null;
    target.mNick1st = null;
    target.mPostsCount1st = null;
    target.mFollow1st = null;
    target.mAvatar2nd = null;
    target.mMedal2nd = null;
    target.mNick2nd = null;
    target.mPostsCount2nd = null;
    target.mFollow2nd = null;
    target.mAvatar3rd = null;
    target.mMedal3rd = null;
    target.mNick3rd = null;
    target.mPostsCount3rd = null;
    target.mFollow3rd = null;
    target.mRankingContainer = null;
    target.mCountdown = null;

    // For each clickable view the listener is removed first and then the stored reference is
    // cleared, so the view no longer calls back into the holder.
    avatar_1st.setOnClickListener(null);
    avatar_1st = null;
    nick_1st.setOnClickListener(null);
    nick_1st = null;
    follow_1st.setOnClickListener(null);
    follow_1st = null;
    avatar_2nd.setOnClickListener(null);
    avatar_2nd = null;
    nick_2nd.setOnClickListener(null);
    nick_2nd = null;
    follow_2nd.setOnClickListener(null);
    follow_2nd = null;
    avatar_3rd.setOnClickListener(null);
    avatar_3rd = null;
    nick_3rd.setOnClickListener(null);
    nick_3rd = null;
    follow_3rd.setOnClickListener(null);
    follow_3rd = null;
    spark_2nd.setOnClickListener(null);
    spark_2nd = null;
    spark_1st.setOnClickListener(null);
    spark_1st = null;
    spark_3rd.setOnClickListener(null);
    spark_3rd = null;
    more.setOnClickListener(null);
    more = null;
  }
}
