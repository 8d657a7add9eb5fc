/*
 * An empty marker event whose type alone reports that a download began.
 */
package name.mivitec.android.arduinodroid.download.event;

public class DownloadStartedEvent {
}
