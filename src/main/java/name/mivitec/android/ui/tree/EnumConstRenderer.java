/*
 * Labels an enum constant with its spelling plus a single NUMBER highlight token spanning the
 * whole text; for example, a 5-letter name gets a token from 0 to 5.
 */
package name.mivitec.android.ui.tree;

import java.util.ArrayList;
import java.util.List;

import name.mivitec.android.ui.editor.HighlightToken;
import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.index.EnumConst;

public class EnumConstRenderer extends TypedRenderer<EnumConst> {

    public EnumConstRenderer() {
        super(EnumConst.class);
    }

    @Override
    protected StyledText createLabel(EnumConst item, TreeBuildConfiguration configuration) {

        List<HighlightToken> highlights = new ArrayList<HighlightToken>();
        highlights.add(new HighlightToken(0, item.getSpelling().length(), HighlightTokenKind.NUMBER));
        return new StyledText(item.getSpelling(), highlights);
    }
}
