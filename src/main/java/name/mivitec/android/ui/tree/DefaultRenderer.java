/*
 * Matches every entity and labels it with its bare spelling, so in a first-match list it catches
 * whatever the others skip.
 */
package name.mivitec.android.ui.tree;

import name.mivitec.clang.dto.index.Entity;

public class DefaultRenderer implements Renderer {

    @Override
    public boolean matches(Entity entity) {
        return true;
    }

    @Override
    public StyledText render(Entity entity, TreeBuildConfiguration configuration) {
        return new StyledText(entity.getSpelling(), null);
    }
}
