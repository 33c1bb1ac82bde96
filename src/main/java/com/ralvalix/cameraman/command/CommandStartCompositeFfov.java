/*
 * Declares the start_composite_ffov command, which pairs its own class with
 * ResponseStartCompositeFfov as the reply type; Moshi generates the JSON adapter.
 */
package com.ralvalix.cameraman.command;

import com.ralvalix.cameraman.Command;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommandStartCompositeFfov extends Command {
  public CommandStartCompositeFfov() {
    super("start_composite_ffov", CommandStartCompositeFfov.class,
            ResponseStartCompositeFfov.class);
  }
}
