/*
 * Turns the entity nodes of a tree view into rows, each with an optional icon and a colored title.
 * For each row, updateView picks the first renderer that matches the node's entity and asks it for
 * a StyledText built with the shared build configuration. Each highlight token then becomes a
 * foreground color span, with its color taken from the highlighter under the current theme.
 * Configuration, highlighter, theme, icon provider and node listener are injected by setters and
 * must be in place before rows that use them are drawn. Node updates reported by the base class
 * are passed on to the listener when one is set.
 */
package name.mivitec.android.ui.tree;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import name.mivitec.android.ui.R;
import name.mivitec.android.ui.editor.Highlighter;
import name.mivitec.android.ui.editor.HighlightToken;
import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.index.Entity;

import pl.polidea.treeview.TreeNodeInfo;
import pl.polidea.treeview.TreeStateManager;

public class EntityTreeAdapter extends pl.polidea.treeview.AbstractTreeViewAdapter<Entity> {

    private static Renderer[] renderers;
    private LayoutInflater inflater;
    private Theme theme;
    private Highlighter highlighter;
    private TreeBuildConfiguration configuration;
    private NodeListener nodeListener;
    private IconProvider iconProvider;

    public void setHighlighter(Highlighter highlighter) {
        this.highlighter = highlighter;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public EntityTreeAdapter(Activity activity, TreeStateManager<Entity> treeStateManager, int numberOfLevels) {
        super(activity, treeStateManager, numberOfLevels);
        inflater = getActivity().getLayoutInflater();

        // Order matters: the lookup returns the first match, so the specific renderers come before
        // DefaultRenderer, which accepts everything.
        renderers = new Renderer[] {
                new EnumConstRenderer(),
                new VariableRenderer(),
                new MethodRenderer(),
                new ContainerRenderer(),
                new DefaultRenderer()
        };
    }

    @Override
    public View getNewChildView(TreeNodeInfo<Entity> treeNodeInfo) {
        // Inflates a fresh row layout with no parent and fills it through the same path used for
        // rows that are being updated.
        return updateView(inflater.inflate(R.layout.tree_item, null), treeNodeInfo);
    }

    @Override
    public View updateView(View view, TreeNodeInfo<Entity> treeNodeInfo) {
        ImageView imageView = view.findViewById(R.id.tree_item_image);
        TextView titleView = view.findViewById(R.id.tree_item_title);

        // Never null here, because DefaultRenderer, last in the array, matches every entity.
        Renderer renderer = findRenderer(treeNodeInfo.getId());
        StyledText styledText = renderer.render(treeNodeInfo.getId(), configuration);
        // Without a provider, the image view keeps whatever image it already holds.
        if (iconProvider != null) {
            imageView.setImageResource(iconProvider.getIcon(treeNodeInfo.getId()));
        }
        Editable title = new SpannableStringBuilder(styledText.getText());
        title.clearSpans();
        // highlighter and theme must be set whenever highlights are present.
        if (styledText.getHighlights() != null) {
            for (HighlightToken highlight : styledText.getHighlights()) {
                // The span end is clamped to the start, so a token whose end lies before its start
                // yields an empty span instead of making setSpan throw.
                title.setSpan(new ForegroundColorSpan(highlighter.getTokenColor(highlight, theme, null)),
                        highlight.getStart(),
                        Math.max(highlight.getStart(), highlight.getEnd()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        titleView.setText(title);
        return view;
    }

    /**
     * Linear first-match search over the renderer array; since the last renderer accepts every
     * entity, the null return is not reached with the array built in the constructor.
     */
    private Renderer findRenderer(Entity entity) {
        for (Renderer renderer : renderers) {
            if (renderer.matches(entity)) {
                return renderer;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids derive from the entity's hashCode, so two entities with equal hashes get the
        // same id.
        return getTreeId(i).hashCode();
    }

    public void setConfiguration(TreeBuildConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setNodeListener(NodeListener nodeListener) {
        this.nodeListener = nodeListener;
    }

    @Override
    protected void onNodeUpdated(TreeNodeInfo<Entity> entityTreeNodeInfo) {
        // The listener is optional; updates are dropped when none is set.
        if (nodeListener != null) {
            nodeListener.onNodeUpdated(entityTreeNodeInfo);
        }
    }

    public void setIconProvider(IconProvider iconProvider) {
        this.iconProvider = iconProvider;
    }

    /**
     * Supplies a drawable resource id for each entity, used as the row image.
     */
    public interface IconProvider{

        int getIcon(Entity entity);
    }

    public interface NodeListener {

        void onNodeUpdated(TreeNodeInfo<Entity> nodeInfo);
    }
}
