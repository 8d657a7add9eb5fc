// Stand-in for the tree-view library pl.polidea.treeview (not served by any registry): a list adapter
// over a TreeStateManager that indents each row by its node's level.
package pl.polidea.treeview;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Each row is a LinearLayout wrapping the subclass's view, indented by node level and rebuilt on
 * the UI thread when the manager reports a change; unlike the library's adapter, this stub draws
 * no expand/collapse indicator and does not expand or collapse nodes on row clicks.
 */
public abstract class AbstractTreeViewAdapter<T> extends BaseAdapter {

    private final Activity activity;
    private final TreeStateManager<T> treeStateManager;
    private final int numberOfLevels;
    private List<TreeNodeInfo<T>> nodes;

    public AbstractTreeViewAdapter(Activity activity, TreeStateManager<T> treeStateManager, int numberOfLevels) {
        this.activity = activity;
        this.treeStateManager = treeStateManager;
        this.numberOfLevels = numberOfLevels;
        this.nodes = treeStateManager.getVisibleList();
        treeStateManager.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                AbstractTreeViewAdapter.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodes = AbstractTreeViewAdapter.this.treeStateManager.getVisibleList();
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract View getNewChildView(TreeNodeInfo<T> treeNodeInfo);

    public abstract View updateView(View view, TreeNodeInfo<T> treeNodeInfo);

    /**
     * Called after a row has been bound to its node.
     */
    protected void onNodeUpdated(TreeNodeInfo<T> treeNodeInfo) {
    }

    public T getTreeId(int position) {
        return nodes.get(position).getId();
    }

    public TreeNodeInfo<T> getTreeNodeInfo(int position) {
        return nodes.get(position);
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getTreeId(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNodeInfo<T> nodeInfo = getTreeNodeInfo(position);
        LinearLayout layout = (LinearLayout) convertView;
        if (layout == null) {
            layout = new LinearLayout(activity);
            layout.addView(getNewChildView(nodeInfo));
        } else {
            updateView(layout.getChildAt(0), nodeInfo);
        }
        int indent = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(Math.min(nodeInfo.getLevel(), numberOfLevels - 1) * indent, 0, 0, 0);
        onNodeUpdated(nodeInfo);
        return layout;
    }
}
