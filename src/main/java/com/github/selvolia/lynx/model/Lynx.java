/*
 * Reads lines from a Logcat reader, keeps the ones that pass the config filter as Trace objects,
 * and sends batches to the listeners on the main thread. Accepted lines are buffered in d. Once
 * the buffer is non-empty and more than f.g() ms have passed since the last delivery, the buffer
 * is copied, cleared and posted. q starts reading, r stops it, and m restarts with a cloned Logcat
 * and an empty buffer.
 */
package com.github.selvolia.lynx.model;

import com.github.selvolia.lynx.LynxConfig;
import com.github.selvolia.lynx.exception.IllegalTraceException;

import java.util.LinkedList;
import java.util.List;

public class Lynx 
{

  public final TimeProvider c;

  public long g;

  public Logcat a;
  public final MainThread b;
  public LynxConfig f = new LynxConfig();

  public final List<Listener> e = new LinkedList<>();

  public final List<Trace> d = new LinkedList<>();

  public Lynx(Logcat logcat, MainThread mainThread, TimeProvider timeProvider) {
    this.a = logcat;
    this.b = mainThread;
    this.c = timeProvider;
  }

  public void q() {
    a.h(new Logcat.Listener() {
      @Override
      public void a(String logLine) {
        try {
          Lynx.this.f(logLine);
        } catch (IllegalTraceException e) {
          return;
        }
        Lynx.this.k();
      }
    });
    // A thread can only be started once, so start is skipped if the thread is already running or
    // has finished.
    if (Thread.State.NEW.equals(a.getState())) {
    	a.start();
    }
  }

  public void r() {
    a.i();
    a.interrupt();
  }

  public void l(Listener listener) 
  {
	  synchronized (this)
	  {
		  e.add(listener);
	  }
  }

  public void t(Listener listener) 
  {
	  synchronized (this)
	  {
		  e.remove(listener);
	  }
  }

  public void m() {
    Logcat.Listener listener = a.b();
    a.i();
    a.interrupt();
    // A stopped thread cannot be started again, so a clone takes over with the same listener.
    // Setting g to 0 lets the next accepted line flush right away.
    a = (Logcat)a.clone();
    a.h(listener);
    g = 0;
    d.clear();
    a.start();
  }

  public void n(LynxConfig config) 
  {
	  synchronized (this)
	  {
	     this.f = config;
	  }
  }

  public LynxConfig h() {
    return (LynxConfig) f.clone();
  }

  public final synchronized void f(String logLine) throws IllegalTraceException 
  {
    if (o(logLine)) {
      Trace trace = Trace.a(logLine);
      d.add(trace);
    }
  }

  public final boolean o(String logLine) 
  {
    // With filtering off, every line passes. With it on, a line must contain the filter text,
    // ignoring case, and meet the level.
    return !f.i() ||  s(logLine);
  }

  public final synchronized boolean s(String logLine) 
  {
    TraceLevel filterLevel = f.b();
    String lowercaseFilter = f.a().toLowerCase();
    return logLine.toLowerCase().contains(lowercaseFilter)
        && g(logLine, filterLevel);
  }

  public final boolean g(String logLine, TraceLevel filterLevel) {
    return filterLevel.equals(TraceLevel.VERBOSE) || i(logLine, filterLevel);
  }

  public final boolean i(String logLine, TraceLevel filterLevel) {
    // Expects the level letter at index 19; a line shorter than 20 characters throws
    // StringIndexOutOfBoundsException.
    char levelCharacterInLogLine = logLine.charAt(19);
    return TraceLevel.a(levelCharacterInLogLine).ordinal()
        >= filterLevel.ordinal();
  }

  public final void k() {
    if (p()) {
      final List<Trace> tracesToNotify = new LinkedList<>(d);
      d.clear();
      j(tracesToNotify);
    }
  }

  public final synchronized void j(final List<Trace> traces) {
    b.a(new Runnable() {
      @Override public void run() {
        for (Listener listener : e) {
          listener.a(traces);
        }
        // g is set when the listeners run on the main thread, so the flush interval counts from
        // delivery.
        g = c.a();
      }
    });
  }

  public final boolean p() {
    long timeFromLastFlush = c.a() - g;
    boolean areThereTracesToFlush = d.size() > 0;
    // Example: with an interval of 150, a last delivery at 1000 and now at 1100, the gap is 100,
    // which is not above 150, so traces wait; at 1200 they flush.
    return timeFromLastFlush > f.g() && areThereTracesToFlush;
  }

  public interface Listener {
    void a(List<Trace> traces);
  }
}
