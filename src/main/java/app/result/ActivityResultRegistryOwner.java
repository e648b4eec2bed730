package app.result;

public interface ActivityResultRegistryOwner {

    /**
     * The only member; implementers just supply their registry.
     */
    ActivityResultRegistry getActivityResultRegistry();

}
