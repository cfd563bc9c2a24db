/*
 * Declares no members, so an instance conveys only its type.
 */
package cn.jzvd.event;

public class EventRecordCronetLog {
}
