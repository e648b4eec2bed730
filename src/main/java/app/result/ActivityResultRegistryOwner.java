/*
 * Exposes the AndroidX ActivityResultRegistry held by the implementing object.
 */
package app.result;
import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {

    ActivityResultRegistry getActivityResultRegistry();

}
