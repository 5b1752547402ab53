// Stand-in for the Fabric Loader's ModMetadata: the version, dependencies and licence in a fabric.mod.json.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

public record ModMetadata(JsonObject json) {
    public Version getVersion() {
        return new Version(json.get("version").getAsString());
    }

    public Collection<ModDependency> getDependencies() {
        // Only the depends block is read, whereas Fabric Loader also returns recommends, suggests,
        // breaks and conflicts entries, each with its kind.
        JsonObject depends = json.has("depends") ? json.getAsJsonObject("depends") : new JsonObject();
        return depends.entrySet().stream().map(e -> new ModDependency(e.getKey(), strings(e.getValue()))).toList();
    }

    public Collection<String> getLicense() {
        return strings(json.get("license"));
    }

    /** A string or an array of strings, as fabric.mod.json allows. */
    private static List<String> strings(JsonElement element) {
        if (element == null) return List.of();
        if (!element.isJsonArray()) return List.of(element.getAsString());
        return element.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList();
    }

    public record Version(String friendlyString) {
        public String getFriendlyString() {
            return friendlyString;
        }
    }

    public record ModDependency(String modId, List<String> versionRequirements) {
        public String getModId() {
            return modId;
        }

        public List<String> getVersionRequirements() {
            return versionRequirements;
        }
    }
}
