// Stand-in for Brigadier (host): the tree of commands that a source may run.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
