/*
 * Static logging facade that forwards each call to one shared Logger held by a singleton instance.
 * The instance comes from a nested holder class, so it is created on the first getInstance call.
 * Its package-private logger field is filled from outside by L_MembersInjector. Until that
 * happens, every method finds a null logger and discards the message.
 */
package com.brivirel.gm.util.log;

public class L {

    /**
     * Filled by L_MembersInjector; the static methods read it from getInstance() on each call, so
     * only injection into that instance makes them log.
     */
    Logger logger;

    /**
     * Each level has a plain and a Throwable variant, and each one drops the call while no logger
     * is set.
     */
    public static void d(String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.d(message, args);
        }
    }

    public static void d(Throwable t, String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.d(t, message, args);
        }
    }

    public static void e(String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.e(message, args);
        }
    }

    public static void e(Throwable t, String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.e(t, message, args);
        }
    }

    public static void i(String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.i(message, args);
        }
    }

    public static void i(Throwable t, String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.i(t, message, args);
        }
    }

    public static void printStackTrace(Throwable t) {
        if (getInstance() .logger != null) {
            getInstance().logger.printStackTrace(t);
        }
    }

    public static void v(String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.v(message, args);
        }
    }

    public static void v(Throwable t, String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.v(t, message, args);
        }
    }

    public static void w(String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.w(message, args);
        }
    }

    public static void w(Throwable t, String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.w(t, message, args);
        }
    }

    public static void wtf(String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.wtf(message, args);
        }
    }

    public static void wtf(Throwable t, String message, Object... args) {
        if (getInstance().logger != null) {
            getInstance().logger.wtf(t, message, args);
        }
    }

    /**
     * Holder idiom: JVM class initialization of InstanceHolder creates the instance once, on first
     * use, without explicit locking.
     */
    public static L getInstance() {
        return InstanceHolder.getInstance2();
    }

    private static abstract class InstanceHolder {

        private static final L instance = new L();

        static L getInstance2() {
            return instance;
        }
    }
}
