/*
 * The kinds of crash a record is filed under; XCrashProvider files its captures as Java.
 */
package androidx.app.frodo.insight.crash

enum class CrashMode {
    Java,
    Native,
    ANR,
    Error
}
