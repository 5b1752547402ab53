/*
 * Holds a module's fixed name and description plus an enabled flag that subclasses may set
 * directly; toggle flips that flag on each call.
 */
package com.veltetec.ubiutils.modules;

public abstract class ToggleableModule {
    private final String name;
    private final String description;
    protected boolean enabled;

    public ToggleableModule(String name, String description, boolean enabled) {
        this.name = name;
        this.description = description;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void toggle() {
        enabled = !enabled;
    }
}
