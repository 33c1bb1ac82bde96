package com.bridalio.mevo.client.controller.api.model

/**
 * The per-destination stream settings; each destination type keeps its own config class.
 */
class CurrentStreamConfig {

    interface BaseConfig {
        /**
         * The settings sent to the camera; a config without its own settings sends none.
         */
        fun getKeyValue(): KeyValue = KeyValue()
    }

    class LivestreamConfig(var eventName: String = "") : BaseConfig

    class YoutubeConfig(var eventName: String = "") : BaseConfig

    class PeriscopeConfig(var destinationName: String = "") : BaseConfig

    class FacebookConfig(var destinationName: String = "") : BaseConfig

    class VimeoConfig(var broadcastName: String = "") : BaseConfig
}
