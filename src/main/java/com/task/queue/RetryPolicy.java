package com.task.queue;

/**
 * Counts attempts. retry() either allows one more or throws MaxRetryException.
 */
public interface RetryPolicy {

    int getAttempt();

    /**
     * @throws MaxRetryException when the maximum number of retries has been reached
     */
    void retry() throws MaxRetryException;
}
