/*
 * Launch handle: launch forwards to launchWithOptions with null options, and subclasses supply
 * launching and unregister.
 */
package app.result;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityResultLauncher {

    public abstract void launchWithOptions(Object param, ActivityOptionsCompat options);

    public void launch(Object param) {
        launchWithOptions(param, null);
    }

    public abstract void unregister();
}
