/*
 * Holds an upload token; reading it before assignment throws.
 */
package com.bridalio.mevo.zendesk.model

class UploadZendesk {
    lateinit var token: String
}
