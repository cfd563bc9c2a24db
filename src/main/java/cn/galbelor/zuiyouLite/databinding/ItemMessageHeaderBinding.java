/*
 * Binds a header block made of three ItemMessageButton entries plus a reminder strip with a
 * container, a content text, a button text and a close image. inflate creates the block from its
 * layout, and bind resolves all seven children by id, throwing on the first that is absent. The
 * constructor therefore only ever receives non-null views. The root is a LinearLayout, which bind
 * casts without checking.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.ItemMessageButton;

import sg.selsavik.R;

public final class ItemMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemMessageButton msgHeadChat;

  @NonNull
  public final ItemMessageButton msgHeadFans;

  @NonNull
  public final ItemMessageButton msgHeadLike;

  @NonNull
  public final TextView pushButton;

  @NonNull
  public final TextView pushContent;

  @NonNull
  public final LinearLayout pushRemind;

  @NonNull
  public final ImageView pushRemindClose;

  private ItemMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMessageButton msgHeadChat, @NonNull ItemMessageButton msgHeadFans,
      @NonNull ItemMessageButton msgHeadLike, @NonNull TextView pushButton,
      @NonNull TextView pushContent, @NonNull LinearLayout pushRemind,
      @NonNull ImageView pushRemindClose) {
    this.rootView = rootView;
    this.msgHeadChat = msgHeadChat;
    this.msgHeadFans = msgHeadFans;
    this.msgHeadLike = msgHeadLike;
    this.pushButton = pushButton;
    this.pushContent = pushContent;
    this.pushRemind = pushRemind;
    this.pushRemindClose = pushRemindClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching so the returned view is the block itself; addView
    // follows only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order, from the chat button to the close image; id is set first
      // each time so the first failure is the one reported.
      id = R.id.msg_head_chat;
      ItemMessageButton msgHeadChat = ViewBindings.findChildViewById(rootView, id);
      if (msgHeadChat == null) {
        break missingId;
      }

      id = R.id.msg_head_fans;
      ItemMessageButton msgHeadFans = ViewBindings.findChildViewById(rootView, id);
      if (msgHeadFans == null) {
        break missingId;
      }

      id = R.id.msg_head_like;
      ItemMessageButton msgHeadLike = ViewBindings.findChildViewById(rootView, id);
      if (msgHeadLike == null) {
        break missingId;
      }

      id = R.id.push_button;
      TextView pushButton = ViewBindings.findChildViewById(rootView, id);
      if (pushButton == null) {
        break missingId;
      }

      id = R.id.push_content;
      TextView pushContent = ViewBindings.findChildViewById(rootView, id);
      if (pushContent == null) {
        break missingId;
      }

      id = R.id.push_remind;
      LinearLayout pushRemind = ViewBindings.findChildViewById(rootView, id);
      if (pushRemind == null) {
        break missingId;
      }

      id = R.id.push_remind_close;
      ImageView pushRemindClose = ViewBindings.findChildViewById(rootView, id);
      if (pushRemindClose == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemMessageHeaderBinding((LinearLayout) rootView, msgHeadChat, msgHeadFans,
          msgHeadLike, pushButton, pushContent, pushRemind, pushRemindClose);
    }
    // For example, if only the close image is missing, id equals R.id.push_remind_close and the
    // message ends with that id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
