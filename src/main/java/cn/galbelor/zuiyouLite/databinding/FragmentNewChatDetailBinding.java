/*
 * Binds the fragment_new_chat_detail layout to typed, non-null references to its views, under a
 * KPSwitchRootLinearLayout root. Either inflate method builds the view tree and passes it to bind,
 * and bind can also take a tree that was inflated elsewhere. bind looks up twenty-six child views
 * by id and gives them to the private constructor, which only stores them. After that, callers
 * read the public final fields and getRoot, and the references stay fixed for the life of the
 * binding. If any lookup misses, bind throws before an instance exists, so a layout that drops or
 * renames one of these ids fails as soon as it is bound.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.galbelor.zuiyouLite.widget.kpswitch.widget.KPSwitchRootLinearLayout;
import cn.galbelor.zuiyouLite.widget.record.ChatRecordLayout;
import cn.galbelor.zuiyouLite.widget.ripple.RippleBackground;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
/**
 * 新的聊天详情页面
 */
public final class FragmentNewChatDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * KPSwitchRootLinearLayout type so callers need no cast.
   */
  @NonNull
  private final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout emojiContainer;

  @NonNull
  public final RelativeLayout feedbackTips;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final LinearLayout llTrans;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final LinearLayout navBar;

  /**
   * Holds the ViewStub itself, not what it later inflates. Once the stub is inflated, it is
   * replaced in the hierarchy, and this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub officialEmptyImg;

  @NonNull
  public final ImageView openEmoji;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  @NonNull
  public final ChatRecordLayout recordStatusLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final ImageView send;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final ImageView startVoice;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final AppCompatTextView voiceNotifyMsg;

  @NonNull
  public final AppCompatImageView voiceRecorder;

  @NonNull
  public final TextView voiceTouchNotify;

  /**
   * Private, so instances come only from bind, either directly or through inflate. That guarantees
   * every argument was found, and the constructor just copies them into the fields.
   */
  private FragmentNewChatDetailBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout emojiContainer,
      @NonNull RelativeLayout feedbackTips, @NonNull TextView feedbackTv,
      @NonNull AppCompatEditText input, @NonNull LinearLayout inputContainer,
      @NonNull ImageView ivTrans, @NonNull LinearLayout llTrans, @NonNull AppCompatImageView more,
      @NonNull LinearLayout navBar, @NonNull ViewStub officialEmptyImg,
      @NonNull ImageView openEmoji, @NonNull KPSwitchPanelLinearLayout panelRoot,
      @NonNull ChatRecordLayout recordStatusLayout, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh, @NonNull RippleBackground rippleBackground,
      @NonNull ImageView send, @NonNull ImageView sendImage, @NonNull ImageView startVoice,
      @NonNull AppCompatTextView title, @NonNull LinearLayout titleContainer,
      @NonNull TextView tvTrans, @NonNull AppCompatTextView voiceNotifyMsg,
      @NonNull AppCompatImageView voiceRecorder,
      @NonNull TextView voiceTouchNotify) {
    this.rootView = rootView;
    this.back = back;
    this.emojiContainer = emojiContainer;
    this.feedbackTips = feedbackTips;
    this.feedbackTv = feedbackTv;
    this.input = input;
    this.inputContainer = inputContainer;
    this.ivTrans = ivTrans;
    this.llTrans = llTrans;
    this.more = more;
    this.navBar = navBar;
    this.officialEmptyImg = officialEmptyImg;
    this.openEmoji = openEmoji;
    this.panelRoot = panelRoot;
    this.recordStatusLayout = recordStatusLayout;
    this.recycler = recycler;
    this.refresh = refresh;
    this.rippleBackground = rippleBackground;
    this.send = send;
    this.sendImage = sendImage;
    this.startVoice = startVoice;
    this.title = title;
    this.titleContainer = titleContainer;
    this.tvTrans = tvTrans;
    this.voiceNotifyMsg = voiceNotifyMsg;
    this.voiceRecorder = voiceRecorder;
    this.voiceTouchNotify = voiceTouchNotify;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root in the XML are not resolved
   * against any container. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragmentNewChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params that suit the
   * parent's type without adding the view. The view is then added by hand, only when
   * attachToParent is true, which therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentNewChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown after
    // the root has already been attached to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, such as a view handed to a fragment. The root must be a
   * KPSwitchRootLinearLayout or the final cast throws ClassCastException, and that cast is reached
   * only after all twenty-six lookups succeed.
   */
  @NonNull
  public static FragmentNewChatDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are
      // absent, the exception names the earliest one in this sequence.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      FrameLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.feedback_tips;
      RelativeLayout feedbackTips = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTips == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ll_trans;
      LinearLayout llTrans = ViewBindings.findChildViewById(rootView, id);
      if (llTrans == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Looked up under the stub's own id; a tree whose stub has already been inflated no longer
      // contains it and fails here.
      id = R.id.official_empty_img;
      ViewStub officialEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (officialEmptyImg == null) {
        break missingId;
      }

      id = R.id.open_emoji;
      ImageView openEmoji = ViewBindings.findChildViewById(rootView, id);
      if (openEmoji == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.record_status_layout;
      ChatRecordLayout recordStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.ripple_background;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      // Example: if send is the first absent view, id holds R.id.send when the block is left, and
      // the message ends with that resource's full name in the form package:id/send.
      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_image;
      ImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.start_voice;
      ImageView startVoice = ViewBindings.findChildViewById(rootView, id);
      if (startVoice == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.voice_notify_msg;
      AppCompatTextView voiceNotifyMsg = ViewBindings.findChildViewById(rootView, id);
      if (voiceNotifyMsg == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      AppCompatImageView voiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      id = R.id.voice_touch_notify;
      TextView voiceTouchNotify = ViewBindings.findChildViewById(rootView, id);
      if (voiceTouchNotify == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must follow the
      // constructor's parameter order exactly, because several share a type, such as five
      // ImageView and four LinearLayout parameters, so swapping two of them would still compile
      // but bind the wrong views.
      return new FragmentNewChatDetailBinding((KPSwitchRootLinearLayout) rootView, back,
          emojiContainer, feedbackTips, feedbackTv, input, inputContainer, ivTrans, llTrans, more,
          navBar, officialEmptyImg, openEmoji, panelRoot, recordStatusLayout, recycler, refresh,
          rippleBackground, send, sendImage, startVoice, title, titleContainer, tvTrans,
          voiceNotifyMsg, voiceRecorder, voiceTouchNotify);
    }
    // getResourceName turns the int id into its package:type/entry name for a readable message. It
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException and no partly filled binding is returned, so every
    // @NonNull field of an instance that exists really holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
