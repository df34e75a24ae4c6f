// Stand-in for Minecraft's launcher (not the real game class): loads the mods on the class path, opens the title screen and plays
// typed commands, one a line, from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.settings.KeyBinding;

public final class Main {
    private static final String HELP = "commands: world NAME | tick [N] | hold KEY | release KEY | press KEY | look YAW PITCH"
            + " | target block|entity|chest|air | click X Y [BUTTON] | scroll X Y DELTA"
            + " | set temperature|time|rain|sky|ground|water|xp|mode VALUE | die | respawn | dimension | relog | shot FILE.png | status | quit";

    private Main() {
    }

    /**
     * Takes only a --saves option, defaulting to a folder named saves, then plays commands read
     * line by line from standard input until quit or end of input; the game's launcher instead
     * parses options such as --gameDir and --username and starts its own game loop, with no
     * command input.
     */
    public static void main(String[] args) throws IOException {
        String saves = "saves";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--saves")) saves = args[i + 1];
        }
        Minecraft minecraft = new Minecraft(Paths.get(saves), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (minecraft.running && (line = in.readLine()) != null) {
            run(minecraft, line);
        }
        if (minecraft.running) minecraft.func_71400_g();
    }

    /** Plays one command, then draws a frame as the game does between inputs; returns false at quit. A wrong command prints an error and play goes on. */
    public static boolean run(Minecraft mc, String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "quit":
                    mc.func_71400_g();
                    return false;
                case "world":
                    if (words.length < 2) throw new IllegalArgumentException("name the world: world NAME");
                    mc.joinWorld(line.trim().substring(6).trim());
                    break;
                case "tick":
                    int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < ticks && mc.running; i++) mc.runTick();
                    break;
                case "hold":
                case "press":
                case "release":
                    key(mc, words[0], words[1]);
                    break;
                case "look":
                    inWorld(mc).yaw = Float.parseFloat(words[1]);
                    mc.field_71439_g.pitch = Float.parseFloat(words[2]);
                    break;
                case "target":
                    if (!words[1].matches("block|entity|chest|air")) throw new IllegalArgumentException("target is block, entity, chest or air");
                    inWorld(mc);
                    mc.target = words[1];
                    break;
                case "click":
                    mc.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0);
                    break;
                case "scroll":
                    mc.scroll(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Double.parseDouble(words[3]));
                    break;
                case "set":
                    inWorld(mc);
                    mc.set(words[1], words[2]);
                    break;
                case "die":
                    inWorld(mc);
                    mc.die();
                    break;
                case "respawn":
                    inWorld(mc);
                    mc.respawn();
                    break;
                case "dimension":
                    inWorld(mc);
                    mc.changeDimension();
                    break;
                case "relog":
                    inWorld(mc);
                    mc.relog();
                    break;
                case "shot":
                    File file = new File(words[1]);
                    ImageIO.write(mc.renderFrame(true), "png", file);
                    for (String text : AbstractGui.paintedText) mc.print("[text] " + text);
                    mc.print("[shot] " + file);
                    break;
                case "status":
                    mc.print("[status] " + mc.status());
                    break;
                default:
                    throw new IllegalArgumentException("unknown command '" + words[0] + "'; " + HELP);
            }
            if (mc.running) mc.renderFrame(false);
        } catch (RuntimeException | IOException e) {
            mc.print("error: " + (e.getMessage() == null ? e : e.getMessage()));
        }
        return true;
    }

    private static net.minecraft.client.entity.player.ClientPlayerEntity inWorld(Minecraft mc) {
        if (mc.field_71439_g == null) throw new IllegalStateException("join a world first: world NAME");
        return mc.field_71439_g;
    }

    private static void key(Minecraft mc, String action, String name) {
        if (name.equals("escape") || name.equals("hidegui")) {
            if (action.equals("release")) return;
            if (name.equals("escape")) mc.escape();
            else mc.field_71474_y.field_74319_N = !mc.field_71474_y.field_74319_N;
            return;
        }
        KeyBinding key = binding(mc.field_71474_y, name.toLowerCase(Locale.ROOT));
        if (!action.equals("release")) mc.keyDown(key);
        if (!action.equals("hold")) mc.keyUp(key);
    }

    private static KeyBinding binding(GameSettings s, String name) {
        switch (name) {
            case "forward": return s.field_74351_w;
            case "back": return s.field_74368_y;
            case "left": return s.field_74370_x;
            case "right": return s.field_74366_z;
            case "jump": return s.field_74314_A;
            case "sneak": return s.field_228046_af_;
            case "sprint": return s.field_151444_V;
            case "attack": return s.field_74312_F;
            case "use": return s.field_74313_G;
            case "drop": return s.field_74316_C;
            case "inventory": return s.field_151445_Q;
            case "chat": return s.keyBindChat;
            default:
                if (name.length() == 1 && Character.isLetter(name.charAt(0))) {
                    int code = Character.toUpperCase(name.charAt(0));
                    for (KeyBinding key : s.keyBindings) {
                        if (key.getKey() == code) return key;
                    }
                }
                throw new IllegalArgumentException("no key called " + name);
        }
    }
}
