package com.ralvalix.cameraman.notification;

import com.ralvalix.cameraman.Response;

import unnamed.JsonClass;

/**
 * Notification with no fields, built with the same default Response arguments.
 */
@JsonClass(generateAdapter = true)
public final class NotificationFirmwareUpdateFinished extends Response {
  public NotificationFirmwareUpdateFinished() {
    super(null, 0, null, 7, null);
  }
}
