/*
 * Declares the stop_composite_ffov command, passing its own class and the base Response class to
 * Command; Moshi generates the JSON adapter.
 */
package com.ralvalix.cameraman.command;

import com.ralvalix.cameraman.Command;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommandStopCompositeFfov extends Command {
  public CommandStopCompositeFfov() {
    super("stop_composite_ffov", CommandStopCompositeFfov.class, com.ralvalix.cameraman.Response.class);
  }
}
