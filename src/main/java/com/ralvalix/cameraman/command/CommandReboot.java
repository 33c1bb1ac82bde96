/*
 * Declares the reboot command: Command receives the name "reboot", this class and the base
 * Response class, and Moshi generates the JSON adapter.
 */
package com.ralvalix.cameraman.command;

import com.ralvalix.cameraman.Command;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommandReboot extends Command {
  public CommandReboot() {
    super("reboot", CommandReboot.class, com.ralvalix.cameraman.Response.class);
  }
}
