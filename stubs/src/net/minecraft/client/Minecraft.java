// Stand-in for Minecraft (host): the game client, its local player and its world.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.sounds.SoundManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The GUI size of the default 854 by 480 window at GUI scale 2. */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private final SoundManager soundManager = new SoundManager();
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();

    @Nullable
    public Player player;
    @Nullable
    public Level level;
    @Nullable
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    /** Shows the screen, sized to the window, in place of the one before. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null)
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Runs the task on the client thread, which here is the caller's. */
    public void execute(Runnable task) {
        task.run();
    }
}
