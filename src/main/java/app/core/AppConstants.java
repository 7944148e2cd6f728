/*
 * Holds two mutable static defaults: a font size and a database file name.
 */
package app.core;

public class AppConstants {
    public static int fontSize =23;

    public static  String databaseName= "VASLQURAN.sqlite";
}
