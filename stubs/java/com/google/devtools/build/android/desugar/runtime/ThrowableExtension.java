package com.google.devtools.build.android.desugar.runtime;

/** The desugar runtime's throwable helper that the code calls: both methods print the stack trace. */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void b(Throwable throwable) {
        throwable.printStackTrace();
    }
}
