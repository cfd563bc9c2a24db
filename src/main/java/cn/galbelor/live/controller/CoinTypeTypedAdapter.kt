package cn.galbelor.live.controller

import k.m.d.JsonDeserializationContext
import k.m.d.JsonDeserializer
import k.m.d.JsonElement
import java.lang.reflect.Type

class CoinTypeTypedAdapter : JsonDeserializer<CoinType> {

    /**
     * A null element falls back to CoinType.ofInt(0).
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CoinType = CoinType.ofInt(json?.a() ?: 0)
}
