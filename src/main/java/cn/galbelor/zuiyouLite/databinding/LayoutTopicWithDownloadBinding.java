/*
 * Binds the views of layout_topic_with_download, which are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. inflate adds the layout's contents
 * to that parent and then binds against the parent itself, so getRoot returns the caller's parent.
 * bind looks up the download button, the icon and the name in that order and throws on the first
 * one that is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.NewPostDownloadBtnProgressView;

import sg.selsavik.R;

public final class LayoutTopicWithDownloadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewPostDownloadBtnProgressView download;

  @NonNull
  public final AppCompatImageView topicIcon;

  @NonNull
  public final TextView topicName;

  private LayoutTopicWithDownloadBinding(@NonNull View rootView,
      @NonNull NewPostDownloadBtnProgressView download, @NonNull AppCompatImageView topicIcon,
      @NonNull TextView topicName) {
    this.rootView = rootView;
    this.download = download;
    this.topicIcon = topicIcon;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicWithDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check runs despite the annotation: a null parent gives a NullPointerException
    // with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it.
    // Those children can then be found by searching under parent.
    inflater.inflate(R.layout.layout_topic_with_download, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTopicWithDownloadBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which id the error reports. If both download and topic_icon were
      // missing, only download is named, because the block exits at the first null.
      id = R.id.download;
      NewPostDownloadBtnProgressView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.topic_icon;
      AppCompatImageView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // Unlike the other bindings, this one does no cast, so any View that contains the three ids
      // can serve as root.
      return new LayoutTopicWithDownloadBinding(rootView, download, topicIcon, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
