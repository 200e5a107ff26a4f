// Stands in for DBFlow 4's SQLOperator: a condition that writes its SQL with ? for each value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder sql, List<Object> values);
}
