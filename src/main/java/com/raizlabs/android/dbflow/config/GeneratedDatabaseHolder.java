package com.raizlabs.android.dbflow.config;

import com.calsatro.photox.data.AppDatabase_Database;

/**
 * DBFlow holder of the app's databases. FlowManager.init loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    new AppDatabase_Database(this);
  }
}
