// The example game (not part of the mod): plays Minecraft's and Fabric's part so that the mod can be loaded and used
// from a console. It loads the mod through fabric.mod.json, joins an example server (nothing connects), then runs one
// action a line from standard input, each followed by a client tick; what reaches the chat HUD is printed as it arrives.
package example;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1934;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_746;

public class ExampleGame {
    private static final List<String> MODES = List.of("survival", "creative", "adventure", "spectator");

    public final class_310 client = class_310.method_1551();
    public final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final class_642 server = new class_642("Example Server", "localhost:25565");
    private int printed;

    public ExampleGame() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Fabric API passes a CommandRegistryAccess as the second argument; here it is null, so a
        // mod reading it during registration gets null.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);

        class_634 handler = new class_634(new class_2535(InetSocketAddress.createUnresolved("localhost", 25565)));
        client.networkHandler = handler;
        client.field_1724 = new class_746("Player", uuid("Player"), handler);
        client.field_1687 = new class_638();
        client.field_1761 = new class_636();
        gamemode("Player", class_1934.field_9215);
        join(server);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ExampleGame game = new ExampleGame();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) game.run(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
    }

    /** Runs one action, then ticks the client once. */
    public void run(String line) throws InterruptedException {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "complete" -> System.out.println("Tab: " + dispatcher.getCompletionSuggestions(rest.substring(1)).join().list());
            case "gamemode" -> gamemode(rest.split(" ")[0], class_1934.values()[MODES.indexOf(rest.split(" ")[1])]);
            case "rain" -> {
                client.field_1687.method_8519(1.0F);
                client.field_1687.method_8496(1.0F);
            }
            case "say" -> {
                class_2561 message = class_2561.method_43470(rest);
                // Only ALLOW_GAME is fired; Fabric API would also run MODIFY_GAME and GAME for an
                // allowed message, and GAME_CANCELED for a refused one.
                if (ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(message, false)) {
                    client.field_1705.method_1743().method_1812(message);
                }
            }
            case "disconnect" -> {
                // Leaving the server fires no ClientPlayConnectionEvents.DISCONNECT here, unlike
                // Fabric API.
                client.currentServer = null;
                client.method_1507(new class_419());
            }
            case "join" -> join(server);
            case "key" -> class_304.press(class_3675.method_15981("key.keyboard." + rest).method_1444());
            case "wait" -> {
                for (int i = 0; i < Double.parseDouble(rest) * 20; i++) {
                    Thread.sleep(50);
                    tick();
                }
            }
            case "screen" -> printScreen();
            case "set" -> set(rest.substring(0, rest.lastIndexOf(' ')), rest.substring(rest.lastIndexOf(' ') + 1));
            case "save" -> ((ClothConfigScreen) client.field_1755).saveAll();
            case "modmenu" -> client.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(client.field_1755));
            default -> {
                if (!line.startsWith("/")) {
                    System.out.println("Unknown action: " + line);
                    return;
                }
                try {
                    dispatcher.execute(line.substring(1));
                } catch (CommandSyntaxException e) {
                    client.field_1724.method_7353(class_2561.method_43470("§c" + e.getMessage()), false);
                }
            }
        }
        tick();
        if (words[0].equals("rain")) {
            System.out.println("Raining: " + client.field_1687.method_8419());
        }
    }

    private void tick() {
        // Only END_CLIENT_TICK is fired; under Fabric API each client tick also fires
        // START_CLIENT_TICK first.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        if (client.field_1755 instanceof class_412 connecting) { // the connection that the screen started succeeds
            System.out.println("Connecting to " + connecting.address.host() + ":" + connecting.address.port());
            client.method_1507(null);
            join(connecting.info);
        }
        List<class_303> lines = client.field_1705.method_1743().field_2061;
        for (; printed < lines.size(); printed++) {
            System.out.println(strip(lines.get(printed).content().getString()));
        }
    }

    private void join(class_642 info) {
        client.currentServer = info;
        System.out.println("Joined " + info.name + " (" + info.field_3761 + ") as Player");
        // The PacketSender argument is null here, while Fabric API passes a real sender.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.networkHandler, null, client);
    }

    private void gamemode(String name, class_1934 mode) {
        UUID id = uuid(name);
        client.networkHandler.playerList.computeIfAbsent(id, k -> new class_640(new GameProfile(id, name), mode, 42)).gameMode = mode;
        if (id.equals(client.field_1724.method_5667())) {
            client.field_1761.gameMode = mode;
        }
    }

    private void printScreen() {
        if (!(client.field_1755 instanceof ClothConfigScreen screen)) {
            System.out.println("Screen: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
            return;
        }
        System.out.println("Screen: " + strip(screen.title.getString()));
        for (ConfigCategory category : screen.categories) {
            System.out.println("[" + category.name + "]");
            for (AbstractConfigListEntry<?> entry : category.entries) {
                System.out.println("  " + strip(entry.label.getString()).trim() + (entry.getValue() == null ? "" : ": " + entry.getValue()));
            }
        }
    }

    private void set(String label, String value) {
        for (ConfigCategory category : ((ClothConfigScreen) client.field_1755).categories) {
            for (AbstractConfigListEntry<?> entry : category.entries) {
                if (!strip(entry.label.getString()).trim().equalsIgnoreCase(label)) continue;
                if (entry instanceof BooleanListEntry toggle) toggle.setValue(Boolean.parseBoolean(value));
                if (entry instanceof IntegerSliderEntry slider) slider.setValue(Integer.parseInt(value));
            }
        }
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    private static String strip(String text) {
        return text.replaceAll("§.", "");
    }
}
