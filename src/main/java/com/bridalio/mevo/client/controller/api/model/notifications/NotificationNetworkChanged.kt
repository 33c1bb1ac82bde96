package com.bridalio.mevo.client.controller.api.model.notifications

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * The camera's network changed, or its Wi-Fi scan list was updated.
 */
class NotificationNetworkChanged : Response()
