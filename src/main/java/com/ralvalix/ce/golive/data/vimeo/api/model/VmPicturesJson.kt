package com.ralvalix.ce.golive.data.vimeo.api.model

/**
 * A Vimeo video's or user's pictures. Nothing in the build reads them yet, so no field is kept.
 */
class VmPicturesJson
