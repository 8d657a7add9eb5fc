/*
 * Builds a method's label as an optional return type, then the name, then a parenthesized
 * parameter part, with TYPE highlight tokens at absolute offsets in the label.
 */
package name.mivitec.android.ui.tree;

import java.util.ArrayList;
import java.util.List;

import name.mivitec.android.ui.editor.HighlightToken;
import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.index.Method;

public class MethodRenderer extends TypedRenderer<Method> {

    public MethodRenderer() {
        super(Method.class);
    }

    @Override
    protected StyledText createLabel(Method item, TreeBuildConfiguration configuration) {
        StringBuilder builder = new StringBuilder();
        List<HighlightToken> highlights = new ArrayList<HighlightToken>();
        if (configuration.showTypes) {
            if (item.getReturnTypeSpelling() != null) {
                builder.append(item.getReturnTypeSpelling()).append(" ");
                highlights.add(new HighlightToken(0, builder.length(), HighlightTokenKind.TYPE));
            }
        }
        builder.append(item.getSpelling());
        builder.append("(");
        // With showTypes and showParameters on, return type int, name add and parameters int a,
        // int b give "int add(int a, int b)" with TYPE tokens 0-4, 8-12 and 15-19.
        if (configuration.showParameters) {
            if (item.getParameters() != null) {
                for (int i = 0; i < item.getParameters().size(); i++) {
                    if (i > 0)
                        builder.append(", ");
                    VariableRenderer.appendDeclaration(builder, highlights, item.getParameters().get(i), configuration);
                }
            }
        } else {
            // With parameters hidden, a method with any parameters shows f(...), while one with
            // none or a null list shows f().
            if (item.getParameters() != null && item.getParameters().size() > 0) {
                builder.append("...");
            }
        }
        builder.append(")");
        return new StyledText(builder.toString(), highlights);
    }
}
