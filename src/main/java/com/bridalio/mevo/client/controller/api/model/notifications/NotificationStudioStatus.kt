package com.bridalio.mevo.client.controller.api.model.notifications

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * Studio mode switched on or off.
 */
class NotificationStudioStatus(val studio: Boolean) : Response()
