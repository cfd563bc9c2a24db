package cn.galbelor.zuiyouLite.json;

/**
 * The reply of the text template config request; the app reads only that it came.
 */
public class TemplateConfigJson {
}
