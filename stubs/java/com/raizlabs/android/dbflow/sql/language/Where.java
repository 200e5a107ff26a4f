// Stands in for DBFlow 4's Where: the rows of one table that meet the conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final ModelAdapter<T> adapter;
    private final OperatorGroup conditions;

    Where(ModelAdapter<T> adapter, OperatorGroup conditions) {
        this.adapter = adapter;
        this.conditions = conditions;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(adapter.getTableName()).append(" WHERE ");
        List<Object> values = new ArrayList<>();
        conditions.appendConditionToQuery(sql, values);
        DatabaseStatement statement = wrapper.compileStatement(sql.toString());
        try {
            for (int i = 0; i < values.size(); i++) {
                statement.bindObject(i + 1, values.get(i));
            }
            return statement.simpleQueryForLong() > 0;
        } finally {
            statement.close();
        }
    }
}
