package cn.galbelor.zuiyouLite.widget.expandable.app;

/** The ExpandableTextView toggle that was tapped: "more" (expand) or "less" (contract). */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
