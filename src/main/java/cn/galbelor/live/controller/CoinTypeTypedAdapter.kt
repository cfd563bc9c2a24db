/*
 * Gson deserializer that maps a JSON number to a CoinType through CoinType.ofInt, reading a
 * Kotlin-null element as 0.
 */
package cn.galbelor.live.controller

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CoinTypeTypedAdapter : JsonDeserializer<CoinType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CoinType = CoinType.ofInt(json?.asInt ?: 0)
}
