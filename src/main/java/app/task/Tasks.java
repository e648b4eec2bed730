/*
 * Provides an inline executor and zip, which merges two tasks into one result task fed by a single
 * continuation attached to both.
 */
package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import deferred.CancellationSource;
import deferred.CompletedTasks;
import deferred.CompletionSource;
import deferred.Continuation;
import deferred.Task;

public abstract class Tasks {

    /**
     * Runs the Runnable immediately on the calling thread with no queueing.
     */
    public static final Executor DIRECT_EXECUTOR = Runnable::run;

    // Settles with the first task to succeed or fail; cancelled only once both tasks were cancelled.
    public static Task zip(Task a, Task b)   {
        CancellationSource source = new CancellationSource();
        CompletionSource result = new CompletionSource(source.getToken());
        AtomicBoolean done = new AtomicBoolean(false);
        Continuation listener = task -> {
            if (task.isSuccessful()) {
                result.setResult(task.getResult());
            } else if (task.getException() != null) {
                result.setException(task.getException());
            } else {
                // The first cancelled task flips done from false to true and does nothing; the
                // second finds true and cancels, so a cancelled a followed by a succeeding b still
                // settles with b's result.
                if (done.getAndSet(true)) {
                    source.cancel();
                }
            }
            return CompletedTasks.of(null);
        };
        // Both tasks share one listener, and the result task is returned at once, before either
        // has settled.
        a.thenAsync(DIRECT_EXECUTOR, listener);
        b.thenAsync(DIRECT_EXECUTOR, listener);
        return result.getTask();
    }
}
