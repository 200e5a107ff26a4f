// Stands in for DBFlow 4's Property: a typed column that makes conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {

    private final String name;

    public Property(Class<?> table, String name) {
        this.name = name;
    }

    public SQLOperator eq(T value) {
        return (sql, values) -> {
            sql.append(QueryBuilder.quoteIfNeeded(name)).append("=?");
            values.add(value);
        };
    }
}
