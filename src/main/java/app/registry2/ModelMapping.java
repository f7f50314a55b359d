/*
 * Links a model class and a data class to the Glide ModelLoaderFactory stored in mapper; all three
 * are fixed at construction.
 */
package app.registry2;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ModelMapping {
    public final Class modelType;
    public final Class dataType;
    public final ModelLoaderFactory mapper;

    public ModelMapping(Class cls, Class cls2, ModelLoaderFactory modeloData) {
        this.modelType = cls;
        this.dataType = cls2;
        this.mapper = modeloData;
    }
}
