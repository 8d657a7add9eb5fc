/*
 * Labels container entries in the tree with just their spelling and no highlight tokens, matched
 * through the typed renderer base.
 */
package name.mivitec.android.ui.tree;

import name.mivitec.clang.dto.index.BaseContainer;

public class ContainerRenderer extends TypedRenderer<BaseContainer> {

    public ContainerRenderer() {
        super(BaseContainer.class);
    }

    @Override
    protected StyledText createLabel(BaseContainer item, TreeBuildConfiguration configuration) {
        return new StyledText(item.getSpelling(), null);
    }
}
