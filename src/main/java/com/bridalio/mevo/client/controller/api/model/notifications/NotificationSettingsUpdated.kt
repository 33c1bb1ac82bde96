package com.bridalio.mevo.client.controller.api.model.notifications

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * The camera's settings changed.
 */
class NotificationSettingsUpdated : Response()
