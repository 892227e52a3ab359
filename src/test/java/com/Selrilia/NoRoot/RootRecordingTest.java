/*
 * Runs root-mode recording against real processes: ShellRecorder is pointed at an executable under
 * stubs/bin, and the test finds what it starts by that path in command lines. Because recording
 * runs outside the looper, the test polls the file system and the process table. The executable's
 * first output line holds the arguments it got, and a final stopped line shows it was ended.
 * Recorders are killed before and after each test, and RootShell's runner is checked too.
 */
package com.Selrilia.NoRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class RootRecordingTest extends AppTestCase {

    @Before
    public void useTheStandInRecorder() throws InterruptedException {
        // The absolute path is both what ShellRecorder runs and what recorders() matches, so the
        // two agree.
        ShellRecorder.screenrecordPath = new File("stubs/bin/screenrecord").getAbsolutePath();
        // Clears processes left by an earlier run before this test starts its own.
        endLeftRecorders();
    }

    /** Ends the recorders that an earlier run or test left, which ps would list before the test's own. */
    @After
    public void endLeftRecorders() throws InterruptedException {
        // destroyForcibly only requests the kill; the wait confirms every recorder is gone.
        recorders().forEach(ProcessHandle::destroyForcibly);
        waitFor(() -> recorders().count() == 0);
    }

    /** Fails with what ShellRecorder logged and the recorders' states, to tell why one did not start or stop. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, stopping as soon as the condition
        // holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // The condition is read once more for the verdict, after the last sleep.
        assertTrue(ShadowLog.getLogsForTag("DEBUG").stream().map(log -> log.msg).collect(Collectors.joining(" / "))
                + " / recorders: " + recorders().map(RootRecordingTest::state).collect(Collectors.joining(", ")), condition.getAsBoolean());
    }

    static String state(ProcessHandle recorder) {
        try {
            // Keeps State, PPid, NSpid and the Sig lines with three letters, such as SigBlk or
            // SigCgt; SigQ does not match.
            return recorder.pid() + " " + Files.readAllLines(Paths.get("/proc/" + recorder.pid() + "/status")).stream()
                    .filter(line -> line.matches("(State|PPid|NSpid|Sig...):.*")).collect(Collectors.joining(" "));
        } catch (IOException e) {
            // A process that ended between listing and reading has no status file left.
            return recorder.pid() + " gone";
        }
    }

    static Stream<ProcessHandle> recorders() {
        // A process whose command line cannot be read gives an empty Optional and is left out.
        return ProcessHandle.allProcesses().filter(p -> p.info().commandLine()
                .map(line -> line.contains(ShellRecorder.screenrecordPath)).orElse(false));
    }

    static boolean recorderRunning(String outputPath) {
        return recorders().anyMatch(p -> p.info().commandLine().orElse("").contains(outputPath));
    }

    static List<String> startAndRead(MainActivity activity) throws Exception {
        activity.startRecording();
        File video = new File(activity.outputPath);
        // Waiting for both a non-empty file and a live process with this output path ensures the
        // arguments were written before they are read.
        waitFor(() -> video.length() > 0 && recorderRunning(activity.outputPath));
        return Files.readAllLines(video.toPath());
    }

    @Test
    public void rootRecordingRunsUntilStoppedAndLeavesTheVideo() throws Exception {
        MainActivity activity = startWith();

        List<String> lines = startAndRead(activity);
        // Without the duration flag the bitrate is 8,000,000 and the limit 45 seconds.
        assertEquals("--bit-rate 8000000 --time-limit 45 " + activity.outputPath, lines.get(0));
        assertTrue(activity.recording);

        activity.stopRootRecording();
        waitFor(() -> !recorderRunning(activity.outputPath));
        lines = Files.readAllLines(new File(activity.outputPath).toPath());
        // The last line, not the first, marks the stop, since the arguments come first.
        assertEquals("stopped", lines.get(lines.size() - 1));
        assertFalse(activity.recording);
    }

    @Test
    public void paidRecordingTakesTheDurationSettingAndNoneWhenNotPositive() throws Exception {
        FeatureFlags.durationLimitEnabled = true;
        MainActivity activity = startWith();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("bitrate", "2").putString("duration", "60").commit();

        String firstLine = startAndRead(activity).get(0);
        assertEquals("--bit-rate 2000000 --time-limit 60 " + activity.outputPath, firstLine);
        activity.stopRootRecording();
        waitFor(() -> !recorderRunning(activity.outputPath));
        // Removing the first video keeps the next wait from passing on the old file if the second
        // recording gets the same name.
        new File(activity.outputPath).delete();

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("duration", "-1").commit();
        firstLine = startAndRead(activity).get(0);
        // A duration of -1 drops --time-limit entirely; bitrate "2" still becomes 2,000,000.
        assertEquals("--bit-rate 2000000 " + activity.outputPath, firstLine);
        activity.stopRootRecording();
        waitFor(() -> !recorderRunning(activity.outputPath));
    }

    @Test
    public void rootShellGivesExitCodeOutputAndError() {
        // The last command sets the exit code: false gives 1 after the two echoes, and both
        // streams come back without trailing newlines.
        CommandResult result = RootShell.executeCommands(new String[]{"echo out", "echo err >&2", "false"}, false, true);
        assertEquals(1, result.exitCode);
        assertEquals("out", result.output);
        assertEquals("err", result.error);

        // An empty command array yields -1 with null output and error.
        CommandResult none = RootShell.executeCommands(new String[0], true, true);
        assertEquals(-1, none.exitCode);
        assertNull(none.output);
        assertNull(none.error);
    }
}
