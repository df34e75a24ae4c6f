// Stand-in for Minecraft's client and its integrated server (not the real game class): one single-player world with a server player
// and a client player, ticks, keys, screens, worlds in a saves folder, and frames painted to an image.
package net.minecraft.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.gui.screen.DeathScreen;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ChestScreen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.gen.settings.DimensionGeneratorSettings;
import net.minecraft.world.storage.SaveFormat;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.network.NetworkRegistry;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    /**
     * Fixed at 1.0 here; the game's partial ticks vary each frame with how far the frame falls
     * between two ticks, from 0 up to 1.
     */
    private static final float PARTIAL_TICKS = 1.0F;
    private static Minecraft instance;

    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public ClientPlayerEntity field_71439_g;
    public Screen field_71462_r;
    /** The player the client is joined as, on the integrated server. */
    public ServerPlayerEntity serverPlayer;
    public World serverWorld;
    public World clientWorld;
    public String worldId;
    public boolean hardcore;
    public String dimension = "overworld";
    /** What the crosshair is on: block, entity, chest or air. */
    public String target = "block";
    public int mouseX;
    public int mouseY;
    public boolean running = true;
    public PrintStream out;
    private final Entity targetEntity;
    private final MainWindow window = new MainWindow(427, 240);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRendererManager renderManager = new EntityRendererManager();
    private final SaveFormat saveFormat;
    private boolean mining;
    private float miningProgress;

    public Minecraft(Path saves, PrintStream out) {
        instance = this;
        this.out = out;
        this.saveFormat = new SaveFormat(saves);
        for (String modId : ModLoader.loadMods(Dist.CLIENT)) {
            I18n.loadLanguage(modId);
        }
        this.targetEntity = new Entity(new World(false));
        func_147108_a(new MainMenuScreen());
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public void print(String line) {
        out.println(line);
    }

    public MainWindow func_228018_at_() { return window; }
    public float func_184121_ak() { return PARTIAL_TICKS; }
    public ItemRenderer func_175599_af() { return itemRenderer; }
    public EntityRendererManager func_175598_ae() { return renderManager; }
    public SaveFormat func_71359_d() { return saveFormat; }

    public void func_71400_g() {
        leaveWorld();
        running = false;
        print("[game] shut down");
    }

    // ---- screens and input

    public void func_147108_a(Screen screen) {
        // Unlike the game, the replaced screen gets no close call, and a dead player always gets
        // the death screen, whatever the immediate-respawn game rule.
        if (screen == null && serverPlayer == null) {
            screen = new MainMenuScreen();
        } else if (screen == null && serverPlayer.health <= 0.0F) {
            screen = new DeathScreen(null, hardcore);
        }
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        field_71462_r = event.getGui();
        if (field_71462_r != null) {
            for (KeyBinding key : field_71474_y.keyBindings) {
                key.unpress();
            }
            field_71462_r.init(this, window.func_198107_o(), window.func_198087_p());
        }
        print("[screen] " + screenName());
    }

    public void keyDown(KeyBinding key) {
        if (field_71462_r == null) {
            key.press();
        } else if (field_71462_r instanceof InventoryScreen && key == field_71474_y.field_151445_Q) {
            // Here only the inventory screen closes on the inventory key; in the game every
            // container screen, the chest's as well, closes on it.
            func_147108_a(null);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key.getKey(), GLFW.GLFW_PRESS));
    }

    public void keyUp(KeyBinding key) {
        key.release();
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key.getKey(), GLFW.GLFW_RELEASE));
    }

    public void escape() {
        if (field_71462_r != null) {
            if (field_71462_r.func_231178_ax__()) func_147108_a(null);
        } else if (serverPlayer != null) {
            func_147108_a(new IngameMenuScreen(true));
        }
    }

    public void click(int x, int y, int button) {
        mouseX = x;
        mouseY = y;
        Screen screen = field_71462_r;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseClickedEvent.Pre(screen, x, y, button))) {
            // No MouseClickedEvent.Post follows here; the game posts it when neither the Pre event
            // nor the screen took the click.
            screen.func_231044_a_(x, y, button);
        }
    }

    public void scroll(int x, int y, double delta) {
        mouseX = x;
        mouseY = y;
        // No GuiScreenEvent.MouseScrollEvent is posted here, and with no screen open scrolling
        // does nothing, where the game changes the hotbar slot.
        if (field_71462_r != null) field_71462_r.func_231043_a_(x, y, delta);
    }

    // ---- worlds

    /** Loads the world in the saves folder, or makes it (survival, not hardcore), and joins it. */
    public void joinWorld(String id) {
        if (!saveFormat.func_207742_d(id)) throw new IllegalArgumentException("not a valid world name: " + id);
        if (!Files.exists(saveFormat.func_215781_c().resolve(id).resolve("level.json"))) {
            writeLevel(id, id, false, GameType.SURVIVAL);
        }
        leaveWorld();
        startWorld(id);
    }

    public void func_238192_a_(String id, WorldSettings settings, DynamicRegistries.Impl registries, DimensionGeneratorSettings generator) {
        leaveWorld();
        writeLevel(id, settings.name, settings.hardcore, settings.gameType);
        print("[world] created " + settings.name + (settings.hardcore ? " (hardcore)" : ""));
        startWorld(id);
    }

    public void func_213231_b(Screen screen) {
        leaveWorld();
        func_147108_a(screen);
    }

    /** Leaves the world in play, if any, saving its player as the game does. */
    private void leaveWorld() {
        // No PlayerLoggedOutEvent is posted when leaving or relogging here, though the game posts
        // one on the server as the player disconnects.
        if (serverPlayer != null) {
            savePlayer();
            print("[world] left " + worldId);
        }
        serverPlayer = null;
        field_71439_g = null;
        serverWorld = null;
        clientWorld = null;
        worldId = null;
    }

    private void writeLevel(String id, String name, boolean hardcore, GameType mode) {
        // The game keeps a world in NBT files such as level.dat; here level.json holds only the
        // name, the hardcore flag and the game mode.
        JsonObject level = new JsonObject();
        level.addProperty("name", name);
        level.addProperty("hardcore", hardcore);
        level.addProperty("gameMode", mode.name());
        write(saveFormat.func_215781_c().resolve(id).resolve("level.json"), level);
    }

    private void startWorld(String id) {
        JsonObject level;
        JsonObject saved = null;
        try {
            level = SaveFormat.readLevel(saveFormat.func_215781_c().resolve(id));
            Path playerFile = saveFormat.func_215781_c().resolve(id).resolve("player.json");
            if (Files.exists(playerFile)) {
                saved = JsonParser.parseString(new String(Files.readAllBytes(playerFile), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        worldId = id;
        hardcore = level.get("hardcore").getAsBoolean();
        serverWorld = new World(false);
        clientWorld = new World(true);
        target = "block";
        ServerPlayerEntity player = new ServerPlayerEntity(serverWorld);
        player.gameMode = GameType.valueOf(level.get("gameMode").getAsString());
        if (saved != null) {
            player.readCapabilities(CompoundNBT.fromJson(saved.getAsJsonObject("capabilities")));
            player.field_71068_ca = saved.get("xp").getAsInt();
            player.health = saved.get("health").getAsFloat();
            player.gameMode = GameType.valueOf(saved.get("gameMode").getAsString());
        }
        serverPlayer = player;
        field_71439_g = new ClientPlayerEntity(clientWorld);
        mirrorPlayer();
        print("[world] joined " + level.get("name").getAsString());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        func_147108_a(null);
    }

    public void savePlayer() {
        // The game saves the whole player's NBT; here only these four are kept, so position,
        // inventory and the rest start from a new player's values on each join.
        JsonObject saved = new JsonObject();
        saved.add("capabilities", serverPlayer.writeCapabilities().toJson());
        saved.addProperty("xp", serverPlayer.field_71068_ca);
        saved.addProperty("health", serverPlayer.health);
        saved.addProperty("gameMode", serverPlayer.gameMode.name());
        write(saveFormat.func_215781_c().resolve(worldId).resolve("player.json"), saved);
    }

    private static void write(Path file, JsonObject json) {
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void relog() {
        savePlayer();
        print("[world] logged out");
        startWorld(worldId);
    }

    public void die() {
        // Death here only sets health to 0; no LivingDeathEvent is posted, which the game posts
        // before a player dies.
        serverPlayer.health = 0.0F;
        print("[chat] Player died");
        func_147108_a(new DeathScreen(null, hardcore));
    }

    public void respawn() {
        ServerPlayerEntity original = serverPlayer;
        ServerPlayerEntity fresh = new ServerPlayerEntity(serverWorld);
        // Only the game mode is carried over before Clone; the game's respawn copies more of the
        // old player's state onto the new one.
        fresh.gameMode = original.gameMode;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, original, true));
        serverPlayer = fresh;
        field_71439_g = new ClientPlayerEntity(clientWorld);
        mirrorPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        print("[world] respawned");
        func_147108_a(null);
    }

    public void changeDimension() {
        String from = dimension;
        dimension = from.equals("overworld") ? "the_nether" : "overworld";
        print("[world] now in " + dimension);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(serverPlayer, from, dimension));
    }

    /** Sets a condition of both sides' world, or of the player. */
    public void set(String what, String value) {
        switch (what) {
            case "temperature": serverWorld.temperature = clientWorld.temperature = Float.parseFloat(value); break;
            case "time": serverWorld.time = clientWorld.time = Long.parseLong(value); break;
            case "rain": serverWorld.raining = clientWorld.raining = Boolean.parseBoolean(value); break;
            case "sky": serverWorld.openSky = clientWorld.openSky = Boolean.parseBoolean(value); break;
            case "water": serverWorld.water = clientWorld.water = Boolean.parseBoolean(value); break;
            case "ground": serverWorld.ground = clientWorld.ground = Blocks.byName(value); break;
            case "xp": serverPlayer.field_71068_ca = Integer.parseInt(value); break;
            case "mode": serverPlayer.gameMode = GameType.valueOf(value.toUpperCase(Locale.ROOT)); break;
            default: throw new IllegalArgumentException("nothing to set called " + what);
        }
        mirrorPlayer();
    }

    /** What the server tells the client of its own player: XP, health, game mode. */
    private void mirrorPlayer() {
        field_71439_g.field_71068_ca = serverPlayer.field_71068_ca;
        field_71439_g.health = serverPlayer.health;
        field_71439_g.gameMode = serverPlayer.gameMode;
    }

    // ---- the tick

    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // START and END are posted back to back before anything ticks; the game posts END after
        // the tick's work, and also posts server and world tick events, which never happen here.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (serverWorld != null) {
            serverWorld.time++;
            clientWorld.time++;
        }
        if (serverPlayer != null && serverPlayer.health > 0.0F) {
            tickPlayers();
        }
        NetworkRegistry.deliverPending();
    }

    private void tickPlayers() {
        ClientPlayerEntity client = field_71439_g;
        ServerPlayerEntity server = serverPlayer;
        applyServerChanges(client, server);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, client));
        client.field_70173_aa++;
        if (field_71462_r == null) {
            processKeys(client);
        }
        boolean jumped = moveFromInput(client);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, client));

        // The movement packet: the server takes the client's motion and movement flags.
        Vector3d motion = client.func_213322_ci();
        server.func_213293_j(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c);
        server.func_70031_b(client.func_70051_ag());
        server.func_226284_e_(client.func_225608_bj_());
        server.func_204711_a(client.func_203007_ba());
        server.onGround = client.onGround;
        server.yaw = client.yaw;
        server.pitch = client.pitch;
        if (jumped) {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(server));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, server));
        server.field_70173_aa++;
        if (server.fireTicks > 0 && server.fireTicks-- % 20 == 0) {
            // Burning lowers health directly, by 1 when the count before decrementing is a
            // multiple of 20 (40 ticks hurt at 40 and 20); the game deals fire damage, posting
            // LivingHurtEvent.
            server.health = Math.max(0.0F, server.health - 1.0F);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, server));
        applyServerChanges(client, server);
        move(client);
        server.x = client.x;
        server.y = client.y;
        server.z = client.z;
        for (PlayerEntity player : new PlayerEntity[] {client, server}) {
            if (player.swingTicks > 0 && --player.swingTicks == 0) player.field_82175_bq = false;
        }
        if (server.health <= 0.0F) die();
    }

    /** What server code did to its player reaches the client player. */
    private void applyServerChanges(ClientPlayerEntity client, ServerPlayerEntity server) {
        if (server.field_70133_I) {
            Vector3d motion = server.func_213322_ci();
            client.func_213293_j(motion.field_72450_a, motion.field_72448_b, motion.field_72449_c);
            server.field_70133_I = false;
        }
        client.func_70031_b(server.func_70051_ag());
        client.func_226284_e_(server.func_225608_bj_());
        client.func_204711_a(server.func_203007_ba());
        client.fireTicks = server.fireTicks;
        mirrorPlayer();
    }

    /** Turns the held movement keys into motion; returns whether the player jumped. */
    private boolean moveFromInput(ClientPlayerEntity player) {
        boolean free = field_71462_r == null;
        GameSettings keys = field_71474_y;
        float forward = free ? (keys.field_74351_w.func_151470_d() ? 1 : 0) - (keys.field_74368_y.func_151470_d() ? 1 : 0) : 0;
        float strafe = free ? (keys.field_74370_x.func_151470_d() ? 1 : 0) - (keys.field_74366_z.func_151470_d() ? 1 : 0) : 0;
        boolean inWater = player.func_70090_H();
        if (free) {
            player.func_226284_e_(keys.field_228046_af_.func_151470_d());
            if (forward <= 0 || player.func_225608_bj_()) player.func_70031_b(false);
            else if (keys.field_151444_V.func_151470_d()) player.func_70031_b(true);
            player.func_204711_a(inWater && player.func_70051_ag());
        }
        float speed;
        if (inWater) speed = player.func_203007_ba() ? 0.014F : 0.008F;
        else if (!player.onGround) speed = player.func_70051_ag() ? 0.026F : 0.02F;
        else if (player.func_225608_bj_()) speed = 0.0136F;
        else speed = player.func_70051_ag() ? 0.059F : 0.0454F;
        double length = Math.sqrt(forward * forward + strafe * strafe);
        Vector3d motion = player.func_213322_ci();
        double mx = motion.field_72450_a;
        double my = motion.field_72448_b;
        double mz = motion.field_72449_c;
        if (length > 0) {
            double yaw = Math.toRadians(player.yaw);
            double f = forward / length * speed;
            double s = strafe / length * speed;
            mx += s * Math.cos(yaw) - f * Math.sin(yaw);
            mz += f * Math.cos(yaw) + s * Math.sin(yaw);
        }
        boolean jumped = false;
        if (free && keys.field_74314_A.func_151470_d()) {
            if (inWater) {
                my = Math.max(my, 0.04D);
            } else if (player.onGround) {
                my = 0.42D;
                jumped = true;
            }
        }
        player.func_213293_j(mx, my, mz);
        if (jumped) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        return jumped;
    }

    /** Moves by the motion over a flat ground (a pool two blocks deep when in water), then applies friction and gravity. */
    private static void move(ClientPlayerEntity player) {
        Vector3d motion = player.func_213322_ci();
        boolean inWater = player.func_70090_H();
        double floor = inWater ? World.GROUND_Y - 2 : World.GROUND_Y;
        player.x += motion.field_72450_a;
        player.z += motion.field_72449_c;
        player.y = Math.min(player.y + motion.field_72448_b, inWater ? World.GROUND_Y : Double.MAX_VALUE);
        double my = motion.field_72448_b;
        player.onGround = player.y <= floor;
        if (player.onGround) {
            player.y = floor;
            my = Math.max(0.0D, my);
        }
        double friction = inWater ? 0.8D : (player.onGround ? 0.546D : 0.91D);
        if (inWater) my = my * 0.8D + (my < -0.02D ? 0.0D : 0.005D);
        else if (!player.onGround) my = (my - 0.08D) * 0.98D;
        else my = 0.0D;
        player.func_213293_j(motion.field_72450_a * friction, my, motion.field_72449_c * friction);
    }

    private void processKeys(ClientPlayerEntity player) {
        // Swap-offhand, pick-item and hotbar keys do nothing here, and use acts once per press,
        // where the game repeats it every few ticks while held.
        GameSettings keys = field_71474_y;
        while (keys.field_151445_Q.func_151468_f()) func_147108_a(new InventoryScreen(player));
        while (keys.keyBindChat.func_151468_f()) func_147108_a(new ChatScreen(""));
        while (keys.field_74316_C.func_151468_f()) toss();
        while (keys.field_74313_G.func_151468_f()) use(player);
        while (keys.field_74312_F.func_151468_f()) attack(player);
        if (keys.field_74312_F.func_151470_d() && mining) {
            mine();
        } else {
            mining = false;
            miningProgress = 0.0F;
        }
    }

    /** Posts the event the game posts on both sides: first the client's, then, if that went through, the server's. */
    private boolean onBothSides(Function<PlayerEntity, Event> event) {
        return !MinecraftForge.EVENT_BUS.post(event.apply(field_71439_g)) && !MinecraftForge.EVENT_BUS.post(event.apply(serverPlayer));
    }

    private BlockPos targetPos() {
        return field_71439_g.func_233580_cy_().func_177984_a();
    }

    private void use(ClientPlayerEntity player) {
        player.swing();
        switch (target) {
            case "block":
                onBothSides(p -> new PlayerInteractEvent.RightClickBlock(p, Hand.MAIN_HAND, targetPos()));
                break;
            case "chest":
                if (onBothSides(p -> new PlayerInteractEvent.RightClickBlock(p, Hand.MAIN_HAND, targetPos()))) {
                    serverPlayer.containerOpen = true;
                    MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(serverPlayer));
                    if (serverPlayer.containerOpen) func_147108_a(new ChestScreen());
                }
                break;
            case "entity":
                if (onBothSides(p -> new PlayerInteractEvent.EntityInteractSpecific(p, Hand.MAIN_HAND, targetEntity))) {
                    onBothSides(p -> new PlayerInteractEvent.EntityInteract(p, Hand.MAIN_HAND, targetEntity));
                }
                break;
            default:
                onBothSides(p -> new PlayerInteractEvent.RightClickItem(p, Hand.MAIN_HAND));
        }
    }

    private void attack(ClientPlayerEntity player) {
        player.swing();
        if (target.equals("entity")) {
            if (onBothSides(p -> new AttackEntityEvent(p, targetEntity))) print("[world] hit the entity");
        } else if (!target.equals("air")) {
            mining = onBothSides(p -> new PlayerInteractEvent.LeftClickBlock(p, targetPos()));
            miningProgress = 0.0F;
        }
    }

    private void mine() {
        Block block = target.equals("chest") ? Blocks.CHEST : Blocks.GRASS;
        PlayerEvent.BreakSpeed onClient = new PlayerEvent.BreakSpeed(field_71439_g, block.getDefaultState(), 1.0F);
        PlayerEvent.BreakSpeed onServer = new PlayerEvent.BreakSpeed(serverPlayer, block.getDefaultState(), 1.0F);
        if (MinecraftForge.EVENT_BUS.post(onClient) || MinecraftForge.EVENT_BUS.post(onServer)) return;
        miningProgress += onServer.getNewSpeed() / block.getHardness() / 30.0F;
        if (miningProgress >= 1.0F) {
            // Breaking posts no BlockEvent.BreakEvent, which the game posts on the server before
            // removing the block, and which lets handlers cancel the break.
            print("[world] broke the " + block.getName());
            target = "air";
            mining = false;
            miningProgress = 0.0F;
        }
    }

    private void toss() {
        PlayerInventory inventory = serverPlayer.field_71071_by;
        if (inventory.sticks == 0) return;
        field_71439_g.swing();
        // As the game does, the stick leaves the inventory before the event, so a cancelled toss loses it.
        inventory.sticks--;
        if (!MinecraftForge.EVENT_BUS.post(new ItemTossEvent(new ItemEntity(new ItemStack("stick", 1)), serverPlayer))) {
            print("[world] tossed a stick, " + inventory.sticks + " left");
        }
    }

    // ---- frames

    /**
     * Paints one frame: HUD, the local player through its renderer, the hands, then the screen. Only a shot is painted on an
     * image; the frames the game draws between shots run the HUD and the screen on no canvas and keep nothing.
     */
    public BufferedImage renderFrame(boolean shot) {
        int width = window.func_198107_o();
        int height = window.func_198087_p();
        BufferedImage image = shot ? new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB) : null;
        AbstractGui.canvas = image;
        AbstractGui.paintedText.clear();
        MatrixStack matrix = new MatrixStack();
        try {
            AbstractGui.func_238467_a_(matrix, 0, 0, width, height, serverPlayer == null ? 0xFF000000 : 0xFF7BA4FF);
            if (field_71439_g != null) {
                AbstractGui.func_238467_a_(matrix, 0, height / 2, width, height, 0xFF5C8A3A);
                // Only these two Post events are posted, ALL first; the game posts a cancellable
                // Pre before each element, covers more elements such as health, and posts ALL's
                // Post last.
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrix, PARTIAL_TICKS, RenderGameOverlayEvent.ElementType.ALL));
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrix, PARTIAL_TICKS, RenderGameOverlayEvent.ElementType.HOTBAR));
            }
            if (field_71439_g != null && shot) {
                MatrixStack world = new MatrixStack();
                // The local player is drawn in every shot here; the game draws it only when it is
                // not the camera entity or the view is third person.
                renderManager.getRenderer(field_71439_g).func_225623_a_(field_71439_g, field_71439_g.yaw, PARTIAL_TICKS, world, new IRenderTypeBuffer() { }, 0xF000F0);
                if (world.depth() != 1) print("[3d] matrix stack left unbalanced: depth " + world.depth());
                // As the game does, both hands are drawn on one stack, with no push or pop between their events.
                MatrixStack handMatrix = new MatrixStack();
                for (Hand hand : Hand.values()) {
                    if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, handMatrix, PARTIAL_TICKS, field_71439_g.swingTicks / 6.0F))) {
                        print("[3d] hand " + hand + " matrix " + handMatrix.describe());
                    }
                }
            }
            if (field_71462_r != null) {
                // No DrawScreenEvent.Pre precedes this; in the game it comes first and, when
                // cancelled, skips the screen's own drawing.
                field_71462_r.func_230430_a_(matrix, mouseX, mouseY, PARTIAL_TICKS);
                MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(field_71462_r, matrix, mouseX, mouseY, PARTIAL_TICKS));
            }
        } finally {
            AbstractGui.canvas = null;
        }
        return image;
    }

    public String status() {
        if (serverPlayer == null) return "no world; screen " + screenName();
        ClientPlayerEntity p = field_71439_g;
        return String.format(Locale.US, "pos %.3f %.3f %.3f motion %s onGround %b inWater %b sprinting %b sneaking %b swimming %b fire %d xp %d health %.1f mode %s world %s screen %s",
                p.x, p.y, p.z, p.func_213322_ci(), p.onGround, p.func_70090_H(), p.func_70051_ag(), p.func_225608_bj_(), p.func_203007_ba(),
                p.fireTicks, p.field_71068_ca, serverPlayer.health, serverPlayer.gameMode.name().toLowerCase(Locale.ROOT), worldId, screenName());
    }

    private String screenName() {
        return field_71462_r == null ? "none" : field_71462_r.getClass().getSimpleName();
    }
}
