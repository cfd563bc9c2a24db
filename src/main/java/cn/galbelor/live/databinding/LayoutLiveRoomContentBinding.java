/*
 * Holds typed references to the views of the layout_live_room_content layout so callers can reach
 * them without looking each one up again. A caller gets an instance from one of the two inflate
 * overloads, which build the view tree from the layout resource and pass its root to bind, or by
 * calling bind directly on a tree that is already inflated. bind looks up each required id under
 * the root in a fixed order, stops at the first id that is absent and throws, and otherwise passes
 * the found views to the private constructor, which stores them in public final fields. The root
 * must be a ConstraintLayout; getRoot returns it, and the containerRoomContent field holds the
 * same object.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.pk.view.PkContentContainer;
import cn.galbelor.live.room.type.livehouse.view.LiveHouseTopLabelView;
import cn.galbelor.live.sticker.views.StickerContainer;
import cn.galbelor.live.ui.bullets.ViewLiveBullets;
import cn.galbelor.live.ui.game.dailytask.DailyTaskTopEntranceView;
import cn.galbelor.live.ui.rankings.LiveAnchorRankingsEntryView;
import cn.galbelor.live.ui.views.AnchorTaskLevelView;
import cn.galbelor.live.ui.views.AnchorTaskPoolView;
import cn.galbelor.live.ui.views.LiveGiftSwitcher;
import cn.galbelor.live.ui.views.LiveLuckyGiftSwitcher;
import cn.galbelor.live.ui.views.LiveQuickCommentsView;
import cn.galbelor.live.ui.views.LiveRoomSupremeRocketAnimatorView;
import cn.galbelor.live.ui.views.OpeningNobleEffectView;
import cn.galbelor.live.ui.views.ViewBroadcaster;
import cn.galbelor.live.ui.views.ViewLiveBigGiftBullet;
import cn.galbelor.live.ui.views.ViewLiveBubbles;
import cn.galbelor.live.ui.views.ViewLiveFeeBullet;
import cn.galbelor.live.ui.views.ViewLiveLuckyBigGiftBullet;
import cn.galbelor.live.ui.views.ViewLiveRoomViewers;
import cn.galbelor.live.ui.views.ViewOpBanner;
import cn.galbelor.live.ui.views.ViewSuperConsole;
import cn.galbelor.live.ui.views.user_enter.UserEnterEffectView;
import cn.galbelor.live.ui.widgets.LiveBannerIndicator;
import cn.galbelor.live.ui.widgets.LiveNestedScrollableBanner;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;
import cn.galbelor.live.ui.widgets.RoundProgressBar;
import cn.galbelor.live.web.LiveWebView;
import cn.galbelor.live.wish.views.LiveWishGiftBanner;
import cn.galbelor.live.wish.views.LiveWishGiftBannerGuideView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances never change after construction: every field is final and is set once by the private
 * constructor, so a binding always describes the tree it was built from. If the layout is inflated
 * again, a new binding is needed, because an old one cannot be pointed at the new views.
 */
public final class LayoutLiveRoomContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as containerRoomContent,
   * because bind passes the cast root view to both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnchorTaskLevelView anchorTaskLevel;

  @NonNull
  public final AnchorTaskPoolView anchorTaskPool;

  /**
   * Declared only as an ImageView, so bind checks nothing beyond that type. Anything played or
   * shown here has to be driven by callers through the ImageView API.
   */
  @NonNull
  public final ImageView apngPlayerBigGift;

  @NonNull
  public final ImageView apngPlayerFullscreen;

  @NonNull
  public final LiveNestedScrollableBanner bannerBox;

  @NonNull
  public final LiveBannerIndicator bannerIndicator;

  @NonNull
  public final LiveWishGiftBanner bannerLiveRoomWishGift;

  /**
   * A ConstraintLayout Barrier draws nothing and takes its position from the views it references.
   * It still needs its id in the layout, because bind looks it up like any other view and fails
   * when it is missing.
   */
  @NonNull
  public final Barrier barrierUnderEventView;

  @NonNull
  public final ViewLiveBigGiftBullet bigGiftBulletView;

  /**
   * A Fresco SimpleDraweeView, so images are normally set on it through Fresco's image loading
   * rather than as plain drawables.
   */
  @NonNull
  public final SimpleDraweeView bnClose;

  @NonNull
  public final SimpleDraweeView bnQuickGift;

  @NonNull
  public final MediumBoldTextView bnToComment;

  /**
   * Bound as a Lottie animation view. If the layout changes this element to another class, this
   * field's type must change with it, or the typed lookup in bind throws ClassCastException
   * instead of the missing-id error.
   */
  @NonNull
  public final LottieAnimationView bnToGift;

  /**
   * A nested ConstraintLayout found by its own id. It is a different view from the root even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clRoomSceneContainer;

  /**
   * Not looked up by id. bind fills it by casting the root view, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerRoomContent;

  @NonNull
  public final DailyTaskTopEntranceView dailyTaskTopEntrance;

  @NonNull
  public final FrameLayout flActivityContainer;

  @NonNull
  public final FrameLayout flMoreContainer;

  @NonNull
  public final FrameLayout flPk;

  /**
   * Guidelines are ConstraintLayout helpers with no size or drawing of their own; other views are
   * positioned against them. Moving one moves everything constrained to it.
   */
  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineBottom2;

  @NonNull
  public final ImageView ivActivitySwitch;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivLiveRoomBottomPlay;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPk;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final LottieAnimationView lavFirstRecharge;

  @NonNull
  public final LottieAnimationView lavPkApplying;

  @NonNull
  public final LiveAnchorRankingsEntryView liveAnchorRankingsEntryView;

  /**
   * The left, right and two top guidelines are looked up by id like visible views, so each must
   * keep its id in the layout even though none of them is ever drawn.
   */
  @NonNull
  public final Guideline liveRoomLeftGuideLine;

  @NonNull
  public final Guideline liveRoomRightGuideLine;

  @NonNull
  public final Guideline liveRoomTopGuideLine;

  @NonNull
  public final Guideline liveRoomTopGuideLine2;

  @NonNull
  public final ViewLiveLuckyBigGiftBullet luckBigGift;

  @NonNull
  public final RelativeLayout rlFastJump;

  @NonNull
  public final RoundProgressBar rpbProgress;

  @NonNull
  public final SimpleDraweeView sdvActivityIcon;

  @NonNull
  public final SimpleDraweeView sdvBoxWin;

  @NonNull
  public final SimpleDraweeView sdvFastJump;

  @NonNull
  public final SimpleDraweeView sdvLuckyGift;

  @NonNull
  public final SimpleDraweeView sdvPkEnter;

  /**
   * An android.widget.Space takes part in layout but draws nothing. Binding it lets callers read
   * or change its size or visibility to shift whatever is constrained to it.
   */
  @NonNull
  public final Space spaceLiveRoomWishGiftGuide;

  @NonNull
  public final StickerContainer stickerContainerLivePlay;

  @NonNull
  public final ViewSuperConsole superConsoleView;

  /**
   * An SVGAImageView from the svgaplayer library plays SVGA animation files. It has the same
   * lookup rules as the other fields, so the layout must declare this class or a subclass under
   * this id.
   */
  @NonNull
  public final SVGAImageView svgaPlayerBigGift;

  @NonNull
  public final SVGAImageView svgaPlayerFullscreen;

  @NonNull
  public final LiveRoomSupremeRocketAnimatorView svgaSupremeView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFansCall;

  @NonNull
  public final TextView tvFastJump;

  @NonNull
  public final TextView tvFrameRate;

  @NonNull
  public final TextView tvLiveResolution;

  @NonNull
  public final TextView tvLiveStreamDebug;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final ImageView userDynamicEnterEffect;

  @NonNull
  public final UserEnterEffectView userEnterEffect;

  @NonNull
  public final OpeningNobleEffectView vOpeningNobleEffect;

  @NonNull
  public final ConstraintLayout vgLiveRoomFloatContent;

  @NonNull
  public final FrameLayout videoPlayerBigGift;

  @NonNull
  public final FrameLayout videoPlayerFullscreen;

  @NonNull
  public final ViewBroadcaster viewBroadcaster;

  /**
   * The two fee-bullet fields share one type and differ only by id. If the ids were swapped in the
   * layout, bind would still succeed and quietly hand each field the other view.
   */
  @NonNull
  public final ViewLiveFeeBullet viewFeeBulletChannel0;

  @NonNull
  public final ViewLiveFeeBullet viewFeeBulletChannel1;

  @NonNull
  public final ViewLiveBubbles viewLiveBubble;

  @NonNull
  public final ViewLiveBullets viewLiveBullets;

  @NonNull
  public final LiveGiftSwitcher viewLiveGiftSwitcher;

  @NonNull
  public final LiveHouseTopLabelView viewLiveHouseLabel;

  @NonNull
  public final LiveLuckyGiftSwitcher viewLiveLuckyGiftSwitcher;

  @NonNull
  public final ViewLiveRoomViewers viewLiveRoomViewers;

  @NonNull
  public final LiveWishGiftBannerGuideView viewLiveRoomWishGiftGuide;

  @NonNull
  public final ViewOpBanner viewOpBanner;

  @NonNull
  public final LiveQuickCommentsView viewQuickComments;

  @NonNull
  public final PkContentContainer viewerPkContainer;

  @NonNull
  public final LiveWebView wbActivity;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type (several
   * ImageView, TextView, Guideline and SimpleDraweeView values), so the argument order in bind
   * must match this parameter order exactly. A mismatch would still compile but would put views
   * into the wrong fields.
   */
  private LayoutLiveRoomContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorTaskLevelView anchorTaskLevel, @NonNull AnchorTaskPoolView anchorTaskPool,
      @NonNull ImageView apngPlayerBigGift, @NonNull ImageView apngPlayerFullscreen,
      @NonNull LiveNestedScrollableBanner bannerBox, @NonNull LiveBannerIndicator bannerIndicator,
      @NonNull LiveWishGiftBanner bannerLiveRoomWishGift, @NonNull Barrier barrierUnderEventView,
      @NonNull ViewLiveBigGiftBullet bigGiftBulletView, @NonNull SimpleDraweeView bnClose,
      @NonNull SimpleDraweeView bnQuickGift, @NonNull MediumBoldTextView bnToComment,
      @NonNull LottieAnimationView bnToGift, @NonNull ConstraintLayout clRoomSceneContainer,
      @NonNull ConstraintLayout containerRoomContent,
      @NonNull DailyTaskTopEntranceView dailyTaskTopEntrance,
      @NonNull FrameLayout flActivityContainer, @NonNull FrameLayout flMoreContainer,
      @NonNull FrameLayout flPk, @NonNull Guideline guideLineBottom,
      @NonNull Guideline guideLineBottom2, @NonNull ImageView ivActivitySwitch,
      @NonNull ImageView ivComment, @NonNull ImageView ivGame,
      @NonNull ImageView ivLiveRoomBottomPlay, @NonNull ImageView ivMore, @NonNull ImageView ivPk,
      @NonNull ImageView ivTaskIcon, @NonNull LottieAnimationView lavFirstRecharge,
      @NonNull LottieAnimationView lavPkApplying,
      @NonNull LiveAnchorRankingsEntryView liveAnchorRankingsEntryView,
      @NonNull Guideline liveRoomLeftGuideLine, @NonNull Guideline liveRoomRightGuideLine,
      @NonNull Guideline liveRoomTopGuideLine, @NonNull Guideline liveRoomTopGuideLine2,
      @NonNull ViewLiveLuckyBigGiftBullet luckBigGift, @NonNull RelativeLayout rlFastJump,
      @NonNull RoundProgressBar rpbProgress, @NonNull SimpleDraweeView sdvActivityIcon,
      @NonNull SimpleDraweeView sdvBoxWin, @NonNull SimpleDraweeView sdvFastJump,
      @NonNull SimpleDraweeView sdvLuckyGift, @NonNull SimpleDraweeView sdvPkEnter,
      @NonNull Space spaceLiveRoomWishGiftGuide,
      @NonNull StickerContainer stickerContainerLivePlay,
      @NonNull ViewSuperConsole superConsoleView, @NonNull SVGAImageView svgaPlayerBigGift,
      @NonNull SVGAImageView svgaPlayerFullscreen,
      @NonNull LiveRoomSupremeRocketAnimatorView svgaSupremeView, @NonNull TextView tvDuration,
      @NonNull TextView tvFansCall, @NonNull TextView tvFastJump, @NonNull TextView tvFrameRate,
      @NonNull TextView tvLiveResolution, @NonNull TextView tvLiveStreamDebug,
      @NonNull TextView tvNetwork, @NonNull ImageView userDynamicEnterEffect,
      @NonNull UserEnterEffectView userEnterEffect,
      @NonNull OpeningNobleEffectView vOpeningNobleEffect,
      @NonNull ConstraintLayout vgLiveRoomFloatContent, @NonNull FrameLayout videoPlayerBigGift,
      @NonNull FrameLayout videoPlayerFullscreen, @NonNull ViewBroadcaster viewBroadcaster,
      @NonNull ViewLiveFeeBullet viewFeeBulletChannel0,
      @NonNull ViewLiveFeeBullet viewFeeBulletChannel1, @NonNull ViewLiveBubbles viewLiveBubble,
      @NonNull ViewLiveBullets viewLiveBullets, @NonNull LiveGiftSwitcher viewLiveGiftSwitcher,
      @NonNull LiveHouseTopLabelView viewLiveHouseLabel,
      @NonNull LiveLuckyGiftSwitcher viewLiveLuckyGiftSwitcher,
      @NonNull ViewLiveRoomViewers viewLiveRoomViewers,
      @NonNull LiveWishGiftBannerGuideView viewLiveRoomWishGiftGuide,
      @NonNull ViewOpBanner viewOpBanner, @NonNull LiveQuickCommentsView viewQuickComments,
      @NonNull PkContentContainer viewerPkContainer, @NonNull LiveWebView wbActivity) {
    // Plain stores with no null checks. The @NonNull contract holds only because bind has already
    // rejected every null lookup before it calls this constructor.
    this.rootView = rootView;
    this.anchorTaskLevel = anchorTaskLevel;
    this.anchorTaskPool = anchorTaskPool;
    this.apngPlayerBigGift = apngPlayerBigGift;
    this.apngPlayerFullscreen = apngPlayerFullscreen;
    this.bannerBox = bannerBox;
    this.bannerIndicator = bannerIndicator;
    this.bannerLiveRoomWishGift = bannerLiveRoomWishGift;
    this.barrierUnderEventView = barrierUnderEventView;
    this.bigGiftBulletView = bigGiftBulletView;
    this.bnClose = bnClose;
    this.bnQuickGift = bnQuickGift;
    this.bnToComment = bnToComment;
    this.bnToGift = bnToGift;
    this.clRoomSceneContainer = clRoomSceneContainer;
    this.containerRoomContent = containerRoomContent;
    this.dailyTaskTopEntrance = dailyTaskTopEntrance;
    this.flActivityContainer = flActivityContainer;
    this.flMoreContainer = flMoreContainer;
    this.flPk = flPk;
    this.guideLineBottom = guideLineBottom;
    this.guideLineBottom2 = guideLineBottom2;
    this.ivActivitySwitch = ivActivitySwitch;
    this.ivComment = ivComment;
    this.ivGame = ivGame;
    this.ivLiveRoomBottomPlay = ivLiveRoomBottomPlay;
    this.ivMore = ivMore;
    this.ivPk = ivPk;
    this.ivTaskIcon = ivTaskIcon;
    this.lavFirstRecharge = lavFirstRecharge;
    this.lavPkApplying = lavPkApplying;
    this.liveAnchorRankingsEntryView = liveAnchorRankingsEntryView;
    this.liveRoomLeftGuideLine = liveRoomLeftGuideLine;
    this.liveRoomRightGuideLine = liveRoomRightGuideLine;
    this.liveRoomTopGuideLine = liveRoomTopGuideLine;
    this.liveRoomTopGuideLine2 = liveRoomTopGuideLine2;
    this.luckBigGift = luckBigGift;
    this.rlFastJump = rlFastJump;
    this.rpbProgress = rpbProgress;
    this.sdvActivityIcon = sdvActivityIcon;
    this.sdvBoxWin = sdvBoxWin;
    this.sdvFastJump = sdvFastJump;
    this.sdvLuckyGift = sdvLuckyGift;
    this.sdvPkEnter = sdvPkEnter;
    this.spaceLiveRoomWishGiftGuide = spaceLiveRoomWishGiftGuide;
    this.stickerContainerLivePlay = stickerContainerLivePlay;
    this.superConsoleView = superConsoleView;
    this.svgaPlayerBigGift = svgaPlayerBigGift;
    this.svgaPlayerFullscreen = svgaPlayerFullscreen;
    this.svgaSupremeView = svgaSupremeView;
    this.tvDuration = tvDuration;
    this.tvFansCall = tvFansCall;
    this.tvFastJump = tvFastJump;
    this.tvFrameRate = tvFrameRate;
    this.tvLiveResolution = tvLiveResolution;
    this.tvLiveStreamDebug = tvLiveStreamDebug;
    this.tvNetwork = tvNetwork;
    this.userDynamicEnterEffect = userDynamicEnterEffect;
    this.userEnterEffect = userEnterEffect;
    this.vOpeningNobleEffect = vOpeningNobleEffect;
    this.vgLiveRoomFloatContent = vgLiveRoomFloatContent;
    this.videoPlayerBigGift = videoPlayerBigGift;
    this.videoPlayerFullscreen = videoPlayerFullscreen;
    this.viewBroadcaster = viewBroadcaster;
    this.viewFeeBulletChannel0 = viewFeeBulletChannel0;
    this.viewFeeBulletChannel1 = viewFeeBulletChannel1;
    this.viewLiveBubble = viewLiveBubble;
    this.viewLiveBullets = viewLiveBullets;
    this.viewLiveGiftSwitcher = viewLiveGiftSwitcher;
    this.viewLiveHouseLabel = viewLiveHouseLabel;
    this.viewLiveLuckyGiftSwitcher = viewLiveLuckyGiftSwitcher;
    this.viewLiveRoomViewers = viewLiveRoomViewers;
    this.viewLiveRoomWishGiftGuide = viewLiveRoomWishGiftGuide;
    this.viewOpBanner = viewOpBanner;
    this.viewQuickComments = viewQuickComments;
    this.viewerPkContainer = viewerPkContainer;
    this.wbActivity = wbActivity;
  }

  /**
   * Fulfils ViewBinding#getRoot and narrows its return type to ConstraintLayout, so callers get
   * the concrete root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent. The root gets no layout params derived from a parent,
   * so the caller must supply them when it adds the root somewhere later.
   */
  @NonNull
  public static LayoutLiveRoomContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false never reaches parent.addView in the overload below,
    // so this path cannot fail on the parent.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent is not allowed. parent must be non-null in that
   * case, or the addView call below throws NullPointerException.
   */
  @NonNull
  public static LayoutLiveRoomContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. With a non-null parent,
    // LayoutInflater still builds the root's LayoutParams from that parent, and it returns the
    // layout's own root rather than the parent, which is what bind needs to receive.
    View root = inflater.inflate(R.layout.layout_live_room_content, parent, false);
    // The tree is attached before bind runs. If bind then throws for a missing id, the root has
    // already been added and stays a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens only after inflation. Every lookup failure, whether a missing id or a
    // wrong view type, surfaces from this call.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, for example one inflated elsewhere. The tree's root must
   * be a ConstraintLayout and must contain every required id, or this method throws.
   */
  @NonNull
  public static LayoutLiveRoomContentBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup tried most recently. After a break, it names the view that
    // could not be found.
    int id;
    // A labeled block used as a single exit for failures. The success path returns from inside the
    // block, so the code after it runs only when some lookup broke out. The label and the later
    // String local share a name but live in separate Java namespaces.
    missingId: {
      // The lookups run in a fixed order and stop at the first null. When several ids are missing,
      // only the first one in this sequence is reported.
      id = R.id.anchor_task_level;
      // findViewById checks rootView itself and then searches its descendants. The generic result
      // is cast to the declared type at this assignment, so a view of the wrong class throws
      // ClassCastException here rather than reaching the missing-id error.
      AnchorTaskLevelView anchorTaskLevel = rootView.findViewById(id);
      if (anchorTaskLevel == null) {
        break missingId;
      }

      id = R.id.anchor_task_pool;
      AnchorTaskPoolView anchorTaskPool = rootView.findViewById(id);
      if (anchorTaskPool == null) {
        break missingId;
      }

      id = R.id.apng_player_big_gift;
      ImageView apngPlayerBigGift = rootView.findViewById(id);
      if (apngPlayerBigGift == null) {
        break missingId;
      }

      id = R.id.apng_player_fullscreen;
      ImageView apngPlayerFullscreen = rootView.findViewById(id);
      if (apngPlayerFullscreen == null) {
        break missingId;
      }

      id = R.id.banner_box;
      LiveNestedScrollableBanner bannerBox = rootView.findViewById(id);
      if (bannerBox == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      LiveBannerIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.banner_live_room_wish_gift;
      LiveWishGiftBanner bannerLiveRoomWishGift = rootView.findViewById(id);
      if (bannerLiveRoomWishGift == null) {
        break missingId;
      }

      // A missing Barrier stops binding just as a missing visible view would, even though a
      // Barrier draws nothing.
      id = R.id.barrier_under_event_view;
      Barrier barrierUnderEventView = rootView.findViewById(id);
      if (barrierUnderEventView == null) {
        break missingId;
      }

      id = R.id.big_gift_bullet_view;
      ViewLiveBigGiftBullet bigGiftBulletView = rootView.findViewById(id);
      if (bigGiftBulletView == null) {
        break missingId;
      }

      id = R.id.bn_close;
      SimpleDraweeView bnClose = rootView.findViewById(id);
      if (bnClose == null) {
        break missingId;
      }

      id = R.id.bn_quick_gift;
      SimpleDraweeView bnQuickGift = rootView.findViewById(id);
      if (bnQuickGift == null) {
        break missingId;
      }

      id = R.id.bn_to_comment;
      MediumBoldTextView bnToComment = rootView.findViewById(id);
      if (bnToComment == null) {
        break missingId;
      }

      id = R.id.bn_to_gift;
      LottieAnimationView bnToGift = rootView.findViewById(id);
      if (bnToGift == null) {
        break missingId;
      }

      // Found under rootView like every other id, so it can sit anywhere in the tree, nested or
      // not.
      id = R.id.cl_room_scene_container;
      ConstraintLayout clRoomSceneContainer = rootView.findViewById(id);
      if (clRoomSceneContainer == null) {
        break missingId;
      }

      // The root is never searched for an id. The cast throws ClassCastException when the layout
      // root is not a ConstraintLayout, and it runs only after the thirteen lookups before it have
      // succeeded.
      ConstraintLayout containerRoomContent = (ConstraintLayout) rootView;

      id = R.id.daily_task_top_entrance;
      DailyTaskTopEntranceView dailyTaskTopEntrance = rootView.findViewById(id);
      if (dailyTaskTopEntrance == null) {
        break missingId;
      }

      id = R.id.fl_activity_container;
      FrameLayout flActivityContainer = rootView.findViewById(id);
      if (flActivityContainer == null) {
        break missingId;
      }

      id = R.id.fl_more_container;
      FrameLayout flMoreContainer = rootView.findViewById(id);
      if (flMoreContainer == null) {
        break missingId;
      }

      id = R.id.fl_pk;
      FrameLayout flPk = rootView.findViewById(id);
      if (flPk == null) {
        break missingId;
      }

      // The guideline lookups follow the same rule as the views: a guideline removed from the
      // layout makes bind fail with its id name.
      id = R.id.guide_line_bottom;
      Guideline guideLineBottom = rootView.findViewById(id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guide_line_bottom_2;
      Guideline guideLineBottom2 = rootView.findViewById(id);
      if (guideLineBottom2 == null) {
        break missingId;
      }

      id = R.id.iv_activity_switch;
      ImageView ivActivitySwitch = rootView.findViewById(id);
      if (ivActivitySwitch == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_live_room_bottom_play;
      ImageView ivLiveRoomBottomPlay = rootView.findViewById(id);
      if (ivLiveRoomBottomPlay == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView ivPk = rootView.findViewById(id);
      if (ivPk == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = rootView.findViewById(id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.lav_first_recharge;
      LottieAnimationView lavFirstRecharge = rootView.findViewById(id);
      if (lavFirstRecharge == null) {
        break missingId;
      }

      id = R.id.lav_pk_applying;
      LottieAnimationView lavPkApplying = rootView.findViewById(id);
      if (lavPkApplying == null) {
        break missingId;
      }

      id = R.id.live_anchor_rankings_entry_view;
      LiveAnchorRankingsEntryView liveAnchorRankingsEntryView = rootView.findViewById(id);
      if (liveAnchorRankingsEntryView == null) {
        break missingId;
      }

      id = R.id.live_room_left_guide_line;
      Guideline liveRoomLeftGuideLine = rootView.findViewById(id);
      if (liveRoomLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.live_room_right_guide_line;
      Guideline liveRoomRightGuideLine = rootView.findViewById(id);
      if (liveRoomRightGuideLine == null) {
        break missingId;
      }

      id = R.id.live_room_top_guide_line;
      Guideline liveRoomTopGuideLine = rootView.findViewById(id);
      if (liveRoomTopGuideLine == null) {
        break missingId;
      }

      id = R.id.live_room_top_guide_line2;
      Guideline liveRoomTopGuideLine2 = rootView.findViewById(id);
      if (liveRoomTopGuideLine2 == null) {
        break missingId;
      }

      id = R.id.luck_big_gift;
      ViewLiveLuckyBigGiftBullet luckBigGift = rootView.findViewById(id);
      if (luckBigGift == null) {
        break missingId;
      }

      id = R.id.rl_fast_jump;
      RelativeLayout rlFastJump = rootView.findViewById(id);
      if (rlFastJump == null) {
        break missingId;
      }

      id = R.id.rpb_progress;
      RoundProgressBar rpbProgress = rootView.findViewById(id);
      if (rpbProgress == null) {
        break missingId;
      }

      id = R.id.sdv_activity_icon;
      SimpleDraweeView sdvActivityIcon = rootView.findViewById(id);
      if (sdvActivityIcon == null) {
        break missingId;
      }

      id = R.id.sdv_box_win;
      SimpleDraweeView sdvBoxWin = rootView.findViewById(id);
      if (sdvBoxWin == null) {
        break missingId;
      }

      id = R.id.sdv_fast_jump;
      SimpleDraweeView sdvFastJump = rootView.findViewById(id);
      if (sdvFastJump == null) {
        break missingId;
      }

      id = R.id.sdv_lucky_gift;
      SimpleDraweeView sdvLuckyGift = rootView.findViewById(id);
      if (sdvLuckyGift == null) {
        break missingId;
      }

      id = R.id.sdv_pk_enter;
      SimpleDraweeView sdvPkEnter = rootView.findViewById(id);
      if (sdvPkEnter == null) {
        break missingId;
      }

      // A Space found here keeps its declared type check, so replacing it in the layout with a
      // plain View would throw ClassCastException at this assignment.
      id = R.id.space_live_room_wish_gift_guide;
      Space spaceLiveRoomWishGiftGuide = rootView.findViewById(id);
      if (spaceLiveRoomWishGiftGuide == null) {
        break missingId;
      }

      id = R.id.stickerContainer_live_play;
      StickerContainer stickerContainerLivePlay = rootView.findViewById(id);
      if (stickerContainerLivePlay == null) {
        break missingId;
      }

      id = R.id.super_console_view;
      ViewSuperConsole superConsoleView = rootView.findViewById(id);
      if (superConsoleView == null) {
        break missingId;
      }

      id = R.id.svga_player_big_gift;
      SVGAImageView svgaPlayerBigGift = rootView.findViewById(id);
      if (svgaPlayerBigGift == null) {
        break missingId;
      }

      id = R.id.svga_player_fullscreen;
      SVGAImageView svgaPlayerFullscreen = rootView.findViewById(id);
      if (svgaPlayerFullscreen == null) {
        break missingId;
      }

      id = R.id.svga_supreme_view;
      LiveRoomSupremeRocketAnimatorView svgaSupremeView = rootView.findViewById(id);
      if (svgaSupremeView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_fans_call;
      TextView tvFansCall = rootView.findViewById(id);
      if (tvFansCall == null) {
        break missingId;
      }

      id = R.id.tv_fast_jump;
      TextView tvFastJump = rootView.findViewById(id);
      if (tvFastJump == null) {
        break missingId;
      }

      id = R.id.tv_frame_rate;
      TextView tvFrameRate = rootView.findViewById(id);
      if (tvFrameRate == null) {
        break missingId;
      }

      id = R.id.tv_live_resolution;
      TextView tvLiveResolution = rootView.findViewById(id);
      if (tvLiveResolution == null) {
        break missingId;
      }

      id = R.id.tv_live_stream_debug;
      TextView tvLiveStreamDebug = rootView.findViewById(id);
      if (tvLiveStreamDebug == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.user_dynamic_enter_effect;
      ImageView userDynamicEnterEffect = rootView.findViewById(id);
      if (userDynamicEnterEffect == null) {
        break missingId;
      }

      id = R.id.user_enter_effect;
      UserEnterEffectView userEnterEffect = rootView.findViewById(id);
      if (userEnterEffect == null) {
        break missingId;
      }

      id = R.id.v_opening_noble_effect;
      OpeningNobleEffectView vOpeningNobleEffect = rootView.findViewById(id);
      if (vOpeningNobleEffect == null) {
        break missingId;
      }

      // Another nested ConstraintLayout, looked up from the root rather than from
      // clRoomSceneContainer. Where it sits in the hierarchy does not affect binding.
      id = R.id.vg_live_room_float_content;
      ConstraintLayout vgLiveRoomFloatContent = rootView.findViewById(id);
      if (vgLiveRoomFloatContent == null) {
        break missingId;
      }

      id = R.id.video_player_big_gift;
      FrameLayout videoPlayerBigGift = rootView.findViewById(id);
      if (videoPlayerBigGift == null) {
        break missingId;
      }

      id = R.id.video_player_fullscreen;
      FrameLayout videoPlayerFullscreen = rootView.findViewById(id);
      if (videoPlayerFullscreen == null) {
        break missingId;
      }

      id = R.id.view_broadcaster;
      ViewBroadcaster viewBroadcaster = rootView.findViewById(id);
      if (viewBroadcaster == null) {
        break missingId;
      }

      // Channel 0 and channel 1 are bound from separate ids into the same type. Each lookup fails
      // on its own, so either one missing is reported by its own id name.
      id = R.id.view_fee_bullet_channel_0;
      ViewLiveFeeBullet viewFeeBulletChannel0 = rootView.findViewById(id);
      if (viewFeeBulletChannel0 == null) {
        break missingId;
      }

      id = R.id.view_fee_bullet_channel_1;
      ViewLiveFeeBullet viewFeeBulletChannel1 = rootView.findViewById(id);
      if (viewFeeBulletChannel1 == null) {
        break missingId;
      }

      id = R.id.view_live_bubble;
      ViewLiveBubbles viewLiveBubble = rootView.findViewById(id);
      if (viewLiveBubble == null) {
        break missingId;
      }

      id = R.id.view_live_bullets;
      ViewLiveBullets viewLiveBullets = rootView.findViewById(id);
      if (viewLiveBullets == null) {
        break missingId;
      }

      id = R.id.view_live_gift_switcher;
      LiveGiftSwitcher viewLiveGiftSwitcher = rootView.findViewById(id);
      if (viewLiveGiftSwitcher == null) {
        break missingId;
      }

      id = R.id.view_live_house_label;
      LiveHouseTopLabelView viewLiveHouseLabel = rootView.findViewById(id);
      if (viewLiveHouseLabel == null) {
        break missingId;
      }

      id = R.id.view_live_lucky_gift_switcher;
      LiveLuckyGiftSwitcher viewLiveLuckyGiftSwitcher = rootView.findViewById(id);
      if (viewLiveLuckyGiftSwitcher == null) {
        break missingId;
      }

      id = R.id.view_live_room_viewers;
      ViewLiveRoomViewers viewLiveRoomViewers = rootView.findViewById(id);
      if (viewLiveRoomViewers == null) {
        break missingId;
      }

      id = R.id.view_live_room_wish_gift_guide;
      LiveWishGiftBannerGuideView viewLiveRoomWishGiftGuide = rootView.findViewById(id);
      if (viewLiveRoomWishGiftGuide == null) {
        break missingId;
      }

      id = R.id.view_op_banner;
      ViewOpBanner viewOpBanner = rootView.findViewById(id);
      if (viewOpBanner == null) {
        break missingId;
      }

      id = R.id.view_quick_comments;
      LiveQuickCommentsView viewQuickComments = rootView.findViewById(id);
      if (viewQuickComments == null) {
        break missingId;
      }

      id = R.id.viewer_pk_container;
      PkContentContainer viewerPkContainer = rootView.findViewById(id);
      if (viewerPkContainer == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required id resolved to a view of
      // the expected class.
      id = R.id.wb_activity;
      LiveWebView wbActivity = rootView.findViewById(id);
      if (wbActivity == null) {
        break missingId;
      }

      // The root is cast again here, so the root field and containerRoomContent are the same
      // object. The argument order must follow the constructor's parameter list exactly, because
      // many neighbouring arguments share a type.
      return new LayoutLiveRoomContentBinding((ConstraintLayout) rootView, anchorTaskLevel,
          anchorTaskPool, apngPlayerBigGift, apngPlayerFullscreen, bannerBox, bannerIndicator,
          bannerLiveRoomWishGift, barrierUnderEventView, bigGiftBulletView, bnClose, bnQuickGift,
          bnToComment, bnToGift, clRoomSceneContainer, containerRoomContent, dailyTaskTopEntrance,
          flActivityContainer, flMoreContainer, flPk, guideLineBottom, guideLineBottom2,
          ivActivitySwitch, ivComment, ivGame, ivLiveRoomBottomPlay, ivMore, ivPk, ivTaskIcon,
          lavFirstRecharge, lavPkApplying, liveAnchorRankingsEntryView, liveRoomLeftGuideLine,
          liveRoomRightGuideLine, liveRoomTopGuideLine, liveRoomTopGuideLine2, luckBigGift,
          rlFastJump, rpbProgress, sdvActivityIcon, sdvBoxWin, sdvFastJump, sdvLuckyGift,
          sdvPkEnter, spaceLiveRoomWishGiftGuide, stickerContainerLivePlay, superConsoleView,
          svgaPlayerBigGift, svgaPlayerFullscreen, svgaSupremeView, tvDuration, tvFansCall,
          tvFastJump, tvFrameRate, tvLiveResolution, tvLiveStreamDebug, tvNetwork,
          userDynamicEnterEffect, userEnterEffect, vOpeningNobleEffect, vgLiveRoomFloatContent,
          videoPlayerBigGift, videoPlayerFullscreen, viewBroadcaster, viewFeeBulletChannel0,
          viewFeeBulletChannel1, viewLiveBubble, viewLiveBullets, viewLiveGiftSwitcher,
          viewLiveHouseLabel, viewLiveLuckyGiftSwitcher, viewLiveRoomViewers,
          viewLiveRoomWishGiftGuide, viewOpBanner, viewQuickComments, viewerPkContainer, wbActivity);
    }
    // getResourceName gives the full "package:type/entry" name of the missing id, for example
    // "cn.galbelor.live:id/wb_activity". It throws Resources.NotFoundException instead if the
    // id is not a resource in rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that carries the resource name, so a layout missing an id
    // fails as soon as inflate or bind runs, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
