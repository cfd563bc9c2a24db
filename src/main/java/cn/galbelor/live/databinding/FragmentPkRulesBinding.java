/*
 * Wraps the fragment_pk_rules layout, a ConstraintLayout root with one ImageView and two
 * TextViews, as typed final fields. The inflate overloads and bind all yield a binding through
 * bind, which finds the three views by id in order and throws naming the first one it cannot find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class FragmentPkRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRulesBack;

  @NonNull
  public final TextView tvRulesContent;

  @NonNull
  public final TextView tvRulesTitle;

  private FragmentPkRulesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRulesBack,
      @NonNull TextView tvRulesContent, @NonNull TextView tvRulesTitle) {
    this.rootView = rootView;
    this.ivRulesBack = ivRulesBack;
    this.tvRulesContent = tvRulesContent;
    this.tvRulesTitle = tvRulesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-based LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, which returns the layout
    // root either way; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pk_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkRulesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The back image is checked first, then content, then title; a layout missing only the title
    // passes two lookups and reports tv_rules_title.
    missingId: {
      id = R.id.iv_rules_back;
      ImageView ivRulesBack = rootView.findViewById(id);
      if (ivRulesBack == null) {
        break missingId;
      }

      id = R.id.tv_rules_content;
      TextView tvRulesContent = rootView.findViewById(id);
      if (tvRulesContent == null) {
        break missingId;
      }

      id = R.id.tv_rules_title;
      TextView tvRulesTitle = rootView.findViewById(id);
      if (tvRulesTitle == null) {
        break missingId;
      }

      return new FragmentPkRulesBinding((ConstraintLayout) rootView, ivRulesBack, tvRulesContent,
          tvRulesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
