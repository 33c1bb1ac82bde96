/*
 * JSON shape of ingestion details, with each string defaulting to empty.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import unnamed.JsonModel

@JsonModel(generateAdapter = true)
data class YtIngestionInfoJson(
    val streamName: String = "",
    val ingestionAddress: String = "",
    val backupIngestionAddress: String = "",
)
