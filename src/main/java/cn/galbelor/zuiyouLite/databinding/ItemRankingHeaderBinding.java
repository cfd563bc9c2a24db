/*
 * Binds the item_ranking_header layout to typed fields for a top-three podium and its header
 * controls. Each of 1st, 2nd and 3rd place has an avatar, medal, nickname, follow label, post
 * count and spark image, next to a countdown view, a header medal, a title image, a "more" label
 * and a ranking container. Both inflate overloads end in bind, which resolves twenty-three
 * children in field-name order and either passes them all to the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.RankingCountdownView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class ItemRankingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The place-specific views come in 1st, 2nd and 3rd triples, each resolved from the id carrying
   * the matching _1st, _2nd or _3rd suffix.
   */
  @NonNull
  public final AvatarView avatar1st;

  @NonNull
  public final AvatarView avatar2nd;

  @NonNull
  public final AvatarView avatar3rd;

  @NonNull
  public final RankingCountdownView countdown;

  @NonNull
  public final AppCompatTextView follow1st;

  @NonNull
  public final AppCompatTextView follow2nd;

  @NonNull
  public final AppCompatTextView follow3rd;

  @NonNull
  public final AppCompatImageView medal;

  /**
   * The place medals are Fresco SimpleDraweeView instances, while the single header medal is an
   * AppCompatImageView, so the two kinds take their images through different view classes.
   */
  @NonNull
  public final SimpleDraweeView medal1st;

  @NonNull
  public final SimpleDraweeView medal2nd;

  @NonNull
  public final SimpleDraweeView medal3rd;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final AppCompatTextView nick1st;

  @NonNull
  public final AppCompatTextView nick2nd;

  @NonNull
  public final AppCompatTextView nick3rd;

  @NonNull
  public final AppCompatTextView postsCount1st;

  @NonNull
  public final AppCompatTextView postsCount2nd;

  @NonNull
  public final AppCompatTextView postsCount3rd;

  /**
   * A LinearLayout found among the root's descendants, distinct from rootView even though both
   * have the same class.
   */
  @NonNull
  public final LinearLayout rankingContainer;

  @NonNull
  public final AppCompatImageView spark1st;

  @NonNull
  public final AppCompatImageView spark2nd;

  @NonNull
  public final AppCompatImageView spark3rd;

  /**
   * Despite its name, title is bound as an AppCompatImageView, not a text view.
   */
  @NonNull
  public final AppCompatImageView title;

  /**
   * Takes views in the same alphabetical order bind resolves them; most parameters share
   * AppCompatTextView or AppCompatImageView, so reordering arguments in only one place would still
   * compile but wire the wrong views.
   */
  private ItemRankingHeaderBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar1st,
      @NonNull AvatarView avatar2nd, @NonNull AvatarView avatar3rd,
      @NonNull RankingCountdownView countdown, @NonNull AppCompatTextView follow1st,
      @NonNull AppCompatTextView follow2nd, @NonNull AppCompatTextView follow3rd,
      @NonNull AppCompatImageView medal, @NonNull SimpleDraweeView medal1st,
      @NonNull SimpleDraweeView medal2nd, @NonNull SimpleDraweeView medal3rd,
      @NonNull AppCompatTextView more, @NonNull AppCompatTextView nick1st,
      @NonNull AppCompatTextView nick2nd, @NonNull AppCompatTextView nick3rd,
      @NonNull AppCompatTextView postsCount1st, @NonNull AppCompatTextView postsCount2nd,
      @NonNull AppCompatTextView postsCount3rd, @NonNull LinearLayout rankingContainer,
      @NonNull AppCompatImageView spark1st, @NonNull AppCompatImageView spark2nd,
      @NonNull AppCompatImageView spark3rd, @NonNull AppCompatImageView title) {
    this.rootView = rootView;
    this.avatar1st = avatar1st;
    this.avatar2nd = avatar2nd;
    this.avatar3rd = avatar3rd;
    this.countdown = countdown;
    this.follow1st = follow1st;
    this.follow2nd = follow2nd;
    this.follow3rd = follow3rd;
    this.medal = medal;
    this.medal1st = medal1st;
    this.medal2nd = medal2nd;
    this.medal3rd = medal3rd;
    this.more = more;
    this.nick1st = nick1st;
    this.nick2nd = nick2nd;
    this.nick3rd = nick3rd;
    this.postsCount1st = postsCount1st;
    this.postsCount2nd = postsCount2nd;
    this.postsCount3rd = postsCount3rd;
    this.rankingContainer = rankingContainer;
    this.spark1st = spark1st;
    this.spark2nd = spark2nd;
    this.spark3rd = spark3rd;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment waits for the next step; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_ranking_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the exception message then reports.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first failure: if avatar_2nd and title are
      // both absent, the break at avatar_2nd leaves id there and later lookups never run.
      id = R.id.avatar_1st;
      AvatarView avatar1st = ViewBindings.findChildViewById(rootView, id);
      if (avatar1st == null) {
        break missingId;
      }

      id = R.id.avatar_2nd;
      AvatarView avatar2nd = ViewBindings.findChildViewById(rootView, id);
      if (avatar2nd == null) {
        break missingId;
      }

      id = R.id.avatar_3rd;
      AvatarView avatar3rd = ViewBindings.findChildViewById(rootView, id);
      if (avatar3rd == null) {
        break missingId;
      }

      id = R.id.countdown;
      // findChildViewById is generic, so the result is cast to RankingCountdownView at this
      // assignment; a view of another class under this id fails here with ClassCastException
      // rather than at the null check.
      RankingCountdownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.follow_1st;
      AppCompatTextView follow1st = ViewBindings.findChildViewById(rootView, id);
      if (follow1st == null) {
        break missingId;
      }

      id = R.id.follow_2nd;
      AppCompatTextView follow2nd = ViewBindings.findChildViewById(rootView, id);
      if (follow2nd == null) {
        break missingId;
      }

      id = R.id.follow_3rd;
      AppCompatTextView follow3rd = ViewBindings.findChildViewById(rootView, id);
      if (follow3rd == null) {
        break missingId;
      }

      // The header medal uses R.id.medal, separate from the three place medals resolved next from
      // medal_1st, medal_2nd and medal_3rd.
      id = R.id.medal;
      AppCompatImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.medal_1st;
      SimpleDraweeView medal1st = ViewBindings.findChildViewById(rootView, id);
      if (medal1st == null) {
        break missingId;
      }

      id = R.id.medal_2nd;
      SimpleDraweeView medal2nd = ViewBindings.findChildViewById(rootView, id);
      if (medal2nd == null) {
        break missingId;
      }

      id = R.id.medal_3rd;
      SimpleDraweeView medal3rd = ViewBindings.findChildViewById(rootView, id);
      if (medal3rd == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nick_1st;
      AppCompatTextView nick1st = ViewBindings.findChildViewById(rootView, id);
      if (nick1st == null) {
        break missingId;
      }

      id = R.id.nick_2nd;
      AppCompatTextView nick2nd = ViewBindings.findChildViewById(rootView, id);
      if (nick2nd == null) {
        break missingId;
      }

      id = R.id.nick_3rd;
      AppCompatTextView nick3rd = ViewBindings.findChildViewById(rootView, id);
      if (nick3rd == null) {
        break missingId;
      }

      id = R.id.posts_count_1st;
      AppCompatTextView postsCount1st = ViewBindings.findChildViewById(rootView, id);
      if (postsCount1st == null) {
        break missingId;
      }

      id = R.id.posts_count_2nd;
      AppCompatTextView postsCount2nd = ViewBindings.findChildViewById(rootView, id);
      if (postsCount2nd == null) {
        break missingId;
      }

      id = R.id.posts_count_3rd;
      AppCompatTextView postsCount3rd = ViewBindings.findChildViewById(rootView, id);
      if (postsCount3rd == null) {
        break missingId;
      }

      // Like every lookup here, this searches below the root, so ranking_container must be a
      // descendant of the root, not the root itself.
      id = R.id.ranking_container;
      LinearLayout rankingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingContainer == null) {
        break missingId;
      }

      id = R.id.spark_1st;
      AppCompatImageView spark1st = ViewBindings.findChildViewById(rootView, id);
      if (spark1st == null) {
        break missingId;
      }

      id = R.id.spark_2nd;
      AppCompatImageView spark2nd = ViewBindings.findChildViewById(rootView, id);
      if (spark2nd == null) {
        break missingId;
      }

      id = R.id.spark_3rd;
      AppCompatImageView spark3rd = ViewBindings.findChildViewById(rootView, id);
      if (spark3rd == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-three lookups succeed; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemRankingHeaderBinding((LinearLayout) rootView, avatar1st, avatar2nd, avatar3rd,
          countdown, follow1st, follow2nd, follow3rd, medal, medal1st, medal2nd, medal3rd, more,
          nick1st, nick2nd, nick3rd, postsCount1st, postsCount2nd, postsCount3rd, rankingContainer,
          spark1st, spark2nd, spark3rd, title);
    }
    // getResourceName turns the failed id into package:id/name, for example ending in id/spark_3rd
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
