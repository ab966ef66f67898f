// Stand-in for Play Tasks' Task implementation (stand-in-only name): complete()/fail() run the listeners; main thread only.
package h6;

import java.util.ArrayList;
import java.util.List;

public final class CompletableTask<T> extends i_2<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<d_2> listeners = new ArrayList<>();
    @Override public boolean m() { return done; }
    @Override public boolean n() { return done && error == null; }
    @Override public Exception j() { return error; }
    @Override public T k() {
        if (!done) throw new IllegalStateException("Task not complete");
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    /** Runs the listener now if complete, else on completion. */
    @Override public i_2<T> addOnCompleteListener(d_2 l) {
        if (done) l.c(this); else listeners.add(l);
        return this;
    }

    public void complete(T value) { result = value; finish(); }
    public void fail(Exception e) { error = e; finish(); }

    private void finish() {
        done = true;
        for (d_2 l : new ArrayList<>(listeners)) l.c(this);
        listeners.clear();
    }
}
