/*
 * A tracking rule made of a name, a list of keys and a value rule string. The companion keeps the
 * shared set of all rules, which loadRules replaces from a JSON settings string and which the
 * tracker reads through getRulesCopy. Each getter checks CrashShield and returns null if the
 * object is marked crashing or a throwable occurs.
 */
package app.tracking

import androidx.annotation.RestrictTo
import app.belvera.CrashShield
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ParameterRule(
    private val name: String,
    private val keyRules: List<String>,
    private val valRule: String,
) {
    fun getKeyRules(): List<String>? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            // Returns a fresh list, so callers cannot change the rule's own keys.
            ArrayList(keyRules)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }

    fun getName(): String? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            name
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }

    fun getValRule(): String? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            valRule
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }

    companion object {
        /**
         * A CopyOnWriteArraySet lets readers iterate while loadRules clears and refills the set.
         * ParameterRule does not override equals, so the set removes duplicates only by identity.
         */
        private val rules: MutableSet<ParameterRule>? = CopyOnWriteArraySet()

        fun getRules(): MutableSet<ParameterRule>? {
            if (CrashShield.isObjectCrashing(ParameterRule::class.java)) {
                return null
            }
            return try {
                rules
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, ParameterRule::class.java)
                null
            }
        }

        fun getRuleNames(): Set<String?> {
            val ruleNames: MutableSet<String?> = HashSet()
            // If getRules returns null, the !! throws a NullPointerException to the caller instead
            // of returning an empty set.
            for (rule in getRules()!!) {
                ruleNames.add(rule.getName())
            }
            return ruleNames
        }

        fun getRulesCopy(): Set<ParameterRule> {
            // Takes a snapshot, so later reloads do not change a set the caller already holds.
            return HashSet(getRules()!!)
        }

        fun loadRules(rawRules: String) {
            try {
                // The set is cleared before parsing, so a malformed JSON string leaves no rules at
                // all, and its JSONException is swallowed.
                getRules()!!.clear()
                parseRules(JSONObject(rawRules))
            } catch (e: JSONException) {
            }
        }

        fun parseRules(rootObject: JSONObject) {
            val fieldsKeys: Iterator<*> = rootObject.keys()
            while (fieldsKeys.hasNext()) {
                val fieldName = fieldsKeys.next() as String
                val fieldDict = rootObject.optJSONObject(fieldName) ?: continue
                // For example, {"p":{"k":"a,b","v":"x"}} yields a rule named p with keys [a, b]
                // and value rule x. Entries whose value is not an object, or whose "k" is missing
                // or empty, are skipped.
                val keyStr: String = fieldDict.optString("k")
                val valStr: String = fieldDict.optString("v")
                if (keyStr.isEmpty()) {
                    continue
                }
                getRules()!!.add(ParameterRule(fieldName, keyStr.split(","), valStr))
            }
        }
    }
}
