/*
 * Keeps the supplied resolvers and creates its own cache from the given storage manager at
 * construction.
 */
package taldevo

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.j0_2
import storage.StorageCache
import storage.StorageManager2

class SamWithReceiverResolverSet(storageManager: StorageManager2, private val samWithReceiverResolvers: Iterable<Any>) :
    TaldeVo {
    private val resolverCache: StorageCache<d_2, j0_2?> = storageManager.createCache()
}
