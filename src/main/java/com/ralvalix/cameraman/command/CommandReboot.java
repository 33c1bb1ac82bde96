package com.ralvalix.cameraman.command;

import com.ralvalix.cameraman.Command;

import unnamed.JsonClass;

/**
 * Sends the "reboot" command and declares no response type, unlike commands that pass a response
 * class.
 */
@JsonClass(generateAdapter = true)
public final class CommandReboot extends Command {
  public CommandReboot() {
    super("reboot", CommandReboot.class, null, 4, null);
  }
}
