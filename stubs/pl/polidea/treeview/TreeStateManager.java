// Stand-in for the tree-view library pl.polidea.treeview (not served by any registry): the tree's nodes
// in display order; observers hear of every change.
package pl.polidea.treeview;

import android.database.DataSetObserver;

import java.util.List;

public interface TreeStateManager<T> {

    /**
     * Adds id as the last node; level 0 is a root, level n + 1 a child of the last node of level n.
     */
    void addNextNode(T id, int level);

    void clear();

    List<TreeNodeInfo<T>> getVisibleList();

    void registerDataSetObserver(DataSetObserver observer);
}
