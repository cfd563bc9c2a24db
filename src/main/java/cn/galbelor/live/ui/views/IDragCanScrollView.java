package cn.galbelor.live.ui.views;

/** A child of a drag container that scrolls by itself and keeps the drag while it needs it. */
public interface IDragCanScrollView {
    boolean needScroll();
}
