/*
 * Feed entry of type 1 that carries no data.
 */
package feeditems

class SimpleItem : FeedItem() {
    companion object {
        const val VIEW_TYPE = 1
    }

    override val type: Int
        get() = VIEW_TYPE
}
