/*
 * Holds the DEBUG switch that Logger.logDebug checks before writing.
 */
package com.github.library;

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public final class Config {

    public static final Boolean DEBUG = true;
}
