/*
 * Single callback that receives an activity result as an untyped Object.
 */
package app.result;

public interface ActivityResultCallback {

    void onActivityResult(Object result);

}
