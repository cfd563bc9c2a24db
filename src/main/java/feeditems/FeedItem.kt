/*
 * Base feed entry; each subclass reports its fixed type number.
 */
package feeditems

abstract class FeedItem {
    abstract val type: Int
}
