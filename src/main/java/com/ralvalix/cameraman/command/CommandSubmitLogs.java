package com.ralvalix.cameraman.command;

import com.ralvalix.cameraman.Command;

import unnamed.JsonClass;

/**
 * Sends "submit_logs" and declares no response type.
 */
@JsonClass(generateAdapter = true)
public final class CommandSubmitLogs extends Command {
  public CommandSubmitLogs() {
    super("submit_logs", CommandSubmitLogs.class, null, 4, null);
  }
}
