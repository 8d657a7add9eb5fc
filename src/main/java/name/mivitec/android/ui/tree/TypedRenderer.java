/*
 * Base for renderers tied to one entity type: matches accepts that type and its subclasses via
 * isAssignableFrom, and render casts to the type unchecked, so it relies on matches having
 * accepted the entity first.
 */
package name.mivitec.android.ui.tree;

import name.mivitec.clang.dto.index.Entity;

public abstract class TypedRenderer<EntityClass extends Entity> implements Renderer {

    private Class entityClass;

    public TypedRenderer(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    @Override
    public boolean matches(Entity entity) {
        return entityClass.isAssignableFrom(entity.getClass());
    }

    @Override
    public StyledText render(Entity entity, TreeBuildConfiguration configuration) {
        return createLabel((EntityClass) entity, configuration);
    }

    protected abstract StyledText createLabel(EntityClass item, TreeBuildConfiguration configuration);
}
