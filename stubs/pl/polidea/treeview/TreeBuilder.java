// Stand-in for the tree-view library pl.polidea.treeview (not served by any registry): fills a
// TreeStateManager node by node.
package pl.polidea.treeview;

public class TreeBuilder<T> {

    private final TreeStateManager<T> manager;

    public TreeBuilder(TreeStateManager<T> manager) {
        this.manager = manager;
    }

    public void sequentiallyAddNextNode(T id, int level) {
        manager.addNextNode(id, level);
    }

    public void clear() {
        manager.clear();
    }
}
