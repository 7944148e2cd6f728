/*
 * Checked exception for an exhausted retry limit, with a fixed message.
 */
package com.task.queue;

public class MaxRetryException extends Exception {

    public MaxRetryException() {
        super("Maximum retry exceeded");
    }
}
