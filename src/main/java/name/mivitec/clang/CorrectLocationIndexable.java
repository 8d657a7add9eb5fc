/*
 * Shifts entity positions from a wrapped Indexer by fixed line and offset deltas, editing the
 * entities in place. indexTranslationUnit runs the wrapped indexer and then moves each entity's
 * own location. It also moves the entity's lexical and semantic container locations when they are
 * present, and logs its progress at error level. The wrapped indexer is transient, so it must be
 * set before use and again after deserialization.
 */
package name.mivitec.clang;

import java.io.Serializable;
import java.util.List;

import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.SourceLocation;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.index.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CorrectLocationIndexable implements Serializable, Indexer {

    private final static transient Logger log = LoggerFactory.getLogger("INDEXABLE");

    private transient Indexer indexable;

    public Indexer getIndexable() {
        return indexable;
    }

    public void setIndexable(Indexer indexable) {
        this.indexable = indexable;
    }

    public CorrectLocationIndexable() {
    }

    public CorrectLocationIndexable(int lineDelta, int offsetDelta) {
        this();
        setLineDelta(lineDelta);
        setOffsetDelta(offsetDelta);
    }

    private int lineDelta;

    public int getLineDelta() {
        return lineDelta;
    }

    public void setLineDelta(int lineDelta) {
        this.lineDelta = lineDelta;
    }

    private int offsetDelta;

    public int getOffsetDelta() {
        return offsetDelta;
    }

    public void setOffsetDelta(int offsetDelta) {
        this.offsetDelta = offsetDelta;
    }

    private void correctLocation(SourceLocation location) {
        location.setLine(location.getLine() + lineDelta);
        location.setOffset(location.getOffset() + offsetDelta);
        location.setEnd(location.getEnd() + offsetDelta);
    }

    @Override
    public List<? extends Entity> indexTranslationUnit(Index idx, TranslationUnit tu, int indexOptions, String mainFileName) {
        log.error("CorrectLocationIndexable init");
        List<? extends Entity> items = indexable.indexTranslationUnit(idx, tu, indexOptions, mainFileName);
        log.error("CorrectLocationIndexable started");
        // With both deltas zero the list is returned as received, without being iterated.
        if (lineDelta != 0 || offsetDelta != 0) {
            for (Entity item : items) {
                // correct main location
                correctLocation(item.getLocation());
                if (item.getLexicalContainerLocation() != null) {
                    correctLocation(item.getLexicalContainerLocation());
                }
                // Container locations take the same offsetDelta as entity locations. An entity's
                // semantic container offset therefore still equals its container's own offset
                // afterwards, which is the match ParentChildIndexable pairs on.
                if (item.getSemanticContainerLocation() != null) {
                    correctLocation(item.getSemanticContainerLocation());
                }
            }
        }
        log.error("finished CorrectLocationIndexable");
        return items;
    }
}
