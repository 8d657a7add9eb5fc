// Stand-in for the tree-view library pl.polidea.treeview (not served by any registry): keeps the nodes in
// a list; every node is shown.
package pl.polidea.treeview;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {

    private final List<TreeNodeInfo<T>> nodes = new ArrayList<TreeNodeInfo<T>>();
    private final DataSetObservable observable = new DataSetObservable();

    @Override
    public synchronized void addNextNode(T id, int level) {
        if (level > (nodes.isEmpty() ? 0 : nodes.get(nodes.size() - 1).getLevel() + 1)) {
            throw new IllegalArgumentException("level " + level + " has no parent");
        }
        nodes.add(new TreeNodeInfo<T>(id, level));
        observable.notifyChanged();
    }

    @Override
    public synchronized void clear() {
        nodes.clear();
        observable.notifyChanged();
    }

    @Override
    public synchronized List<TreeNodeInfo<T>> getVisibleList() {
        return new ArrayList<TreeNodeInfo<T>>(nodes);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
