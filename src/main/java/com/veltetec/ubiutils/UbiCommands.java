/*
 * Registers five client-side chat commands (ubi-ping, ubi-help, ubi-info, ubi-keybind, ubi-toggle)
 * through Fabric's client command registration event. Each handler reads shared state held in
 * UbiUtils, such as the module list and the stored GUI key, and replies by sending text through
 * client.field_1724.method_7353. A handler sends nothing when field_1724 is null. ubi-keybind
 * replaces or clears the key stored in UbiUtils, and ubi-toggle flips a module and writes its new
 * state to UbiConfig. The metadata helpers read the mod container with id "ubiutils" and fall back
 * to "unknown".
 */
package com.veltetec.ubiutils;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.veltetec.ubiutils.config.UbiConfig;
import com.veltetec.ubiutils.modules.ToggleableModule;

import java.util.Optional;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class UbiCommands {
    /**
     * Fetched once, when the class is initialised, and shared by every handler; field_1724 is read
     * again on each call because the handlers check it for null every time.
     */
    private static final class_310 client = class_310.method_1551();

    /**
     * Looks up the fixed id "ubiutils"; when no mod with that id is loaded, the Optional is empty
     * and each helper below turns that into "unknown".
     */
    private static Optional<ModContainer> getMod() {
        return FabricLoader.getInstance().getModContainer("ubiutils");
    }

    private static String getModVersion() {
        return getMod().map(c -> c.getMetadata().getVersion().getFriendlyString()).orElse("unknown");
    }

    /**
     * Returns the version requirement text of the first declared dependency whose id is
     * "minecraft". The nested orElse calls give "unknown" both when the mod container is missing
     * and when no such dependency is declared.
     */
    private static String getMinecraftVersion() {
        return getMod()
            .map(c -> c.getMetadata().getDependencies().stream()
                .filter(dep -> dep.getModId().equals("minecraft"))
                .findFirst()
                .map(dep -> dep.getVersionRequirements().toString())
                .orElse("unknown"))
            .orElse("unknown");
    }

    /**
     * Reports Quilt only when a mod with id "quilt_loader" is loaded; any other setup reports
     * Fabric.
     */
    private static String getLoader() {
        return FabricLoader.getInstance().isModLoaded("quilt_loader") ? "Quilt" : "Fabric";
    }

    /**
     * Joins every declared license with ", ", so licenses A and B give "A, B". An empty license
     * collection yields an empty string, not "unknown".
     */
    private static String getLicense() {
        return getMod().map(c -> String.join(", ", c.getMetadata().getLicense())).orElse("unknown");
    }

    // Suggestions: module names
    private static final SuggestionProvider<FabricClientCommandSource> MODULE_SUGGESTIONS =
        (context, builder) -> class_2172.method_9265(
            UbiUtils.MODULES.stream().map(ToggleableModule::getName).collect(Collectors.toList()), builder);

    // Suggestions: enable / disable
    private static final SuggestionProvider<FabricClientCommandSource> TOGGLE_SUGGESTIONS =
        (context, builder) -> class_2172.method_9253(
            new String[]{"enable", "disable"}, builder);

    /**
     * Only subscribes a callback here; the commands are added to the dispatcher when Fabric fires
     * the registration event. UbiUtils calls this during client initialisation.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            // /ubi-ping
            dispatcher.register(ClientCommandManager.literal("ubi-ping")
                .executes(ctx -> {
                    // Both field_1724 and its field_3944 must be non-null; otherwise nothing is
                    // printed, but the command still reports success.
                    if (client.field_1724 != null && client.field_1724.field_3944 != null) {
                        // The entry is looked up by the id from field_1724.method_5667(); a null
                        // result sends the "Ping unavailable." line instead of a number.
                        var entry = client.field_1724.field_3944.method_2871(client.field_1724.method_5667());
                        if (entry != null) {
                            int ping = entry.method_2959();
                            client.field_1724.method_7353(class_2561.method_43470(
                                "§0§l[UBI]§f Your Ping: §a" + ping + "ms"
                            ), false);
                        } else {
                            client.field_1724.method_7353(class_2561.method_43470(
                                "§0§l[UBI]§f Ping unavailable."
                            ), false);
                        }
                    }
                    // Returns 1 even when no message was sent, so Brigadier treats every run as a
                    // success.
                    return 1;
                })
            );

            // /ubi-help
            dispatcher.register(
                ClientCommandManager.literal("ubi-help")
                    .executes(ctx -> {
                        // With no page argument, the module page is shown.
                        sendModuleHelp();
                        return 1;
                    })
                    .then(ClientCommandManager.argument("page", IntegerArgumentType.integer())
                        .executes(ctx -> {
                            int page = IntegerArgumentType.getInteger(ctx, "page");
                            // Only page 2 selects command help; any other integer, such as 0, -1
                            // or 3, falls back to the module page.
                            if (page == 2) sendCommandHelp();
                            else sendModuleHelp();
                            return 1;
                        })
                    )
            );

            // /ubi-info
            dispatcher.register(ClientCommandManager.literal("ubi-info")
                .executes(ctx -> {
                    // All nine info lines are sent together and only when field_1724 is present.
                    if (client.field_1724 != null) {
                        client.field_1724.method_7353(class_2561.method_43470("§bUBI-UTILS"), false);
                        client.field_1724.method_7353(class_2561.method_43470("§3Utility Enhancements For Minecraft against Op Abuse."), false);
                        client.field_1724.method_7353(class_2561.method_43470(" mod version§r = §d" + getModVersion()), false);
                        // Shows the declared dependency requirement text, not the version of the
                        // running game.
                        client.field_1724.method_7353(class_2561.method_43470(" minecraft§r = §d" + getMinecraftVersion()), false);
                        // This dependency list is fixed text; it is not read from the mod
                        // metadata.
                        client.field_1724.method_7353(class_2561.method_43470(" dependencies§r = §dFabric API, Cloth Config API"), false);
                        client.field_1724.method_7353(class_2561.method_43470(" loader§r = §d" + getLoader()), false);
                        client.field_1724.method_7353(class_2561.method_43470(" license§r = §d" + getLicense()), false);
                        client.field_1724.method_7353(class_2561.method_43470(" modrinth§r = §dhttps://mods.example/project/toolkit"), false);
                        client.field_1724.method_7353(class_2561.method_43470("§3mod made by quillfern!"), false);
                    }
                    return 1;
                })
            );

            // /ubi-keybind, /ubi-keybind <key>, /ubi-keybind disable
            dispatcher.register(
                ClientCommandManager.literal("ubi-keybind")
                    .executes(ctx -> {
                        // A null key means the binding was cleared by the disable branch below.
                        class_304 key = UbiUtils.getOpenGuiKey();
                        if (client.field_1724 != null) {
                            client.field_1724.method_7353(class_2561.method_43470(key != null
                                ? "§0§l[UBI]§f GUI keybind: §d" + key.method_16007().getString()
                                : "§0§l[UBI]§f GUI keybind is disabled."), false);
                        }
                        return 1;
                    })
                    .then(ClientCommandManager.literal("disable")
                        .executes(ctx -> {
                            // Clears the stored key. The tick handler in UbiUtils checks for null
                            // before polling, so the GUI hotkey stops firing.
                            UbiUtils.setOpenGuiKey(null);
                            if (client.field_1724 != null) {
                                client.field_1724.method_7353(class_2561.method_43470("§0§l[UBI]§f GUI keybind disabled."), false);
                            }
                            return 1;
                        })
                    )
                    .then(ClientCommandManager.argument("key", StringArgumentType.string())
                        .executes(ctx -> {
                            // Lowercasing makes "F8" and "f8" resolve the same way; both become
                            // "key.keyboard.f8".
                            String name = StringArgumentType.getString(ctx, "key").toLowerCase();
                            int code = class_3675.method_15981("key.keyboard." + name).method_1444();
                            // A code of -1 is treated as an unknown key: an error is shown and 0
                            // is returned, leaving the current binding unchanged.
                            if (code == -1) {
                                if (client.field_1724 != null) {
                                    client.field_1724.method_7353(class_2561.method_43470("§0§l[UBI]§c Unknown key: " + name), false);
                                }
                                return 0;
                            }
                            // Stores a new class_304 built for the resolved code with the same
                            // translation key as the startup binding; here it is only stored in
                            // UbiUtils, not passed to KeyBindingHelper.
                            UbiUtils.setOpenGuiKey(new class_304("key.ubiutils.open_gui", code, class_304.class_11900.field_62556));
                            if (client.field_1724 != null) {
                                // The confirmation text is read back from the newly stored binding
                                // through method_16007, so it shows the game's display name for
                                // the key.
                                client.field_1724.method_7353(class_2561.method_43470(
                                    "§0§l[UBI]§f GUI keybind set to: §d" + UbiUtils.getOpenGuiKey().method_16007().getString()
                                ), false);
                            }
                            return 1;
                        })
                    )
            );

            // /ubi-toggle <enable|disable> <module name>
            dispatcher.register(
                ClientCommandManager.literal("ubi-toggle")
                    .then(ClientCommandManager.argument("state", StringArgumentType.string())
                        .suggests(TOGGLE_SUGGESTIONS)
                        .then(ClientCommandManager.argument("module", StringArgumentType.greedyString())
                            .suggests(MODULE_SUGGESTIONS)
                            .executes(ctx -> {
                                // The state is a free string; the suggestions only offer "enable"
                                // and "disable" and do not restrict the input.
                                String state = StringArgumentType.getString(ctx, "state");
                                // greedyString consumes the rest of the input, so module names
                                // containing spaces work; trim removes surrounding spaces before
                                // matching.
                                String moduleName = StringArgumentType.getString(ctx, "module").trim();

                                // Matching ignores case, and if two modules share a name, the
                                // first in UbiUtils.MODULES wins.
                                ToggleableModule target = UbiUtils.MODULES.stream()
                                    .filter(m -> m.getName().equalsIgnoreCase(moduleName))
                                    .findFirst()
                                    .orElse(null);

                                if (target == null) {
                                    if (client.field_1724 != null) {
                                        client.field_1724.method_7353(class_2561.method_43470("§0§l[UBI]§c Unknown module: " + moduleName), false);
                                    }
                                    return 0;
                                }

                                // Any state other than "enable" (any case), including a typo such
                                // as "enabel", is treated as disable.
                                boolean enable = state.equalsIgnoreCase("enable");

                                // toggle runs only when the current state differs, so the command
                                // is idempotent; disabling an already disabled module leaves it
                                // disabled.
                                if (target.isEnabled() != enable) {
                                    target.toggle();
                                }

                                // Saves under the module's own name rather than the typed text,
                                // and does so even when nothing changed. UbiUtils reads the same
                                // key back at startup.
                                UbiConfig.setSetting(target.getName(), target.isEnabled());

                                if (client.field_1724 != null) {
                                    // Reports the state read after any toggle, so the message
                                    // reflects the module's actual state.
                                    client.field_1724.method_7353(class_2561.method_43470(
                                        "§0§l[UBI]§f " + target.getName() + ": " +
                                        (target.isEnabled() ? "§dEnabled" : "§dDisabled")
                                    ), false);
                                }

                                return 1;
                            })
                        )
                    )
            );

        });
    }

    /**
     * A fixed text page that is not generated from UbiUtils.MODULES; it is sent only when
     * field_1724 is present.
     */
    private static void sendModuleHelp() {
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("§0§l[UBI]§f Modules:"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3GamemodeNotifier §f- Notifies when players change gamemode"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3TabIntegration §f- Enhances the player tab list"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3ChatPlus §f- Adds chat quality-of-life improvements"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3NoWeather §f- Disables weather effects"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3NotificationHistory §f- Logs gamemode changes globally"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §7Tip: Use /ubi-help 2 for command help"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3mod made by quillfern!"), false);
        }
    }

    /**
     * A fixed list of command usages, sent only when field_1724 is present; a new command has to
     * be added here by hand.
     */
    private static void sendCommandHelp() {
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("§0§l[UBI]§f Commands:"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-ping §f- Show your current ping"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-keybind §f- Show current GUI keybind"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-keybind <key> §f- Set GUI keybind"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-keybind disable §f- Disable GUI keybind"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-toggle <enable|disable> <module name...> §f- Toggle any module"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-help §f- Show module help"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-help 2 §f- Show command help"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3/ubi-info §f- Show mod information"), false);
            client.field_1724.method_7353(class_2561.method_43470(" §3mod made by quillfern!"), false);
        }
    }
}
