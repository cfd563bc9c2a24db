/*
 * Builds a fixed set of top-level class ids from six names in JvmAnnotationNames, plus one for
 * REPEATABLE_ANNOTATION, and checks one class for a specific annotation id.
 * hasRepeatableAnnotation passes an anonymous callback object to klass.g. The object's b method
 * sets a captured flag when a reported class id equals r_2.a.a(). The flag is returned right after
 * g returns.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.r_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.o_2

import name.ClassId

object JvmAnnotationClasses {
    /**
     * mapTo(LinkedHashSet()) keeps the listed order and drops any duplicate ids.
     */
    val annotationNames: Set<ClassId> =
            listOf(
                    JvmAnnotationNames.a,
                    JvmAnnotationNames.k,
                    JvmAnnotationNames.l,
                    JvmAnnotationNames.d,
                    JvmAnnotationNames.f,
                    JvmAnnotationNames.i)
                .mapTo(LinkedHashSet()) { ClassId.topLevel(it) }

    val repeatableAnnotation: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    // Scans the class annotations for the one matching r_2.a.a()
    fun hasRepeatableAnnotation(klass: o_2): Boolean {
        // The callback below captures and sets this flag; it stays false if no reported id
        // matches.
        var result = false
        klass.g(object : o_2.c_2 {
            override fun a() {

            }

            // Returns null in every case, so the equality check is the only effect of this method.
            override fun b(classId: ClassId, source: s0_2): o_2.a_2? {
                if (classId == r_2.a.a()) {
                    result = true
                }

                return null
            }

        }, null)

        return result
    }
}
