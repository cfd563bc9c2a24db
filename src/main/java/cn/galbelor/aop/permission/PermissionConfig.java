/*
 * Declares an empty final class with no fields or methods.
 */
package cn.galbelor.aop.permission;

public final class PermissionConfig {
}
