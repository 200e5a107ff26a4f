/*
 * Registers one DBFlow model adapter per table with the holder when constructed. It takes the
 * database name and version from the constants on AppDatabase and does not keep its own copies, so
 * those constants decide both values.
 */
package com.calsatro.photox.data;

import com.calsatro.photox.model.ImageItem_Table;
import com.calsatro.photox.model.SaveListItem_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * DBFlow definition of AppDatabase, holding the ImageItem and SaveListItem tables.
 */
public final class AppDatabase_Database extends DatabaseDefinition {

  public AppDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new ImageItem_Table(this), holder);
    addModelAdapter(new SaveListItem_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return AppDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return AppDatabase.VERSION;
  }
}
