/*
 * Maps ImageItem objects to the SQLite table ImageItem for DBFlow: one typed Property per column,
 * binders that copy model fields into insert, update and delete statements, a cursor loader for
 * reading rows back, and the table's SQL strings. id is an autoincrement key, so plain inserts
 * leave it out and the new row id is written back into model.id through updateAutoIncrement. The
 * binders fill ? slots by position, so any column change has to be made in the property list,
 * binders, loader and SQL strings together.
 */
package com.calsatro.photox.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ImageItem_Table extends ModelAdapter<ImageItem> {

  public static final Property<Long> id = new Property<Long>(ImageItem.class, "id");

  public static final Property<String> imagePath = new Property<String>(ImageItem.class, "imagePath");

  public static final Property<String> date = new Property<String>(ImageItem.class, "date");

  public static final Property<Integer> width = new Property<Integer>(ImageItem.class, "width");

  public static final Property<Integer> height = new Property<Integer>(ImageItem.class, "height");

  /**
   * Same column order as every SQL string below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, imagePath, date, width, height};

  public ImageItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ImageItem> getModelClass() {
    return ImageItem.class;
  }

  @Override
  public final ImageItem newInstance() {
    return new ImageItem();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are brought to backtick-quoted form first, so width and `width` both match a case.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`imagePath`": {
        return imagePath;
      }
      case "`date`": {
        return date;
      }
      case "`width`": {
        return width;
      }
      case "`height`": {
        return height;
      }
      default: {
        // Unknown names throw instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ImageItem model, Number id) {
    // Stores the row id SQLite assigned after an insert.
    model.id =id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ImageItem model) {
    return model.id;
  }

  @Override
  public final ModelSaver<ImageItem> createSingleModelSaver() {
    // The autoincrement saver fits the id column, which SQLite numbers itself.
    return new AutoIncrementModelSaver<ImageItem>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ImageItem model) {
    // id is left out so SQLite can assign it; bindToContentValues adds it first.
    values.put("`imagePath`", model.getImagePath());
    values.put("`date`", model.getDate());
    values.put("`width`", model.getWidth());
    values.put("`height`", model.getHeight());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ImageItem model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ImageItem model,
      int start) {
    // Slots are offset by start: start 0 fills slots 1 to 4 of getInsertStatementQuery, and start
    // 1 fills slots 2 to 5 of getCompiledStatementQuery, after id in slot 1.
    sqLiteStatement.bindStringOrNull(start + 1, model.getImagePath());
    sqLiteStatement.bindStringOrNull(start + 2, model.getDate());
    sqLiteStatement.bindLong(start + 3, model.getWidth());
    sqLiteStatement.bindLong(start + 4, model.getHeight());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ImageItem model) {
    // id takes slot 1, so the other four columns are bound from offset 1.
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, ImageItem model) {
    // Six slots: id for SET in 1, the four columns in 2 to 5, and id again in 6 for the WHERE
    // clause.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.getImagePath());
    sqLiteStatement.bindStringOrNull(3, model.getDate());
    sqLiteStatement.bindLong(4, model.getWidth());
    sqLiteStatement.bindLong(5, model.getHeight());
    sqLiteStatement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, ImageItem model) {
    // Only the id slot of getDeleteStatementQuery is bound.
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ImageItem model) {
    // The OrDefault reads fall back to a default when a column is missing or null.
    model.id = cursor.getLongOrDefault("id");
    model.setImagePath(cursor.getStringOrDefault("imagePath"));
    model.setDate(cursor.getStringOrDefault("date"));
    model.setWidth(cursor.getIntOrDefault("width"));
    model.setHeight(cursor.getIntOrDefault("height"));
  }

  @Override
  public final boolean exists(ImageItem model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as absent without querying the database.
    return model.id > 0
    && SQLite.selectCountOf()
    .from(ImageItem.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ImageItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by id alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id first, matching the slot order of bindToStatement.
    return "INSERT INTO `ImageItem`(`id`,`imagePath`,`date`,`width`,`height`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `ImageItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `imagePath` TEXT, `date` TEXT, `width` INTEGER, `height` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ImageItem` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id, matching bindToInsertStatement with start 0.
    return "INSERT INTO `ImageItem`(`imagePath`,`date`,`width`,`height`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ImageItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Its six slots are filled in order by bindToUpdateStatement.
    return "UPDATE `ImageItem` SET `id`=?,`imagePath`=?,`date`=?,`width`=?,`height`=? WHERE `id`=?";
  }
}
