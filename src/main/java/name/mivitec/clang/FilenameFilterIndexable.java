/*
 * Narrows entities from a wrapped Indexer to those whose location file equals a set filename,
 * keeping their order, and logs its progress at error level. Without a filename, the wrapped list
 * comes back as received. The wrapped indexer is transient, so it must be set before use and again
 * after deserialization.
 */
package name.mivitec.clang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import name.mivitec.clang.dto.Index;
import name.mivitec.clang.dto.TranslationUnit;
import name.mivitec.clang.dto.index.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilenameFilterIndexable implements Serializable, Indexer {

    private final static transient Logger log = LoggerFactory.getLogger("INDEXABLE");

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
    private String filename;

    public Indexer getIndexable() {
        return indexable;
    }

    public void setIndexable(Indexer indexable) {
        this.indexable = indexable;
    }

    private transient Indexer indexable;

    public FilenameFilterIndexable() {
    }

    public FilenameFilterIndexable(Indexer indexable) {
        this();
        this.indexable = indexable;
    }

    @Override
    public List<? extends Entity> indexTranslationUnit(Index idx, TranslationUnit tu, int indexOptions, String mainFileName) {

        log.error("FilenameFilterIndexable init");
        List<? extends Entity> items = indexable.indexTranslationUnit(idx, tu, indexOptions, mainFileName);
        log.error("FilenameFilterIndexable started");

        if (this.filename != null) {
            List<Entity> newList = new ArrayList<Entity>();
            for (Entity item : items) {
                // Compared with String.equals, so the path must match character for character;
                // entities with a null file never pass.
                if (item.getLocation().getFile() != null && item.getLocation().getFile().equals(filename)) {
                    newList.add(item);
                }
            }
            // Logged only when filtering actually ran.
            log.error("finished FilenameFilterIndexable");
            items = newList;
        }
        return items;
    }
}
