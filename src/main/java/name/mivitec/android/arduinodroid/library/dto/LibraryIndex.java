/*
 * Holds the parsed list of library entries and refreshes each entry's derived fields; a null list
 * is skipped.
 */
package name.mivitec.android.arduinodroid.library.dto;

import java.util.ArrayList;

import name.mivitec.android.clang.dto.LibraryDto;

public class LibraryIndex implements LibraryDto {
  public ArrayList<LibraryInfo> libraries;

  public void fillLowCase() {
    if (libraries != null) {
      for (LibraryInfo info : libraries) {
        info.fillLowCase();
      }
    }
  }
}
