/*
 * Connects a LiveGiftOptimizeGuideDlg to views inside a given source view. The constructor looks
 * up each view by id and stores six of them in the target's fields. It also attaches a listener to
 * five views that forwards every click to the target's single onClick, which must tell the views
 * apart by the View it receives. The binding keeps its own references to the five clickable views
 * so unbind can detach their listeners. unbind may run only once, and the target's view fields are
 * null afterwards.
 */
package cn.galbelor.live.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;

public class LiveGiftOptimizeGuideDlg_ViewBinding implements Unbinder {
  private LiveGiftOptimizeGuideDlg target;

  private View viewGuideLottie3;

  private View viewGuide1Click;

  private View viewGuide2Click;

  private View viewGuideQuit;

  private View viewGuideClose;

  @UiThread
  public LiveGiftOptimizeGuideDlg_ViewBinding(final LiveGiftOptimizeGuideDlg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent, so
    // the layout must contain every id used here.
    target.guideLottie1 = Utils.findRequiredViewAsType(source, R.id.guide_lottie_1, "field 'guideLottie1'", LottieAnimationView.class);
    target.guideLottie2 = Utils.findRequiredViewAsType(source, R.id.guide_lottie_2, "field 'guideLottie2'", LottieAnimationView.class);
    // guideLottie3 is both a field and a click target, so it is looked up once as a plain View,
    // kept for unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.guide_lottie_3, "field 'guideLottie3' and method 'onClick'");
    target.guideLottie3 = Utils.castView(view, R.id.guide_lottie_3, "field 'guideLottie3'", LottieAnimationView.class);
    viewGuideLottie3 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.guideStep4 = Utils.findRequiredView(source, R.id.guide_step4, "field 'guideStep4'");
    view = Utils.findRequiredView(source, R.id.guide_1_click_view, "field 'guide1ClickView' and method 'onClick'");
    target.guide1ClickView = view;
    viewGuide1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_2_click_view, "field 'guide2ClickView' and method 'onClick'");
    target.guide2ClickView = view;
    viewGuide2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quit and close views are bound only for their clicks; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_guide_quit, "method 'onClick'");
    viewGuideQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide_close, "method 'onClick'");
    viewGuideClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGiftOptimizeGuideDlg target = this.target;
    // A null target marks a binding that was already released, so a second unbind fails instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideLottie1 = null;
    target.guideLottie2 = null;
    target.guideLottie3 = null;
    target.guideStep4 = null;
    target.guide1ClickView = null;
    target.guide2ClickView = null;

    // Removing the listeners drops their references to the target, since each anonymous listener
    // captures it.
    viewGuideLottie3.setOnClickListener(null);
    viewGuideLottie3 = null;
    viewGuide1Click.setOnClickListener(null);
    viewGuide1Click = null;
    viewGuide2Click.setOnClickListener(null);
    viewGuide2Click = null;
    viewGuideQuit.setOnClickListener(null);
    viewGuideQuit = null;
    viewGuideClose.setOnClickListener(null);
    viewGuideClose = null;
  }
}
