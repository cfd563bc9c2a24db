/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.misc2;

public final class EmptyStub {
}
