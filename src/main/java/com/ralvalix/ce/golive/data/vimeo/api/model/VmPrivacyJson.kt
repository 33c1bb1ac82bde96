package com.ralvalix.ce.golive.data.vimeo.api.model

/**
 * A Vimeo video's privacy. Nothing in the build reads it yet, so no field is kept.
 */
class VmPrivacyJson
