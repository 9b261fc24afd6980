// The stand-in game: loads the mod from fabric.mod.json, runs one server with the local player's client, and takes console commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import de.maxhenkel.audioplayer.api.AudioPlayerApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10712;
import net.minecraft.class_11909;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class Game {
    private static PrintStream out = System.out;
    private static boolean loaded;
    /** Packets on their way between server and client, in the order they were sent. */
    private static final Deque<Runnable> NETWORK = new ArrayDeque<>();

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;

    /** Loads the mod once a JVM, then starts a new server with the local player "Steve" at 0 64 0. */
    public Game(Path runDirectory, PrintStream output) throws IOException {
        out = output;
        NETWORK.clear();
        if (!loaded) {
            loaded = true;
            loadMods();
        }
        server = new MinecraftServer(runDirectory);
        player = join("Steve", 0, 64, 0);
        client = new class_310(server, player);
        client.sync();
    }

    public static void say(String line) {
        out.println(line);
    }

    /** Sends a packet: it arrives once the current action is done, as over the network. */
    public static void deliver(Runnable arrival) {
        NETWORK.add(arrival);
    }

    private static void flushNetwork() {
        while (!NETWORK.isEmpty()) {
            NETWORK.poll().run();
        }
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game(Path.of(System.getProperty("standin.run", "run")), System.out);
        say("Stand-in game ready. Commands: give, select, swap, sneak, use, click, screen, close, tick, wait, "
                + "/<command>, console, join, move, drop, inv, tooltip, sounds, tab, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            game.run(line);
        }
    }

    /** Reads fabric.mod.json, adds the mod's translations and runs every main entrypoint, then every client one. */
    private static void loadMods() throws IOException {
        JsonObject mod;
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IOException("No fabric.mod.json on the classpath");
            }
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Lang.load(mod.get("id").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String kind : List.of("main", "client")) {
            if (entrypoints == null || !entrypoints.has(kind)) {
                continue;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) {
                        ((ModInitializer) instance).onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IOException("Cannot create entrypoint " + className, e);
                }
            }
        }
    }

    /** Runs one console line and prints what happens; the client is then brought up to date. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            flushNetwork();
            switch (words[0]) {
                case "give" -> give(words);
                case "select" -> select(Integer.parseInt(words[1]));
                case "swap" -> swapHands();
                case "sneak" -> player.sneaking = words[1].equals("on");
                case "use" -> use();
                case "click" -> click(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words.length > 3 && words[3].equals("shift"));
                case "screen" -> draw();
                case "close" -> player.closeHandledScreen();
                case "tick" -> ticks(words.length > 1 ? Integer.parseInt(words[1]) : 1, 0);
                case "wait" -> ticks((int) Math.round(Double.parseDouble(words[1]) * 20), 50);
                case "console" -> command(line.trim().substring("console".length()).trim(), null);
                case "join" -> join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                case "move" -> move(words);
                case "drop" -> drop();
                case "inv" -> inventory();
                case "tooltip" -> tooltip();
                case "sounds" -> sounds();
                case "tab" -> tab(class_2960.method_60654(words[1]));
                case "" -> { }
                default -> {
                    if (words[0].startsWith("/")) {
                        command(line.trim().substring(1), player);
                    } else {
                        say("Unknown console command: " + words[0]);
                    }
                }
            }
            flushNetwork();
        } catch (RuntimeException e) {
            NETWORK.clear();
            say("error: " + e);
        }
        client.sync();
    }

    private void give(String[] words) {
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(words[1]));
        if (item == null) {
            say("Unknown item: " + words[1]);
            return;
        }
        class_1799 stack = new class_1799(item);
        if (words.length > 3 && words[2].equals("audio")) {
            class_2487 nbt = new class_2487();
            nbt.method_10582(AudioPlayerApi.AUDIO_KEY, java.util.UUID.fromString(words[3]).toString());
            if (words.length > 4) {
                nbt.putFloat(AudioPlayerApi.RANGE_KEY, Float.parseFloat(words[4]));
            }
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
        say(player.method_31548().insertStack(stack) ? "Gave " + stack : "Inventory full");
    }

    private void select(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("The hotbar slot is 0 to 8");
        }
        player.method_31548().selectedSlot = slot;
    }

    private void swapHands() {
        class_1661 inventory = player.method_31548();
        class_1799 mainHand = player.method_6047();
        inventory.method_5447(inventory.selectedSlot, player.method_6079());
        inventory.method_5447(class_1661.OFF_HAND, mainHand);
    }

    /** The host's own use handling: the main-hand item, or with an empty main hand the off-hand one, is used on the server; the press stays counted for the client tick. */
    private void use() {
        client.field_1690.field_1904.press();
        // Unlike the game, which also tries the off-hand item when the main-hand use does not
        // succeed, this uses the off hand only when the main hand is empty, and it ignores the
        // result of the use call.
        class_1268 hand = !player.method_6047().method_7960() ? class_1268.MAIN_HAND
                : !player.method_6079().method_7960() ? class_1268.OFF_HAND : null;
        if (hand != null) {
            player.method_5998(hand).method_7909().method_7836(server.world, player, hand);
        }
        ticks(1, 0);
    }

    private void click(double x, double y, boolean shift) {
        if (client.field_1755 == null) {
            say("No screen open");
        } else {
            client.field_1755.method_25402(new class_11909(x, y, shift), false);
        }
    }

    private void draw() {
        if (client.field_1755 == null) {
            say("No screen open");
        } else {
            client.field_1755.method_25394(new class_332(), 0, 0, 0F);
        }
    }

    /** Game ticks: the server's, then the client's; with a delay, in real time. */
    private void ticks(int count, long millisEach) {
        for (int i = 0; i < count; i++) {
            if (millisEach > 0) {
                try {
                    Thread.sleep(millisEach);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            // The server and the client tick in turn on this one thread, with queued packets
            // delivered after each, whereas the game runs its integrated server on a thread of its
            // own.
            server.tick();
            flushNetwork();
            client.tick();
            flushNetwork();
        }
    }

    private void command(String input, class_3222 source) {
        try {
            server.dispatcher.execute(input, new class_2168(source));
        } catch (CommandSyntaxException e) {
            say("error: " + e.getMessage());
        }
    }

    private class_3222 join(String name, double x, double y, double z) {
        class_3222 joined = new class_3222(server, name);
        joined.x = x;
        joined.y = y;
        joined.z = z;
        server.method_3760().method_14571().add(joined);
        say(name + " joined at " + x + " " + y + " " + z);
        return joined;
    }

    private void move(String[] words) {
        String name = words.length > 4 ? words[1] : player.name;
        class_3222 moved = server.method_3760().method_14571().stream().filter(p -> p.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name));
        double[] position = Arrays.stream(words, words.length - 3, words.length).mapToDouble(Double::parseDouble).toArray();
        moved.x = position[0];
        moved.y = position[1];
        moved.z = position[2];
    }

    /** Throws the main-hand stack: that stack object is emptied, as the game does. */
    private void drop() {
        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            say("Nothing in the main hand");
            return;
        }
        say(player.name + " dropped " + held);
        // Unlike the game, no item entity is spawned in the world: the stack is only announced,
        // emptied and cleared from the selected slot.
        held.setCount(0);
        player.method_31548().method_5447(player.method_31548().selectedSlot, class_1799.field_8037);
    }

    private void inventory() {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < class_1661.OFF_HAND; i++) {
            if (!inventory.method_5438(i).method_7960() || i == inventory.selectedSlot) {
                say("slot " + i + (i == inventory.selectedSlot ? " (main hand)" : "") + ": " + inventory.method_5438(i));
            }
        }
        say("off hand: " + player.method_6079());
    }

    /** The client's tooltip of the main-hand item: its name, then the item's lines. */
    private void tooltip() {
        class_1799 stack = client.field_1724.method_6047();
        if (stack.method_7960()) {
            say("Nothing in the main hand");
            return;
        }
        say(stack.method_7964().getString());
        stack.method_7909().method_67187(stack, new class_1792.class_9635(), class_10712.DEFAULT,
                text -> say("  " + text.getString()), class_1836.BASIC);
    }

    private void sounds() {
        if (client.method_1483().playing.isEmpty()) {
            say("No sounds playing");
        }
        client.method_1483().playing.forEach(sound -> say("playing " + sound));
    }

    private void tab(class_2960 group) {
        say("Tab " + group + ":");
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.ITEM_GROUP, group)).invoker().modifyEntries(entry ->
                say("  " + class_7923.field_41178.method_10221(entry.method_8389()) + " " + new class_1799(entry).method_7964().getString()));
    }
}
