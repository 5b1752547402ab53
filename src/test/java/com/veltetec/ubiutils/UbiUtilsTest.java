/*
 * Drives each feature of the mod end to end through one ExampleGame that start() creates once,
 * after it wipes the config folder and writes a settings file for the mod to load. Every test
 * shares the static game and client and leaves its toggles, key and slider values behind, which is
 * why many tests first switch on or off the module they check. The run helper types lines into the
 * game and returns only the chat lines those lines added. Only the startup test carries an @Order;
 * OrderAnnotation gives unannotated tests a much larger default order, so the startup test runs
 * first.
 */
package com.veltetec.ubiutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.veltetec.ubiutils.modules.ChatPlus;
import com.veltetec.ubiutils.utils.NameResolver;
import com.veltetec.ubiutils.utils.TabRenderer;

import example.ExampleGame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_419;
import net.minecraft.class_640;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Each feature of the mod, run through the example game that loads it from fabric.mod.json as the game does. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UbiUtilsTest {
    /**
     * Relative to the working directory: start() seeds this file, and later tests read it back to
     * see what a change saved.
     */
    private static final Path SETTINGS = Path.of("config", "ubiutils", "settings.properties");
    /**
     * Created once in start() and shared by every test, so state one test changes is what the next
     * test sees.
     */
    private static ExampleGame game;
    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        // Removes config left by an earlier run, so the only saved settings the mod finds at start
        // are the ones written below.
        if (Files.exists(Path.of("config"))) {
            try (Stream<Path> files = Files.walk(Path.of("config"))) {
                // Reverse order puts deeper paths before their parents, for example
                // config/ubiutils/settings.properties before config/ubiutils before config, so
                // each folder is already empty when File.delete reaches it.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(SETTINGS.getParent());
        // Spaces in keys are escaped as the Properties format needs; these three values are what
        // the first test expects back, and Tab Integration is absent, so that test sees the value
        // the mod starts with.
        Files.writeString(SETTINGS, "Gamemode\\ Notifier=false\nNo\\ Weather=true\nReconnect\\ Delay=7\n"); // saved at the last start
        // Must come after the file is written, since the first test checks that the game's start
        // applied it.
        game = new ExampleGame();
        client = game.client;
    }

    /** Runs the lines as a user types them; returns what they put into the chat, formatting codes left out. */
    private static String run(String... lines) throws InterruptedException {
        List<class_303> chat = client.field_1705.method_1743().field_2061;
        // Only lines added after this point are returned, so chat from earlier tests is left out.
        int from = chat.size();
        for (String line : lines) {
            game.run(line);
        }
        // Removes each section sign and the character after it, so "Carol §b[GMS]" reads "Carol
        // [GMS]"; with no new lines the result is the empty string, which the gamemode test relies
        // on.
        return chat.subList(from, chat.size()).stream()
            .map(line -> line.content().getString().replaceAll("§.", ""))
            .collect(Collectors.joining("\n"));
    }

    private static class_640 entry(String name, class_1934 mode) {
        // A random UUID keeps each made entry distinct from the others and from the player's own.
        return new class_640(new GameProfile(UUID.randomUUID(), name), mode, 0);
    }

    private static ClothConfigScreen screen() {
        // Throws ClassCastException when another kind of screen is open, so a screen that did not
        // open fails the test at this cast.
        return (ClothConfigScreen) client.field_1755;
    }

    @Test
    @Order(1)
    void startMakesTheConfigFolderAppliesSavedStatesAndRegistersCommandsAndKey() throws Exception {
        assertTrue(Files.isDirectory(UbiUtils.CONFIG_DIR));
        assertFalse(UbiUtils.GAMEMODE_NOTIFIER.isEnabled());
        assertTrue(UbiUtils.NO_WEATHER.isEnabled());
        assertTrue(UbiUtils.TAB_INTEGRATION.isEnabled());
        assertEquals(7, UbiUtils.AUTO_RECONNECT.getDelay());
        // No key is seeded in the settings file, so this is the key the mod registers at start.
        assertEquals("Insert", UbiUtils.getOpenGuiKey().method_16007().getString());
        assertTrue(run("/ubi-help").contains("[UBI] Modules:"));
    }

    @Test
    void pingComesFromYourOwnTabListEntry() throws Exception {
        assertTrue(run("/ubi-ping").contains("[UBI] Your Ping: 42ms"));
        // Removes the player's own tab entry by their UUID, leaving no entry to read a ping from;
        // the finally block puts it back for the tests that follow.
        class_640 own = client.networkHandler.playerList.remove(client.field_1724.method_5667());
        try {
            assertTrue(run("/ubi-ping").contains("[UBI] Ping unavailable."));
        } finally {
            client.networkHandler.playerList.put(own.method_2966().id(), own);
        }
    }

    @Test
    void helpPageTwoListsTheCommandsAnyOtherPageTheModules() throws Exception {
        assertTrue(run("/ubi-help 2").contains("/ubi-keybind disable - Disable GUI keybind"));
        // Page 3 has no page of its own and so shows the module list, the same as page 1.
        assertTrue(run("/ubi-help 3").contains("NoWeather - Disables weather effects"));
    }

    @Test
    void infoIsReadFromFabricModJson() throws Exception {
        String info = run("/ubi-info");
        assertTrue(info.contains("mod version = 1.0.0"), info);
        assertTrue(info.contains("minecraft = [>=1.21.9]"), info);
        assertTrue(info.contains("loader = Fabric"), info);
        assertTrue(info.contains("license = All-Rights-Reserved"), info);
    }

    @Test
    void toggleSwitchesAnyModuleByNameSavesItAndCompletes() throws Exception {
        // Disabling first makes the enable below a real change that must be saved.
        run("/ubi-toggle disable chat plus");
        assertTrue(run("/ubi-toggle enable chat plus").contains("[UBI] Chat Plus: Enabled"));
        assertTrue(UbiUtils.CHAT_PLUS.isEnabled());
        assertTrue(Files.readString(SETTINGS).contains("Chat\\ Plus=true"));
        assertEquals(List.of("enable", "disable"), game.dispatcher.getCompletionSuggestions("ubi-toggle ").join().list());
        // Matching ignores case, so "no" finds both modules that start with "No".
        assertEquals(List.of("No Weather", "Notification History"),
            game.dispatcher.getCompletionSuggestions("ubi-toggle enable no").join().list());
    }

    @Test
    void toggleRefusesAnUnknownModule() throws Exception {
        assertTrue(run("/ubi-toggle enable Jetpack").contains("[UBI] Unknown module: Jetpack"));
    }

    @Test
    void keybindSetsShowsAndDisablesTheGuiKey() throws Exception {
        assertTrue(run("/ubi-keybind k").contains("[UBI] GUI keybind set to: K"));
        // Clearing the screen makes the next check show whether the key opened one.
        client.method_1507(null);
        run("key insert");
        assertNull(client.field_1755);
        run("key k");
        assertInstanceOf(ClothConfigScreen.class, client.field_1755);
        assertTrue(run("/ubi-keybind f99").contains("[UBI] Unknown key: f99"));
        assertTrue(run("/ubi-keybind").contains("[UBI] GUI keybind: K"));
        run("/ubi-keybind disable");
        client.method_1507(null);
        run("key k", "key insert");
        assertNull(client.field_1755);
        assertTrue(run("/ubi-keybind").contains("[UBI] GUI keybind is disabled."));
        // Restores Insert, which later tests press to open the config screen.
        run("/ubi-keybind insert");
    }

    @Test
    void guiKeyOpensTheConfigScreenAndSaveAppliesIt() throws Exception {
        // Tab Integration is switched off first so that setting it to true below is a change Save
        // must apply.
        run("/ubi-toggle enable chat plus", "/ubi-toggle enable autoreconnect", "/ubi-toggle disable tab integration", "key insert");
        assertEquals("UBI-UTILS", screen().title.getString());
        assertEquals(List.of("Modules", "History"), screen().categories.stream().map(c -> c.name).toList());
        run("set Tab Integration true", "set Chat History Length 2500", "set Reconnect Delay (s) 3", "save");
        assertTrue(UbiUtils.TAB_INTEGRATION.isEnabled());
        assertEquals(2500, ChatPlus.getMaxMessages());
        assertEquals(3, UbiUtils.AUTO_RECONNECT.getDelay());
        assertTrue(Files.readString(SETTINGS).contains("Tab\\ Integration=true"));
        assertTrue(Files.readString(SETTINGS).contains("Chat\\ History\\ Length=2500"));
        assertTrue(Files.readString(SETTINGS).contains("Reconnect\\ Delay=3"));
    }

    @Test
    void slidersKeepTheirBounds() {
        // Out-of-range values clamp to the nearest bound: 1000 to 3000 messages and 1 to 10
        // seconds; later tests set their own values again.
        ChatPlus.setMaxMessages(999);
        assertEquals(1000, ChatPlus.getMaxMessages());
        ChatPlus.setMaxMessages(3001);
        assertEquals(3000, ChatPlus.getMaxMessages());
        UbiUtils.AUTO_RECONNECT.setDelay(0);
        assertEquals(1, UbiUtils.AUTO_RECONNECT.getDelay());
        UbiUtils.AUTO_RECONNECT.setDelay(11);
        assertEquals(10, UbiUtils.AUTO_RECONNECT.getDelay());
    }

    @Test
    void modMenuOpensTheSameScreen() throws Exception {
        client.method_1507(null);
        run("modmenu");
        assertEquals("UBI-UTILS", screen().title.getString());
    }

    @Test
    void gamemodeNotifierReportsSwitchesButNotFirstSightingsOrWhatCameBeforeAJoin() throws Exception {
        // Player's first mode is recorded here, so the switch to creative below is reported.
        run("/ubi-toggle enable gamemode notifier", "gamemode Player survival");
        // Alex is seen for the first time, so nothing reaches the chat and run returns the empty
        // string.
        assertEquals("", run("gamemode Alex creative"));
        assertEquals("[UBI] Alex [Creative] switched to [Spectator]", run("gamemode Alex spectator"));
        assertEquals("[UBI] Player [Survival] switched to [Creative]", run("gamemode Player creative"));
        // Changes Alex's mode directly, with no message, so the join below must not report it as a
        // switch.
        client.networkHandler.playerList.values().stream()
            .filter(e -> e.method_2966().name().equals("Alex")).findFirst().orElseThrow().gameMode = class_1934.field_9215;
        assertFalse(run("join").contains("switched"));
    }

    @Test
    void tabListTagsEachGameModeAndPhantomsWhileTabIntegrationIsOn() throws Exception {
        run("/ubi-toggle enable tab integration");
        // Indexed by ordinal: survival, creative, adventure, spectator; getString keeps the colour
        // codes, since this output does not go through run.
        String[] tags = {"§b[GMS]", "§d[GMC]", "§3[GMA]", "§5[GMSP]"};
        for (class_1934 mode : class_1934.values()) {
            assertEquals("Carol " + tags[mode.ordinal()], TabRenderer.getPlayerName(entry("Carol", mode)).getString());
        }
        assertEquals("<phantom>", TabRenderer.getPlayerName(entry("textures", class_1934.field_9215)).getString());
        run("/ubi-toggle disable tab integration");
        assertEquals("Carol", TabRenderer.getPlayerName(entry("Carol", class_1934.field_9220)).getString());
    }

    @Test
    void nameResolverSpotsPhantomsAndStripsGamemodeTags() {
        assertTrue(NameResolver.isPhantom(entry(null, class_1934.field_9215)));
        // The name is checked regardless of case: "Textures" counts as a phantom like "textures".
        assertTrue(NameResolver.isPhantom(entry("Textures", class_1934.field_9215)));
        class_640 tagged = entry("Dave", class_1934.field_9215);
        tagged.displayName = class_2561.method_43470("Dave [Creative]");
        assertEquals("Dave", NameResolver.resolve(tagged));
        tagged.displayName = class_2561.method_43470("Dave §d[GMC]");
        assertEquals("Dave", NameResolver.resolve(tagged));
        assertEquals("Erin", NameResolver.resolve(entry("Erin", class_1934.field_9215)));
    }

    @Test
    void chatPlusPutsTheLastMessagesBackOnJoin() throws Exception {
        run("/ubi-toggle enable chat plus");
        ChatPlus.setMaxMessages(1000);
        // Sends 1001 messages, 0 to 1000, with a limit of 1000, so the replay drops message 0 and
        // runs from message 1 to message 1000.
        for (int i = 0; i <= 1000; i++) {
            game.run("say message " + i);
        }
        String replayed = run("join");
        assertEquals(1000, replayed.lines().count());
        assertTrue(replayed.startsWith("message 1\n") && replayed.endsWith("message 1000"));
    }

    @Test
    void noWeatherClearsTheRainEveryTickWhileOn() throws Exception {
        run("/ubi-toggle enable no weather", "rain");
        assertFalse(client.field_1687.method_8419());
        run("/ubi-toggle disable no weather", "rain");
        assertTrue(client.field_1687.method_8419());
    }

    @Test
    void notificationHistoryLogsEachSwitchOnceShowsItNewestFirstAndClears() throws Exception {
        // Clearing and saving first leaves the history empty, and the first Player entry makes the
        // later spectator switch count.
        run("gamemode Player survival", "/ubi-toggle enable notification history", "modmenu", "set Clear history true", "save");
        // Frank's first sighting is not logged; his two switches and Player's give three entries.
        run("gamemode Frank survival", "gamemode Frank creative", "gamemode Frank adventure", "gamemode Player spectator", "modmenu");
        List<String> shown = screen().categories.get(1).entries.stream().map(e -> e.label.getString().replaceAll("§.", "")).toList();
        assertEquals(5, shown.size(), shown.toString()); // three switches, a blank line and Clear history
        // Newest first: Player's switch is at index 0, and Frank's first switch, the oldest, is at
        // index 2.
        assertTrue(shown.get(0).matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d] \\[localhost:25565] Player \\[Survival] switched to \\[Spectator]"));
        assertTrue(shown.get(2).endsWith("] Frank [Survival] switched to [Creative]"));
        run("set Clear history true", "save", "modmenu");
        // Clearing deletes the log file itself.
        assertFalse(Files.exists(UbiUtils.CONFIG_DIR.resolve("history").resolve("history.log")));
        assertEquals("No history recorded yet.", screen().categories.get(1).entries.get(0).label.getString());
    }

    @Test
    void autoReconnectConnectsToTheSameServerAfterTheDelayAndNotBefore() throws Exception {
        run("/ubi-toggle enable autoreconnect");
        UbiUtils.AUTO_RECONNECT.setDelay(1);
        // Half a second into a one-second delay the game has not reconnected, and the current
        // server is null.
        run("disconnect", "wait 0.5");
        assertInstanceOf(class_419.class, client.field_1755);
        assertNull(client.method_1558());
        // 0.5 + 0.7 = 1.2 seconds passes the delay, so the client is connected again to the same
        // address.
        run("wait 0.7");
        assertEquals("localhost:25565", client.method_1558().field_3761);
    }
}
