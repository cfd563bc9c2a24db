package cn.galbelor.zuiyouLite.json;

/**
 * Reply with no payload: only the call's success matters.
 */
public class EmptyJson {
}
