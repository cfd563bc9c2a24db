/*
 * Declares an empty, final class that has no members at all.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

public final class PostViewHolderHelper {}
