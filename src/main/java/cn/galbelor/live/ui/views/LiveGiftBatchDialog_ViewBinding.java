/*
 * Connects LiveGiftBatchDialog to its layout. It finds five views in source (the four gift bubble
 * views and the close icon), stores them in the dialog's fields and sends clicks on each to the
 * dialog's single onClick through debouncing listeners. The base binding runs first through super.
 * unbind undoes the work in reverse: it clears the dialog's fields, then detaches each listener,
 * then lets the base class unbind its own views.
 */
package cn.galbelor.live.ui.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.GiftHubbleView1;
import cn.galbelor.live.ui.widgets.GiftHubbleView1000;
import cn.galbelor.live.ui.widgets.GiftHubbleView500;
import cn.galbelor.live.ui.widgets.GiftHubbleView99;
import cn.galbelor.live.ui.widgets.LiveGiftBaseDlg_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveGiftBatchDialog_ViewBinding extends LiveGiftBaseDlg_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected and rejected.
     */
    private LiveGiftBatchDialog target;

    /**
     * The found views are also held here, so their listeners can be detached after the dialog's
     * fields are cleared.
     */
    private View viewGiftHubble1;

    private View viewGiftHubble500;

    private View viewGiftHubble1000;

    private View viewClose;

    private View viewGiftHubble99;

    @UiThread
    public LiveGiftBatchDialog_ViewBinding(LiveGiftBatchDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, naming the field and method in
        // the message. castView throws if the view is not the expected class.
        view = Utils.findRequiredView(source, R.id.giftHubbleView1, "field 'giftHubbleView1' and method 'onClick'");
        target.giftHubbleView1 = Utils.castView(view, R.id.giftHubbleView1, "field 'giftHubbleView1'", GiftHubbleView1.class);
        viewGiftHubble1 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a burst of taps reaches
        // onClick once; the dialog must tell the five views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.giftHubbleView99, "field 'giftHubbleView99' and method 'onClick'");
        target.giftHubbleView99 = Utils.castView(view, R.id.giftHubbleView99, "field 'giftHubbleView99'", GiftHubbleView99.class);
        viewGiftHubble99 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.giftHubbleView500, "field 'giftHubbleView500' and method 'onClick'");
        target.giftHubbleView500 = Utils.castView(view, R.id.giftHubbleView500, "field 'giftHubbleView500'", GiftHubbleView500.class);
        viewGiftHubble500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.giftHubbleView1000, "field 'giftHubbleView1000' and method 'onClick'");
        target.giftHubbleView1000 = Utils.castView(view, R.id.giftHubbleView1000, "field 'giftHubbleView1000'", GiftHubbleView1000.class);
        viewGiftHubble1000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClick'");
        target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveGiftBatchDialog target = this.target;
        // unbind may run only once per binding; a second call throws instead of touching fields
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftHubbleView1 = null;
        target.giftHubbleView99 = null;
        target.giftHubbleView500 = null;
        target.giftHubbleView1000 = null;
        target.closeIv = null;

        viewGiftHubble1.setOnClickListener(null);
        viewGiftHubble1 = null;
        viewGiftHubble99.setOnClickListener(null);
        viewGiftHubble99 = null;
        viewGiftHubble500.setOnClickListener(null);
        viewGiftHubble500 = null;
        viewGiftHubble1000.setOnClickListener(null);
        viewGiftHubble1000 = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        // Runs last, so the base class clears its own bindings only after this subclass has
        // released its views.
        super.unbind();
    }
}
