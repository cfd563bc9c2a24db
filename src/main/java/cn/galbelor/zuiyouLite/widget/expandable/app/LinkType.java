package cn.galbelor.zuiyouLite.widget.expandable.app;

/** What a tapped span of an ExpandableTextView is: a web link, an @mention, or a caller-given word. */
public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF
}
