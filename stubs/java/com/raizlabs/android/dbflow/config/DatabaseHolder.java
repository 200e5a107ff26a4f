// Stands in for DBFlow 4's DatabaseHolder: the model adapters of the app's databases, by model class.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();
}
