// Stand-in for IronSource mediation SDK: the thread factory of its internal executor.
package com.ironsource.environment.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class e implements ThreadFactory {
  private final AtomicInteger count = new AtomicInteger();

  @Override
  public Thread newThread(Runnable r) {
    Thread thread = new Thread(r, "ironsource-executor-" + count.incrementAndGet());
    thread.setDaemon(true);
    return thread;
  }
}
