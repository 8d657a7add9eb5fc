/*
 * Turns the integer result codes sent to an Android ResultReceiver into calls on an
 * InstallCallback, reading each event's payload from the Bundle under a fixed key.
 */
package name.mivitec.android.arduinodroid.init;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Result receiver for installation
 *
 */
public class InstallResultReceiver extends ResultReceiver {
    /**
     * Callback instance
     */
    private InstallCallback callback;

    public InstallResultReceiver(InstallCallback callback) {
        // A Handler with no arguments binds to the constructing thread's Looper, so results are
        // delivered on that thread, which must have a Looper.
        super(new Handler());

        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);

        // result codes: 0 start, 1 message, 2 progress, 3 error, 4 finish
        switch (resultCode) {
            // Codes outside 0 to 4 match no case and are dropped silently.
            case 0:
                callback.onStart();
                break;
            case 1:
                String message = resultData.getString("MESSAGE");
                callback.onMessage(message);
                break;
            case 2:
                int progress = resultData.getInt("PROGRESS");
                callback.onProgress(progress);
                break;
            case 3:
                // If the "ERROR" key is missing, the callback gets null.
                Throwable error = (Throwable)resultData.getSerializable("ERROR");
                callback.onError(error);
                break;
            case 4:
                callback.onFinished();
                break;
        }
    }
}
