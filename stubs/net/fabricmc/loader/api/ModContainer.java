// Stand-in for the Fabric Loader's ModContainer: one loaded mod, as its fabric.mod.json describes it.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;

import net.fabricmc.loader.api.metadata.ModMetadata;

public record ModContainer(JsonObject json) {
    public ModMetadata getMetadata() {
        return new ModMetadata(json);
    }
}
