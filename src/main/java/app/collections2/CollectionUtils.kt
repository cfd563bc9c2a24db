package app.collections2

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Adds [element] to [collection] if it is not null.
 */
inline fun <T> addIfNotNull(collection: MutableCollection<T>, element: T?) {
    if (element != null) collection.add(element)
}

// Roughly expectedSize / 0.75, never below 3.
fun calculateCapacity(expectedSize: Int): Int =
    when {
        // Sizes below 3 get 3. For 9: 9 + 3 + 1 = 13, and 13 * 0.75 = 9.75, which holds 9 without
        // a resize.
        expectedSize < 3 -> 3
        else -> expectedSize + expectedSize / 3 + 1
    }

// optimized -> read-only list
@Suppress("NOTHING_TO_INLINE")
inline fun <T> optimizeReadOnlyList(list: ArrayList<T>): List<T> {
    return when(list.size) {
        0 -> emptyList()
        // A single element is returned in a new one-element list, not the caller's ArrayList.
        1 -> listOf(list.single())
        else -> {
            // With two or more elements the same ArrayList is returned, so later changes to it
            // show through.
            list.trimToSize()
            list
        }
    }
}

/**
 * Returns a [Map] from each element to its position in iteration order.
 */
fun <K> Iterable<K>.associateWithIndex(): Map<K, Int> {
    var i = 0
    val result = LinkedHashMap<K,Int>()
    // A repeated element keeps its first map position but takes the index of its last occurrence.
    forEach { result.put(it,i); i++ }
    return result
}


/**
 * Creates a new `HashMap` instance with the specified [expectedSize].
 */
public inline fun <K, V> newHashMapWithExpectedSize(expectedSize: Int): HashMap<K, V> =
        HashMap<K, V>(calculateCapacity(expectedSize))


/**
 * Creates a new `HashSet` instance with the specified [expectedSize].
 */
public inline fun <E> newHashSetWithExpectedSize(expectedSize: Int): HashSet<E> =
        HashSet<E>(calculateCapacity(expectedSize))


/**
 * Creates a new `LinkedHashSet` instance with the specified [expectedSize].
 */
public inline fun <E> newLinkedHashSetWithExpectedSize(expectedSize: Int): LinkedHashSet<E> =
        LinkedHashSet<E>(calculateCapacity(expectedSize))
