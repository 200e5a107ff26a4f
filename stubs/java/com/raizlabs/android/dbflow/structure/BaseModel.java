// Stands in for DBFlow 4's BaseModel: a model that saves and deletes itself through its registered adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public void save() {
        FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }

    @SuppressWarnings("unchecked")
    public void delete() {
        FlowManager.getModelAdapter((Class<BaseModel>) getClass()).delete(this);
    }
}
