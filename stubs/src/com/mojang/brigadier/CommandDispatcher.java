// Stand-in for Brigadier (host library): the tree of commands, which parses a command line word by word and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        this.root.addChild(node);
        return this.root.getChildren().get(node.getName());
    }

    public CommandNode<S> getRoot() {
        return this.root;
    }

    /**
     * Runs a command line: each word matches a literal child by name, or else the first argument child
     * whose type parses it; the last node reached must have a command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = this.root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split("\\s+")) {
            CommandNode<S> next = node.getChildren().get(word);
            if (next == null || next.getType() != null) {
                next = null;
                CommandSyntaxException failure = null;
                for (CommandNode<S> child : node.getChildren().values()) {
                    if (child.getType() == null)
                        continue;
                    try {
                        arguments.put(child.getName(), child.getType().parse(new StringReader(word)));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
                if (next == null)
                    throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            }
            node = next;
        }
        if (node.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
