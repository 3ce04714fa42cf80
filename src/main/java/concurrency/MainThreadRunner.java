package concurrency;

import android.os.Looper;

import androidx.fragment.app.s_2;

import java.util.concurrent.Executor;

/**
 * Lazily created singleton that forwards work to a {@link HandlerHolder} and posts runnables
 * to the main looper.
 */
public final class MainThreadRunner extends s_2 {

  /**
   * volatile lets the double-checked lock in getInstance publish a fully built instance.
   */
  public static volatile MainThreadRunner instance;

  public static final Executor mainExecutor = new Executor() {
    @Override
    public void execute(final Runnable command) {
      // Looks up the singleton on every call, creating it on the first.
      MainThreadRunner.getInstance().handlerHolder.executor.execute(command);
    }
  };

  public HandlerHolder handlerHolder = new HandlerHolder();

  /**
   * Runs the given {@code runnable} on the main UI thread. This method is safe
   * to be called from any thread.
   *
   * @param runnable the runnable to run in the main UI thread
   */
  public void runOnMainThread(final Runnable runnable) {
    HandlerHolder holder = this.handlerHolder;
    // The main-thread handler is created on first use.
    if (holder.mainHandler == null) {
      // The second null test under the lock keeps two threads from each creating a handler.
      synchronized (holder.lock) {
        if (holder.mainHandler == null) {
          holder.mainHandler = HandlerHolder.createHandler(Looper.getMainLooper());
        }
      }
    }
    // post queues the runnable, so it runs later even when called from the main thread.
    holder.mainHandler.post(runnable);
  }

  /**
   * Returns the shared instance, creating it on first call. Safe to call from any thread.
   *
   * @return the {@code MainThreadRunner} instance
   */
  public static MainThreadRunner getInstance() {
    if (instance != null) {
      return instance;
    }
    synchronized (MainThreadRunner.class) {
      if (instance == null) {
        instance = new MainThreadRunner();
      }
    }
    return instance;
  }

}
