// Stand-in: task result holding a result or an exception (not the real library; only the members the app calls).
package tasks;

public class ResponseHolder {
    private final Object result;
    private final Exception exception;

    public ResponseHolder(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() { return exception == null; }

    public Object getResult() { return result; }

    public Exception getException() { return exception; }
}
