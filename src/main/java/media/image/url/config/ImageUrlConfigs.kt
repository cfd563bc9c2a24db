package media.image.url.config

/** Where the server keeps an image given by its id. */
object ImageUrlConfigs {

    interface Provider {
        fun buildUrl(id: Long): String
    }

    private val default = object : Provider {
        override fun buildUrl(id: Long): String = "https://api.streaming.example/img/view/id/$id"
    }

    private var provider: Provider = default

    @JvmStatic
    fun provider(): Provider = provider

    /** The host app may point image ids at its own image server. */
    @JvmStatic
    fun setProvider(p: Provider?) {
        provider = p ?: default
    }
}
