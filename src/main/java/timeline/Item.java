/*
 * Common contract of timeline entries: a type code and an id.
 */
package timeline;

public interface Item {

    int getType();

    long getItemId();
}
