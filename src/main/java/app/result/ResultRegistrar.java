package app.result;

import contracts.ResultContract;

public interface ResultRegistrar {

    /**
     * Links a contract to the callback that receives its result.
     */
    ActivityResultLauncher registerForActivityResult(ResultContract contract, ActivityResultCallback callback);

}
