/*
 * Labels a variable as an optional type followed by its name, and shares that declaration format
 * with method parameter lists.
 */
package name.mivitec.android.ui.tree;

import java.util.ArrayList;
import java.util.List;

import name.mivitec.android.ui.editor.HighlightToken;
import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.clang.dto.index.Variable;

public class VariableRenderer extends TypedRenderer<Variable> {

    public VariableRenderer() {
        super(Variable.class);
    }

    /**
     * Appends to a shared builder and records the type token from the current length, so offsets
     * stay absolute: after "f(" the type int gets a TYPE token from 2 to 6.
     */
    public static void appendDeclaration(StringBuilder builder, List<HighlightToken> tokens, Variable item, TreeBuildConfiguration configuration) {
        if (configuration.showTypes) {
            int start = builder.length();
            builder.append(item.getTypeSpelling()).append(" ");
            tokens.add(new HighlightToken(start, builder.length(), HighlightTokenKind.TYPE));
        }
        builder.append(item.getSpelling());
    }

    @Override
    protected StyledText createLabel(Variable item, TreeBuildConfiguration configuration) {
        StringBuilder builder =  new StringBuilder();
        List<HighlightToken> tokens =   new ArrayList<HighlightToken>();
        // Same path MethodRenderer uses for each parameter, so a variable and a parameter look
        // alike except for their surroundings.
        appendDeclaration(builder, tokens, item, configuration);
        return new StyledText(builder.toString(), tokens);
    }
}
