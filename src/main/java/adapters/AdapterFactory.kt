package adapters

import cn.melbezo.android.adapter.FlowAdapter
import cn.melbezo.android.adapter.FlowHolder

/**
 * Lazily built [FlowAdapter]s for `val adapter: FlowAdapter by AdapterFactory.create(this, ...)`.
 * The owner (fragment, holder...) is only the scope the adapter lives in; the adapter is made on
 * first use, with every listed holder class registered.
 */
object AdapterFactory {

    @JvmStatic
    fun create(owner: Any, vararg holders: Class<out FlowHolder<*>>): Lazy<FlowAdapter> =
        lazy(LazyThreadSafetyMode.NONE) { build(*holders) }

    @JvmStatic
    fun lazyAdapter(owner: Any, vararg holders: Class<out FlowHolder<*>>): Lazy<FlowAdapter> =
        create(owner, *holders)

    @JvmStatic
    fun createSingle(owner: Any, holder: Class<out FlowHolder<*>>): Lazy<FlowAdapter> =
        create(owner, holder)

    @JvmStatic
    fun build(vararg holders: Class<out FlowHolder<*>>): FlowAdapter {
        val builder = FlowAdapter.Builder()
        holders.forEach { builder.add(it) }
        return builder.build()
    }
}
