package com.Selrilia.NoRoot;

/**
 * What a shell command left behind: its exit code and what it wrote to its output and error
 * streams (null when they were not read).
 */
public class CommandResult {
    public final int exitCode;
    public final String output;
    public final String error;

    public CommandResult(int exitCode, String output, String error) {
        this.exitCode = exitCode;
        this.output = output;
        this.error = error;
    }
}
