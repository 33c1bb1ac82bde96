/*
 * Declares the stop_recording command, pairing its own class with ResponseStopRecording as the
 * reply type; Moshi generates its JSON adapter.
 */
package com.ralvalix.cameraman.command;

import com.ralvalix.cameraman.Command;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommandStopRecording extends Command {
  public CommandStopRecording() {
    super("stop_recording", CommandStopRecording.class, ResponseStopRecording.class);
  }
}
