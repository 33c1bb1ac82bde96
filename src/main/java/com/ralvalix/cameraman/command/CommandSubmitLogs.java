/*
 * Declares the submit_logs command, passing its own class and the base Response class to Command;
 * Moshi generates its JSON adapter.
 */
package com.ralvalix.cameraman.command;

import com.ralvalix.cameraman.Command;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommandSubmitLogs extends Command {
  public CommandSubmitLogs() {
    super("submit_logs", CommandSubmitLogs.class, com.ralvalix.cameraman.Response.class);
  }
}
