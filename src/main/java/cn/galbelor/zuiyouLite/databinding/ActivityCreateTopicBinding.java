/*
 * Binds the sixteen views of layout activity_create_topic to typed public fields, which hold a
 * banner, a cover image, two text inputs with their length labels, status views, a nav bar and an
 * empty view. Control starts in one of the inflate methods, which builds the view tree and passes
 * its root to bind. bind looks up every required child by id in a fixed order and returns a
 * binding only when all sixteen exist. If any is absent it throws instead, naming the first
 * missing id, so a caller never receives a binding with a null field.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.banner.Banner;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;
public final class ActivityCreateTopicBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to ConstraintLayout, so the layout's
   * top-level element must be a ConstraintLayout or a ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final AppCompatImageView changeCover;

  @NonNull
  public final AppCompatTextView coverMust;

  @NonNull
  public final AppCompatTextView create;

  @NonNull
  public final LinearLayout createStatusContainer;

  @NonNull
  public final ImageView createStatusIcon;

  @NonNull
  public final TextView createStatusText;

  @NonNull
  public final CommonNavBar createTitle;

  @NonNull
  public final AppCompatTextView desMust;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final WebImageView topicCover;

  @NonNull
  public final AppCompatEditText topicDesc;

  @NonNull
  public final AppCompatTextView topicDescLength;

  @NonNull
  public final AppCompatEditText topicName;

  @NonNull
  public final AppCompatTextView topicNameLength;

  /**
   * Private, so a binding can only be obtained through bind, after every view has been found
   * non-null.
   */
  private ActivityCreateTopicBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout bannerContainer, @NonNull AppCompatImageView changeCover,
      @NonNull AppCompatTextView coverMust, @NonNull AppCompatTextView create,
      @NonNull LinearLayout createStatusContainer, @NonNull ImageView createStatusIcon,
      @NonNull TextView createStatusText, @NonNull CommonNavBar createTitle,
      @NonNull AppCompatTextView desMust, @NonNull CustomEmptyView emptyView,
      @NonNull WebImageView topicCover, @NonNull AppCompatEditText topicDesc,
      @NonNull AppCompatTextView topicDescLength, @NonNull AppCompatEditText topicName,
      @NonNull AppCompatTextView topicNameLength) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.changeCover = changeCover;
    this.coverMust = coverMust;
    this.create = create;
    this.createStatusContainer = createStatusContainer;
    this.createStatusIcon = createStatusIcon;
    this.createStatusText = createStatusText;
    this.createTitle = createTitle;
    this.desMust = desMust;
    this.emptyView = emptyView;
    this.topicCover = topicCover;
    this.topicDesc = topicDesc;
    this.topicDescLength = topicDescLength;
    this.topicName = topicName;
    this.topicNameLength = topicNameLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree with no parent, so the root gets no layout params from a
    // container; callers attach it themselves, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater derive layout params from parent without
    // adding the view; the add is done separately below, so attachToParent true requires a
    // non-null parent.
    @NonNull View root = inflater.inflate(R.layout.activity_create_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTopicBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before calling findChildViewById, so leaving the block by break keeps
    // id set to the first view that could not be found; lookups after it never run.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // bannerContainer and the other lookups are made separately under rootView, so the order
      // below only decides which missing id gets reported first, not where a view may sit.
      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.change_cover;
      AppCompatImageView changeCover = ViewBindings.findChildViewById(rootView, id);
      if (changeCover == null) {
        break missingId;
      }

      id = R.id.cover_must;
      AppCompatTextView coverMust = ViewBindings.findChildViewById(rootView, id);
      if (coverMust == null) {
        break missingId;
      }

      // create is looked up as an AppCompatTextView; the generic findChildViewById casts to the
      // declared type, so a view of another class under this id makes the assignment throw a
      // ClassCastException.
      id = R.id.create;
      AppCompatTextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.create_status_container;
      LinearLayout createStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (createStatusContainer == null) {
        break missingId;
      }

      id = R.id.create_status_icon;
      ImageView createStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (createStatusIcon == null) {
        break missingId;
      }

      id = R.id.create_status_text;
      TextView createStatusText = ViewBindings.findChildViewById(rootView, id);
      if (createStatusText == null) {
        break missingId;
      }

      id = R.id.create_title;
      CommonNavBar createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.des_must;
      AppCompatTextView desMust = ViewBindings.findChildViewById(rootView, id);
      if (desMust == null) {
        break missingId;
      }

      // emptyView is required just like the input fields; a layout variant without it makes bind
      // throw rather than leave the field null.
      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.topic_cover;
      WebImageView topicCover = ViewBindings.findChildViewById(rootView, id);
      if (topicCover == null) {
        break missingId;
      }

      id = R.id.topic_desc;
      AppCompatEditText topicDesc = ViewBindings.findChildViewById(rootView, id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.topic_desc_length;
      AppCompatTextView topicDescLength = ViewBindings.findChildViewById(rootView, id);
      if (topicDescLength == null) {
        break missingId;
      }

      id = R.id.topic_name;
      AppCompatEditText topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topic_name_length;
      AppCompatTextView topicNameLength = ViewBindings.findChildViewById(rootView, id);
      if (topicNameLength == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the arguments follow the
      // constructor's parameter order, which must match since several share a type, such as the
      // five AppCompatTextViews.
      return new ActivityCreateTopicBinding((ConstraintLayout) rootView, banner, bannerContainer,
          changeCover, coverMust, create, createStatusContainer, createStatusIcon, createStatusText,
          createTitle, desMust, emptyView, topicCover, topicDesc, topicDescLength, topicName,
          topicNameLength);
    }
    // Example: if topicDesc is the first view not found, id holds R.id.topic_desc, and the
    // exception message ends with that id's full resource name from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
