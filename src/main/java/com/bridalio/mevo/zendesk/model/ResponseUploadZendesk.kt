/*
 * Wraps one upload; reading upload before it is assigned throws.
 */
package com.bridalio.mevo.zendesk.model

class ResponseUploadZendesk {
    lateinit var upload: UploadZendesk

}
