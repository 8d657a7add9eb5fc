/*
 * Callback for the block and bracket pairs found at the caret; each call also carries the source
 * file the pair belongs to.
 */
package name.mivitec.clang;

/**
 * Told on every caret move: clear first, then each block or bracket pair at the caret.
 */
public interface BracketListener {
	void clear();

	void onOpenClosable(SourceFile sourceFile, OpenCloseMap.IOpenClosable openClosable);
}
