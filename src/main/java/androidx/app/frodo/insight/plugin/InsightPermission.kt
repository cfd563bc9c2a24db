/*
 * Builds a JSONObject that maps each requested permission name to whether it is granted now.
 */
package androidx.app.frodo.insight.plugin

import android.content.Context
import android.content.pm.PackageManager
import org.json.JSONObject

object InsightPermission {

    /**
     * Each permission the app asks for, and whether it is granted.
     */
    fun createLog(context: Context): JSONObject {
        val json = JSONObject()
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            // A null requestedPermissions list, meaning none are declared, leaves the object
            // empty.
            info.requestedPermissions?.forEach {
                json.put(it, context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED)
            }
        } catch (e: Throwable) {
            json.put("error", e.toString())
        }
        return json
    }
}
