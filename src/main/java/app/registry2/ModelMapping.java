package app.registry2;

import o8.l_2;

/**
 * Links a model class to a data class and the mapper between them.
 */
public final class ModelMapping {
    public final Class modelType;
    public final Class dataType;
    public final l_2 mapper;

    public ModelMapping(Class cls, Class cls2, l_2 modeloData) {
        this.modelType = cls;
        this.dataType = cls2;
        this.mapper = modeloData;
    }
}
