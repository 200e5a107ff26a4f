// Stands in for DBFlow 4's Select: picks the model class (table) to query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(FlowManager.getModelAdapter(table));
    }
}
