package com.bridalio.mevo.client.controller.api.model.notifications

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * Streaming started or stopped.
 */
class NotificationStreamingStatus(val streaming: Boolean) : Response()
