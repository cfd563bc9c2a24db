package cn.galbelor.zuiyouLite.common.instance;

/**
 * 用于限制构造器参数
 */
public final class PrivateConstructorTag {
}
