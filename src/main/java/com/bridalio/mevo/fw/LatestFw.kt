package com.bridalio.mevo.fw

import java.io.Serializable

import org.json.JSONObject

class LatestFw(jsonObject: JSONObject, addLocalPrefix: Boolean = false) {

    private val protocols = mutableMapOf<String, Info>()

    init {
        // optInt yields 0 when version is absent, so such a manifest is skipped rather than
        // throwing.
        if (jsonObject.optInt("version") == 1) {
            val protocolObj = jsonObject.getJSONObject("protocol")
            for (protocolKey in protocolObj.keys()) {
                val mevoTypeObj = protocolObj.getJSONObject(protocolKey).getJSONObject("mevo_type")
                for (mevoType in mevoTypeObj.keys()) {
                    val fwInfoObj = mevoTypeObj.getJSONObject(mevoType)
                    // For example, protocol "2" with mevo_type "pro" is stored as "2:pro".
                    protocols["$protocolKey:$mevoType"] = Info().apply {
                        // getString throws JSONException on a missing field, which aborts the
                        // whole constructor.
                        minFw = fwInfoObj.getString("min_required_version")
                        latestFw = fwInfoObj.getString("version")
                        url = fwInfoObj.getString("url")
                        if (addLocalPrefix) {
                            url = "file:///firmware/$url"
                        }
                        sha512 = fwInfoObj.getString("sha512")
                    }
                }
            }
        }
    }

    fun getInfo(protocol: String, cameraType: String): Info {
        return protocols["$protocol:$cameraType"] ?: Info()
    }

    data class Info(
        var minFw: String = "",
        var latestFw: String = "",
        var url: String = "",
        var sha512: String = ""
    ) : Serializable
}
