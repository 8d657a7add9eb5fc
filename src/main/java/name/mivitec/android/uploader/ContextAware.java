/*
 * Declares one callback that hands an Android Context to the implementing object.
 */
package name.mivitec.android.uploader;

import android.content.Context;

public interface ContextAware {
    void init(Context context);
}
