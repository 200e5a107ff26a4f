// Stands in for DBFlow 4's From: all rows of one table, or a WHERE on it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final ModelAdapter<T> adapter;

    From(ModelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public Where<T> where(SQLOperator... conditions) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        return new Where<>(adapter, group);
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        FlowCursor cursor = adapter.getDatabaseDefinition().getWritableDatabase()
                .rawQuery("SELECT * FROM " + adapter.getTableName());
        try {
            while (cursor.moveToNext()) {
                // This stub makes a new model for every row, even for a table with caching
                // enabled, where DBFlow hands back its cached instances.
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
