package cn.galbelor.zuiyouLite.json.account;

/**
 * The reply to a verify-code request; its callers only wait for it to arrive.
 */
public class VerifyJson {
}
