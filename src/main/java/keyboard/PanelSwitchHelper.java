package keyboard;

import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

/**
 * Switches one panel frame between the soft keyboard and the sub panels bound to trigger views,
 * through the kpswitch library.
 */
public class PanelSwitchHelper {

    public interface PanelListener {
        /**
         * Runs first on a trigger tap; true means the listener changed its own state for it.
         */
        boolean onClickIntercept(View view);

        /**
         * focusGained is true when the tap switched to a panel, false when it went back to the keyboard.
         */
        void onFocusChanged(View tapView, boolean focusGained);
    }

    public static class LibraryTrigger {
        public final View panelView;
        public final View triggerView;

        public LibraryTrigger(View panelView, View triggerView) {
            this.panelView = panelView;
            this.triggerView = triggerView;
        }
    }

    public static void bindPanel(View panelLayout, View focusView, final PanelListener listener, LibraryTrigger... triggers) {
        KPSwitchConflictUtil.SubPanelAndTrigger[] pairs = new KPSwitchConflictUtil.SubPanelAndTrigger[triggers.length];
        for (int i = 0; i < triggers.length; i++) {
            pairs[i] = new KPSwitchConflictUtil.SubPanelAndTrigger(triggers[i].panelView, triggers[i].triggerView);
        }
        KPSwitchConflictUtil.attach(panelLayout, focusView, (v, switchToPanel) -> {
            if (listener != null) {
                listener.onClickIntercept(v);
                listener.onFocusChanged(v, switchToPanel);
            }
        }, pairs);
    }

    public static void showKeyboard(View panelLayout, View focusView) {
        KPSwitchConflictUtil.showKeyboard(panelLayout, focusView);
    }
}
