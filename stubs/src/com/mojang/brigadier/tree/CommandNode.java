// Stand-in for Brigadier (host library): a node of the command tree: a literal word or an argument, its children and what runs there.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CommandNode<S> {
    private final String name;
    @Nullable
    private final ArgumentType<?> type;
    @Nullable
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, @Nullable ArgumentType<?> type, @Nullable Command<S> command) {
        this.name = name;
        this.type = type;
        this.command = command;
    }

    public String getName() {
        return this.name;
    }

    /** The argument type, or null for a literal word. */
    @Nullable
    public ArgumentType<?> getType() {
        return this.type;
    }

    @Nullable
    public Command<S> getCommand() {
        return this.command;
    }

    public Map<String, CommandNode<S>> getChildren() {
        return this.children;
    }

    /** Adds a child, merging it into one of the same name. */
    public void addChild(CommandNode<S> child) {
        CommandNode<S> existing = this.children.get(child.name);
        if (existing == null)
            this.children.put(child.name, child);
        else
            child.children.values().forEach(existing::addChild);
    }
}
