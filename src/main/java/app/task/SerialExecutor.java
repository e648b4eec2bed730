/*
 * Runs submitted work one job at a time on a wrapped ExecutorService by chaining each job onto the
 * previous tail task under a lock; execute bypasses that chain and is not ordered with it.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import deferred.CompletedTasks;
import deferred.Task;

public class SerialExecutor implements Executor {

    public final ExecutorService executor;
    public final Object lock = new Object();

    // Last queued task; new work is chained onto it so jobs run one after another.
    public Task tail = CompletedTasks.of(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Task enqueue(final Runnable runnable) {
        // The lock makes reading and replacing tail one step, so two concurrent calls never chain
        // onto the same tail.
        synchronized (lock) {
            tail = tail.thenAsync(executor, (task) -> {
                runnable.run();
                return CompletedTasks.of(null);
            });
            return tail;
        }
    }

    public Task submit(final Callable callable) {
        synchronized (lock) {
            tail = tail.thenAsync(executor, task -> {
                // The callable's value is cast to Task, so it must return one or the chained step
                // throws ClassCastException.
                return (Task) callable.call();
            });
            return tail;
        }
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
