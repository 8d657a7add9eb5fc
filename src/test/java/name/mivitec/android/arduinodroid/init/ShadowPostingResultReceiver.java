package name.mivitec.android.arduinodroid.init;

import android.os.ResultReceiver;

import org.robolectric.annotation.Implements;

/**
 * The phone's ResultReceiver: its own send, which posts each result to the receiver's Handler.
 * Robolectric's shadow calls onReceiveResult on the sender's thread instead, so a service's worker
 * thread would touch the screen.
 */
@Implements(ResultReceiver.class)
public class ShadowPostingResultReceiver {
}
