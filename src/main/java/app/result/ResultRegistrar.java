/*
 * Pairs an ActivityResultContract with a callback and returns the launcher used to start it.
 */
package app.result;

import androidx.activity.result.contract.ActivityResultContract;

public interface ResultRegistrar {

    ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback);

}
