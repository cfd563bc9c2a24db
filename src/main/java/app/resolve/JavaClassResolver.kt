/*
 * Finds the class descriptor for a Java class by one of three routes tried in order. A
 * SOURCE-origin class with a non-null fqName comes from the resolver cache. A class with an outer
 * class is looked up by name inside its recursively resolved outer class. Otherwise it comes from
 * the first package fragment for fqName.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import lr.g_2

class JavaClassResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.d_2,
) {
    fun resolveClass(javaClass: g_2): d_2? {
        val fqName = javaClass.e()
        if (fqName != null && javaClass.L() === LightClassOriginKind.SOURCE) {
            return javaResolverCache.e(fqName)
        }

        // Recursion climbs one nesting level per call. A null outer result, or a lookup result
        // that is not a d_2, returns null.
        val outerClass = javaClass.l()
        if (outerClass != null) {
            val outerClassDescriptor = resolveClass(outerClass)
            return outerClassDescriptor?.subscribe()
                ?.e(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? d_2
        }

        if (fqName == null) {
            return null
        }

        return packageFragmentProvider.a(fqName.e()).firstOrNull()?.H0(javaClass)
    }
}
