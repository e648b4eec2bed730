package app.result;

import options.LaunchOptions;

public abstract class ActivityResultLauncher {

    public abstract void launchWithOptions(Object param, LaunchOptions options);

    /**
     * Same as launchWithOptions with null options.
     */
    public void launch(Object param) {
        launchWithOptions(param, null);
    }

    public abstract void unregister();
}
