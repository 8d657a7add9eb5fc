package name.mivitec.android.arduinodroid.libraries;

import java.util.List;

/**
 * What the details dialog shows of a library, installed or from the index. Any of these may be
 * null.
 */
public interface LibraryMetadata {

	String getName();

	String getVersion();

	List<String> getTypes();

	String getCategory();

	String getAuthor();

	String getMaintainer();

	String getWebsite();

	String getParagraph();
}
