// Stand-in for Minecraft (host): who runs a command; keeps the feedback it is sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    @Nullable
    private final Entity entity;
    /** The feedback sent to the source, oldest first; failures are prefixed with "failure: ". */
    public final List<String> feedback = new ArrayList<>();

    public CommandSourceStack(@Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    public Entity getEntity() {
        return this.entity;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        this.feedback.add(message.get().getString());
    }

    public void sendFailure(Component message) {
        this.feedback.add("failure: " + message.getString());
    }
}
