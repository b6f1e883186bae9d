/*
 * Stand-in for ffmpeg-kit (com.arthenica.ffmpegkit), which no registry serves: only the members
 * this program calls. Commands run through the ffmpeg and ffprobe programs of the machine (PATH);
 * where there is none, the session ends with a failing return code and says so in its logs.
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    static final ConcurrentHashMap<Long, AbstractSession> RUNNING = new ConcurrentHashMap<>();

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String program;
    private final String[] arguments;
    private final StringBuffer logs = new StringBuffer();
    private final StringBuffer output = new StringBuffer();
    private volatile Process process;
    private volatile boolean cancelled;
    private volatile ReturnCode returnCode;

    protected AbstractSession(String program, String[] arguments) {
        this.program = program;
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getAllLogsAsString() {
        return logs.toString();
    }

    public String getOutput() {
        return output.toString();
    }

    /** Runs the command on this thread until it ends; stderr lines are logs, stdout the output. */
    void run(LogCallback logCallback, StatisticsCallback statisticsCallback) {
        RUNNING.put(sessionId, this);
        try {
            List<String> command = new java.util.ArrayList<>();
            command.add(program);
            command.addAll(Arrays.asList(arguments));
            Process p;
            try {
                p = new ProcessBuilder(command).start();
            } catch (IOException e) {
                appendLog(logCallback, program + " could not be started: " + e.getMessage());
                returnCode = new ReturnCode(ReturnCode.NOT_STARTED);
                return;
            }
            process = p;
            if (cancelled) {
                p.destroy();
            }
            Thread out = new Thread(() -> copy(p.getInputStream(), output));
            out.start();
            try (BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = err.readLine()) != null) {
                    // ffmpeg ends its progress lines with a carriage return
                    for (String part : line.split("\r")) {
                        appendLog(logCallback, part);
                        // Statistics here come only from parsing stderr lines that carry time=,
                        // unlike ffmpeg-kit, whose native side delivers each statistics update
                        // with frame number, size, bitrate and speed as well as time.
                        Statistics statistics = Statistics.parse(sessionId, part);
                        if (statistics != null && statisticsCallback != null) {
                            statisticsCallback.apply(statistics);
                        }
                    }
                }
            } catch (IOException e) {
                appendLog(logCallback, e.getMessage());
            }
            int code;
            try {
                code = p.waitFor();
                out.join();
            } catch (InterruptedException e) {
                p.destroy();
                Thread.currentThread().interrupt();
                code = ReturnCode.CANCEL;
            }
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
        } finally {
            RUNNING.remove(sessionId);
        }
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    private void appendLog(LogCallback logCallback, String line) {
        logs.append(line).append('\n');
        if (logCallback != null && FFmpegKitConfig.getLogLevel().shows(Level.AV_LOG_INFO)) {
            // Every line reaches the callback as AV_LOG_INFO in this stub, whatever ffmpeg meant
            // by it, unlike ffmpeg-kit, whose Log entries carry the level ffmpeg gave each
            // message.
            logCallback.apply(new Log(sessionId, Level.AV_LOG_INFO, line));
        }
    }

    private static void copy(InputStream in, StringBuffer to) {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                to.append(line).append('\n');
            }
        } catch (IOException ignored) {
            // the process went away; what was read stays
        }
    }
}
