/*
 * Groups the releases of one library, sorted newest first, with an index selecting the chosen
 * release and a flag for whether it is installed.
 */
package name.mivitec.android.arduinodroid.library.dto;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import name.mivitec.android.clang.dto.LibraryDto;

public class LibraryWithVersions implements LibraryDto {

  /**
   * Descending order: semVersions 1.0.0 and 2.0.0 sort as 2.0.0, 1.0.0; every entry needs a
   * non-null semVersion.
   */
  private Comparator<LibraryInfo> comparator = new Comparator<LibraryInfo>() {
    @Override
    public int compare(LibraryInfo lhs, LibraryInfo rhs) {
      // descending
      return rhs.semVersion.compareTo(lhs.semVersion);
    }
  };

  private List<LibraryInfo> libraries;
  private int currentVersionIndex;
  private boolean isInstalled;

  public LibraryWithVersions(List<LibraryInfo> libraries, boolean isInstalled) {
    this.libraries = libraries;
    // Sorts the caller's list in place.
    Collections.sort(libraries, comparator);
    // by default the newest version is selected
    this.currentVersionIndex = 0;
    this.isInstalled = isInstalled;
  }

  public int getCurrentVersionIndex() {
    return currentVersionIndex;
  }

  public List<LibraryInfo> getLibraries() {
    return libraries;
  }

  public boolean isInstalled() {
    return isInstalled;
  }
  
  /**
   * There is no range check, so callers must keep the index within libraries.
   */
  public void setCurrentVersionIndex(int currentVersionIndex) {
    this.currentVersionIndex = currentVersionIndex;
  }

}
