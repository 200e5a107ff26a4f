/*
 * Maps SaveListItem objects to the SQLite table SaveListItem for DBFlow: one typed Property per
 * column, binders that copy model fields into insert, update and delete statements, a cursor
 * loader and the table's SQL strings. id is an autoincrement key, so plain inserts leave it out
 * and updateAutoIncrement writes the assigned row id back into model.id. showDate is a boolean on
 * the model but an INTEGER column, stored as 1 or 0 on every write path. Binders fill ? slots by
 * position, so a column change must reach the property list, binders, loader and SQL strings
 * together.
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

public final class SaveListItem_Table extends ModelAdapter<SaveListItem> {

  public static final Property<Long> id = new Property<Long>(SaveListItem.class, "id");

  public static final Property<String> imagePath1 = new Property<String>(SaveListItem.class, "imagePath1");

  public static final Property<String> imagePath2 = new Property<String>(SaveListItem.class, "imagePath2");

  public static final Property<String> date = new Property<String>(SaveListItem.class, "date");

  public static final Property<Integer> type = new Property<Integer>(SaveListItem.class, "type");

  public static final Property<Boolean> showDate = new Property<Boolean>(SaveListItem.class, "showDate");

  /**
   * Same column order as every SQL string below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, imagePath1, imagePath2, date, type, showDate};

  public SaveListItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SaveListItem> getModelClass() {
    return SaveListItem.class;
  }

  @Override
  public final SaveListItem newInstance() {
    return new SaveListItem();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are brought to backtick-quoted form first, so type and `type` both match a case.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`imagePath1`": {
        return imagePath1;
      }
      case "`imagePath2`": {
        return imagePath2;
      }
      case "`date`": {
        return date;
      }
      case "`type`": {
        return type;
      }
      case "`showDate`": {
        return showDate;
      }
      default: {
        // Unknown names throw instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(SaveListItem model, Number id) {
    // Stores the row id SQLite assigned after an insert.
    model.id =id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SaveListItem model) {
    return model.id;
  }

  @Override
  public final ModelSaver<SaveListItem> createSingleModelSaver() {
    // The autoincrement saver fits the id column, which SQLite numbers itself.
    return new AutoIncrementModelSaver<SaveListItem>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SaveListItem model) {
    // id is left out so SQLite can assign it; bindToContentValues adds it first.
    values.put("`imagePath1`", model.getImagePath1());
    values.put("`imagePath2`", model.getImagePath2());
    values.put("`date`", model.getDate());
    values.put("`type`", model.getType());
    // true is stored as 1 and false as 0, since the column is INTEGER.
    values.put("`showDate`", model.isShowDate() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SaveListItem model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, SaveListItem model,
      int start) {
    // Slots are offset by start: start 0 fills slots 1 to 5 of getInsertStatementQuery, and start
    // 1 fills slots 2 to 6 of getCompiledStatementQuery, after id in slot 1.
    sqLiteStatement.bindStringOrNull(start + 1, model.getImagePath1());
    sqLiteStatement.bindStringOrNull(start + 2, model.getImagePath2());
    sqLiteStatement.bindStringOrNull(start + 3, model.getDate());
    sqLiteStatement.bindLong(start + 4, model.getType());
    sqLiteStatement.bindLong(start + 5, model.isShowDate() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, SaveListItem model) {
    // id takes slot 1, so the other five columns are bound from offset 1.
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, SaveListItem model) {
    // Seven slots: id for SET in 1, the five columns in 2 to 6, and id again in 7 for the WHERE
    // clause.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.getImagePath1());
    sqLiteStatement.bindStringOrNull(3, model.getImagePath2());
    sqLiteStatement.bindStringOrNull(4, model.getDate());
    sqLiteStatement.bindLong(5, model.getType());
    sqLiteStatement.bindLong(6, model.isShowDate() ? 1L : 0L);
    sqLiteStatement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, SaveListItem model) {
    // Only the id slot of getDeleteStatementQuery is bound.
    sqLiteStatement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SaveListItem model) {
    // The OrDefault reads fall back to a default when a column is missing or null.
    model.id = cursor.getLongOrDefault("id");
    model.setImagePath1(cursor.getStringOrDefault("imagePath1"));
    model.setImagePath2(cursor.getStringOrDefault("imagePath2"));
    model.setDate(cursor.getStringOrDefault("date"));
    model.setType(cursor.getIntOrDefault("type"));
    // showDate is read by hand: a missing column gives index -1, and that or an SQL NULL sets
    // false rather than failing.
    int index_showDate = cursor.getColumnIndex("showDate");
    if(index_showDate != -1 && !cursor.isNull(index_showDate)) {
      model.setShowDate(cursor.getBoolean(index_showDate));
    } else {
      model.setShowDate(false);
    }
  }

  @Override
  public final boolean exists(SaveListItem model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as absent without querying the database.
    return model.id > 0
    && SQLite.selectCountOf()
    .from(SaveListItem.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SaveListItem model) {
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
    return "INSERT INTO `SaveListItem`(`id`,`imagePath1`,`imagePath2`,`date`,`type`,`showDate`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `SaveListItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `imagePath1` TEXT, `imagePath2` TEXT, `date` TEXT, `type` INTEGER, `showDate` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SaveListItem` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id, matching bindToInsertStatement with start 0.
    return "INSERT INTO `SaveListItem`(`imagePath1`,`imagePath2`,`date`,`type`,`showDate`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`SaveListItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Its seven slots are filled in order by bindToUpdateStatement.
    return "UPDATE `SaveListItem` SET `id`=?,`imagePath1`=?,`imagePath2`=?,`date`=?,`type`=?,`showDate`=? WHERE `id`=?";
  }
}
