/*
 * Name and schema version constants for the app's database, visible only within this package.
 */
package com.calsatro.photox.data;

public class AppDatabase {

    static final String NAME = "PhotoDatabase";
    static final int VERSION = 1 ;

}
