package cn.galbelor.zuiyouLite.common.instance;

/**
 * 仅占位
 */
public final class Placeholder {
}
