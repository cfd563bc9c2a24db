/*
 * Hands the application context to ContextProvider when the AndroidX startup library runs this
 * initializer, and declares no dependencies, so nothing has to run before it.
 */
package android.app

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer

@Keep
class ContextInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initContextProvider(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList<Class<out Initializer<*>>>().toMutableList()
    }

    private fun initContextProvider(context: Context) {
        val needed = ContextProvider.setValue(context)
        if (!needed) {
            ContextProvider.get()
        }
    }

}
