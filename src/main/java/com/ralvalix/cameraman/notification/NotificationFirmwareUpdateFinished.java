/*
 * A Response subtype that adds no fields and only calls the parent constructor; Moshi generates
 * its JSON adapter from the annotation.
 */
package com.ralvalix.cameraman.notification;

import com.ralvalix.cameraman.Response;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class NotificationFirmwareUpdateFinished extends Response {
  public NotificationFirmwareUpdateFinished() {
    super();
  }
}
