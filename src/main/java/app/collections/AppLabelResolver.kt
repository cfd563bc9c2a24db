/*
 * Turns a list of package names into InstalledApp records using the app-wide PackageManager, with
 * one record per name in input order. For each name it looks up the package info and reads the
 * application label. It asks for signing certificates on API 28 (P) and later, and for signatures
 * before that. A failed lookup is printed and its record is still added. Null input, a null
 * PackageManager or an empty list all give null rather than an empty list.
 */
package app.collections

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import app.installed.InstalledApp
import cn.galbelor.base.BaseApplication

/**
 * @Description: 通过 packages 解析 AppLabels
 */
object AppLabelResolver {

    fun resolveAppLabels(pkgList: List<String>?): ArrayList<InstalledApp>? {
        val installedAppList: MutableList<InstalledApp> = ArrayList()
        val context = BaseApplication.getAppContext()
        var packageInfo: PackageInfo?
        if (pkgList != null) {
            val packageManager: PackageManager? = context.getPackageManager()
            if (packageManager != null) {
                for (pkgName in pkgList) {
                    var appName = ""
                    // -1 means the lookup failed. It becomes 1 only when getPackageInfo returns
                    // non-null, even if no label can be read.
                    var hasInstalled = -1
                    try {
                        packageInfo =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                packageManager.getPackageInfo(
                                    pkgName,
                                    PackageManager.GET_SIGNING_CERTIFICATES
                                )
                            } else {
                                packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
                            }
                        if (packageInfo != null) {
                            hasInstalled = 1
                            if (packageInfo.applicationInfo != null) {
                                val applicationInfo = packageInfo.applicationInfo!!
                                appName =
                                    packageManager.getApplicationLabel(applicationInfo).toString()
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // Added even after an exception, so ["a", "b"] with "b" missing gives [(label,
                    // "a", 1), ("", "b", -1)].
                    installedAppList.add(InstalledApp(appName, pkgName, hasInstalled))
                }
            }
        }
        // The cast holds because installedAppList was created as an ArrayList.
        return if (installedAppList.isEmpty()) null else installedAppList as ArrayList<InstalledApp>

    }

}
