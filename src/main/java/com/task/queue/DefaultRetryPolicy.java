/*
 * Gives a failed request one more attempt after a half-second pause; any later call, or an
 * interrupt during the pause, throws MaxRetryException.
 */
package com.task.queue;

/**
 * Allows one attempt more than the first, after a short pause.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    private static final int MAX_RETRIES = 1;
    private static final long BACKOFF_MILLIS = 500;

    private int attempt;

    @Override
    public int getAttempt() {
        return attempt;
    }

    @Override
    public void retry() throws MaxRetryException {
        // With MAX_RETRIES at 1, the first call passes and the second throws.
        if (attempt >= MAX_RETRIES)
            throw new MaxRetryException();
        attempt++;
        try {
            Thread.sleep(BACKOFF_MILLIS);
        } catch (InterruptedException e) {
            throw new MaxRetryException();
        }
    }
}
