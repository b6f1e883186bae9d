package com.github.selvolia.lynx.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A thread that runs `logcat -v time` and hands each output line to its listener until i() stops
 * it. A thread runs once, so clone() gives a fresh one to start again.
 */
public class Logcat extends Thread implements Cloneable {

    public interface Listener {
        void a(String logLine);
    }

    private Listener listener;
    private volatile boolean continueReading = true;
    private volatile Process process;

    public void h(Listener listener) {
        this.listener = listener;
    }

    public Listener b() {
        return listener;
    }

    /**
     * Stops reading: the logcat process ends, so the reading loop sees the end of its output.
     */
    public void i() {
        continueReading = false;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    @Override
    public void run() {
        try {
            process = Runtime.getRuntime().exec(new String[] {"logcat", "-v", "time"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while (continueReading && (line = reader.readLine()) != null) {
                    Listener current = listener;
                    if (current != null) {
                        current.a(line);
                    }
                }
            }
        } catch (IOException e) {
            // logcat can't be run or its output ended: nothing more to read.
        } finally {
            Process running = process;
            if (running != null) {
                running.destroy();
            }
        }
    }

    @Override
    public Object clone() {
        return new Logcat();
    }
}
