package com.bridalio.mevo.client.controller.api.model.notifications

import com.bridalio.mevo.client.controller.api.model.responses.Response

/**
 * Recording started or stopped.
 */
class NotificationRecordingStatus(val recording: Boolean) : Response()
