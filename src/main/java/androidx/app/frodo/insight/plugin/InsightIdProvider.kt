package androidx.app.frodo.insight.plugin

import androidx.app.frodo.insight.InsightKey
import java.util.UUID

object InsightIdProvider {
    /**
     * A new record id: the kind's name, then a random UUID.
     */
    fun generatorId(key: InsightKey): String = "${key.name}-${UUID.randomUUID()}"
}
