/*
 * Merges several ScopeContributor objects into one by forwarding each call to every contributor in
 * list order. The name lists are joined in that order, and duplicates are kept. The collect calls
 * share one result collection, so each contributor appends to what the earlier ones added. An
 * empty list yields empty name lists and leaves results unchanged.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import qr.e_2

class CompositeMemberScope(private val inner: List<ScopeContributor>) : ScopeContributor {
    override fun getFunctionNames(thisDescriptor: d_2): List<e_2> = buildList {
        inner.forEach { addAll(it.getFunctionNames(thisDescriptor)) }
    }

    /**
     * No contributor is skipped: even after an earlier one has added matches for this name, later
     * ones are still called.
     */
    override fun collectFunctions(thisDescriptor: d_2, name: e_2, result: MutableCollection<r0_2>) {
        inner.forEach { it.collectFunctions(thisDescriptor, name, result) }
    }

    override fun collectConstructors(thisDescriptor: d_2, result: MutableList<c_2>) {
        inner.forEach { it.collectConstructors(thisDescriptor, result) }
    }

    override fun getVariableNames(thisDescriptor: d_2): List<e_2> = buildList {
        inner.forEach { addAll(it.getVariableNames(thisDescriptor)) }
    }

    override fun collectVariables(thisDescriptor: d_2, name: e_2, result: MutableCollection<r0_2>) {
        inner.forEach { it.collectVariables(thisDescriptor, name, result) }
    }
}
