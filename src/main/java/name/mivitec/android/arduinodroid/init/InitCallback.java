package name.mivitec.android.arduinodroid.init;

/**
 * The main screen's side of the first-start install (InitDialogListener).
 */
public interface InitCallback extends InstallCallback {
}
