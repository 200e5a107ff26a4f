// Stands in for DBFlow 4's FlowManager: finds the app's generated database holder and its model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;
    private static DatabaseHolder holder;

    public static void init(Context context) {
        FlowManager.context = context;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not find the GeneratedDatabaseHolder", e);
        }
    }

    /**
     * Gives null before init here, where DBFlow throws an IllegalStateException.
     */
    static Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) holder.adapters.get(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException(modelClass + " is not registered with a Database");
        }
        return adapter;
    }
}
