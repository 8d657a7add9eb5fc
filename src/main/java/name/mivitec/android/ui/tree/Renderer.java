/*
 * matches picks a renderer for an entity; render builds the styled label.
 */
package name.mivitec.android.ui.tree;

import name.mivitec.clang.dto.index.Entity;

public interface Renderer {

    StyledText render(Entity entity, TreeBuildConfiguration configuration);

    boolean matches(Entity entity);

}
