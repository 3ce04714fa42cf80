/*
 * Finds or creates a thread named GmsDynamite in a thread group named dynamiteLoader under the
 * main thread's group, and hands out that thread's context class loader. getClassLoader caches the
 * loader, readThreadClassLoader caches the thread in loaderThread, and findOrStartThread searches
 * the groups and starts a new thread when none matches. All three are static synchronized, so they
 * run one at a time. As an ml0, e_4 forwards its argument to r_2.c.
 */
package i3;

import android.os.Looper;
import android.util.Log;

import j2.r_2;

import j3.ff0;
import j3.gf0;
import j3.ml0;

public final class b_2 implements ml0 {
    public static final ff0 j;
    public static final gf0 k;
    /**
     * Holds the thread found or started by findOrStartThread. It is shared by all callers and only
     * replaced while it is null.
     */
    public static volatile Thread loaderThread;
    /**
     * Single shared instance, created when the class loads.
     */
    public static final b_2 instance = new b_2();
    /**
     * Cached class loader, read through getClassLoader. It is volatile so a value set on one
     * thread is seen by others.
     */
    public static volatile ClassLoader cachedClassLoader = null;

    static {
        j = new ff0(2);
        k = new gf0(3);
    }

    /**
     * Throws ClassCastException unless the argument is an r_2.
     */
    @Override
    public final void e_4(Object instance) {
        ((r_2) instance).c();
    }

    /**
     * Only a non-null loader is cached. A null result leaves cachedClassLoader unset, so the next
     * call tries again.
     */
    public static synchronized ClassLoader getClassLoader() {
        if (cachedClassLoader == null) {
            ClassLoader loader = readThreadClassLoader();
            cachedClassLoader = loader;
            return loader;
        }
        return cachedClassLoader;
    }

    /**
     * Finds or starts the loader thread if loaderThread is unset, then reads that thread's context
     * class loader while holding the thread's monitor.
     */
    public static synchronized ClassLoader readThreadClassLoader() {
        ClassLoader classLoader;
        synchronized (b_2.class) {
            if (loaderThread == null) {
                Thread dynamiteThread = findOrStartThread();
                loaderThread = dynamiteThread;
                // A null result is stored too, so loaderThread stays null and the next call
                // searches again.
                if (dynamiteThread == null) {
                    return null;
                }
            }
            classLoader = null;
            synchronized (loaderThread) {
                try {
                    classLoader = loaderThread.getContextClassLoader();
                } catch (SecurityException e) {
                    String message = String.valueOf(e.getMessage());
                    // On SecurityException the message is logged and null is returned.
                    // getClassLoader does not cache a null, so a later call tries again.
                    Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to get thread context classloader ".concat(message) : new String("Failed to get thread context classloader "));
                }
            }
        }
        return classLoader;
    }

    public static synchronized Thread findOrStartThread() {
        SecurityException e;
        synchronized (b_2.class) {
            Thread thread = null;
            // The search starts from the group of the main Looper's thread. If that group is null,
            // null is returned.
            ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
            if (mainGroup == null) {
                return null;
            }
            // Enumeration and creation run under the Void.class monitor, so they cannot interleave
            // with other code that locks Void.class.
            synchronized (Void.class) {
                try {
                    int activeGroupCount = mainGroup.activeGroupCount();
                    // The arrays are sized from the active counts at this moment, and enumerate
                    // fills at most that many entries, so groups or threads added in between are
                    // not seen.
                    ThreadGroup[] groups = new ThreadGroup[activeGroupCount];
                    mainGroup.enumerate(groups);
                    ThreadGroup loaderGroup = null;
                    int index = 0;
                    // Each miss resets loaderGroup to null, so a null after the loop means no
                    // group named dynamiteLoader was found. A match breaks out with loaderGroup
                    // still set.
                    while (true) {
                        if (index >= activeGroupCount) {
                            break;
                        }
                        loaderGroup = groups[index];
                        if ("dynamiteLoader".equals(loaderGroup.getName())) {
                            break;
                        }
                        index++;
                        loaderGroup = null;
                    }
                    if (loaderGroup == null) {
                        // The new group is a child of the main thread's group, so a later search
                        // finds it there.
                        loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                    }
                    int activeCount = loaderGroup.activeCount();
                    Thread[] threads = new Thread[activeCount];
                    loaderGroup.enumerate(threads);
                    Thread existing;
                    int threadIndex = 0;
                    // Same pattern as the group search: existing stays null unless a thread named
                    // GmsDynamite is found.
                    while (true) {
                        if (threadIndex >= activeCount) {
                            existing = null;
                            break;
                        }
                        existing = threads[threadIndex];
                        if ("GmsDynamite".equals(existing.getName())) {
                            break;
                        }
                        threadIndex++;
                        existing = null;
                    }
                    if (existing != null) {
                        // A running GmsDynamite thread is reused, so repeated calls do not start a
                        // second one.
                        return existing;
                    }
                    thread = new a_2(loaderGroup);
                    // The context class loader is cleared before start, so readThreadClassLoader
                    // returns null for this thread.
                    thread.setContextClassLoader(null);
                    thread.start();
                    return thread;
                } catch (SecurityException e1) {
                    e = e1;
                }
                // A thread created before the failure is still returned
                String message = String.valueOf(e.getMessage());
                Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to enumerate thread/threadgroup ".concat(message) : new String("Failed to enumerate thread/threadgroup "));
                // If the exception came before a thread was created, thread is still null and the
                // caller stores null.
                return thread;
            }
        }
    }
}
