// Stand-in for the Play services Tasks helpers: finished tasks and a blocking wait.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(null, e);
    }

    /** Tasks here are always finished, so this returns at once; a failure comes back wrapped. */
    public static <TResult> TResult await(Task<TResult> task)
            throws ExecutionException, InterruptedException {
        if (task.failure() != null) {
            throw new ExecutionException(task.failure());
        }
        return task.resultOrNull();
    }
}
