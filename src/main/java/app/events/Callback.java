/*
 * Single no-argument completion hook; NoOp ignores it and serves as a shared default through
 * INSTANCE.
 */
package app.events;

public interface Callback {

    void onDone();

    final class NoOp implements Callback {

        public static final NoOp INSTANCE = new NoOp();

        @Override
        public void onDone() {
        }
    }
}
