/*
 * Runs shell commands in a child sh process, or su when isRoot is set, by writing each command as
 * a line to its stdin followed by exit. It can return the exit code alone, or also the collected
 * stdout and stderr text. Exceptions are printed, and the result then keeps the default exit code
 * of -1.
 */
package com.Selrilia.NoRoot;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootShell {

	/**
	 * Single command, with stdout and stderr collected.
	 */
	public static CommandResult executeCommand(final String command, boolean isRoot) {
		return executeCommands(new String[]{command}, isRoot, true);
	}

	public static CommandResult executeCommands(final String[] commands, boolean isRoot, boolean returnOutputData) {
		// These defaults are what the result carries on empty input or when an exception is thrown
		// before the values are set.
		String response = null;
		String errorResponse = null;
		int exitCode = -1;

		Log.v("Record", "execCommand isRoot "+isRoot);

		// Null or empty input returns (-1, null, null) without starting a process.
		if(commands == null || commands.length == 0) {
			return new CommandResult(exitCode, response, errorResponse);
		}

		BufferedReader outputReader = null;
		BufferedReader errorReader = null;
		Process executeIt = null;
		DataOutputStream os = null;
		StringBuilder output = null;
		StringBuilder error = null;

		try {

			executeIt = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
			os = new DataOutputStream(executeIt.getOutputStream());

			for(String command : commands) {

				// Null entries are skipped; the rest are sent in order, one per line.
				if(command == null) {
					continue;
				}

				os.write(command.getBytes());
				os.writeBytes("\n");
				os.flush();
			}

			// exit makes the shell end after the commands, so its output streams close and the
			// reads below reach end of stream.
			os.writeBytes("exit\n");
			os.flush();

			if(!returnOutputData) {
				// Output is not read on this path and both strings are null; the finally block
				// still closes the stream and destroys the process.
				return new CommandResult(executeIt.waitFor(), null, null);
			}

			output = new StringBuilder();
			error = new StringBuilder();

			String line;
			outputReader = new BufferedReader(new InputStreamReader(executeIt.getInputStream()));
			errorReader = new BufferedReader(new InputStreamReader(executeIt.getErrorStream()));

			// Lines are joined without separators, so output lines "a" and "b" become "ab"; stdout
			// is read fully before stderr.
			while((line = outputReader.readLine()) != null) {

				output.append(line);
			}

			while((line = errorReader.readLine()) != null) {

				error.append(line);
			}

			// Waits only once the output is read, so a full pipe cannot hold the command
			exitCode = executeIt.waitFor();
		} catch(IOException ex) {

			ex.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {

			try {

				if (os != null) {
					os.close();
				}

				if (outputReader != null) {
					outputReader.close();
				}

				if (errorReader != null) {
					errorReader.close();
				}
			} catch (IOException ex) {

				ex.printStackTrace();
			}

			// Destroyed on every path, including the early return above.
			if (executeIt != null) {
				executeIt.destroy();
			}
		}

		// The builders are null when an exception came before they were made, leaving response and
		// errorResponse null.
		if (output != null) {
			response = output.toString();
		}

		if (error != null) {
			errorResponse = error.toString();
		}

		return new CommandResult(exitCode, response, errorResponse);
	}
}
