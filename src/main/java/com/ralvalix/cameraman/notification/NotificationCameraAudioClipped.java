/*
 * A Response subtype with no fields of its own, whose JSON adapter Moshi generates; it only
 * invokes the parent constructor.
 */
package com.ralvalix.cameraman.notification;

import com.ralvalix.cameraman.Response;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class NotificationCameraAudioClipped extends Response {
  public NotificationCameraAudioClipped() {
    super();
  }

}
