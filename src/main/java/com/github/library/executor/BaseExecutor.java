/*
 * Gives executors a package-visible logger created for the RestClient class.
 */
package com.github.library.executor;

import com.github.library.RestClient;
import com.github.library.util.Logger;

public abstract class BaseExecutor {
    Logger logger = new Logger(RestClient.class);
}
