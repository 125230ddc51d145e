/*
 * Exposes setters for the mouse handler's xpos and ypos fields, so the tracked cursor position can
 * be written directly.
 */
package dev.brilemex.satisfyingui.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(net.minecraft.client.MouseHandler.class)
public interface MouseHandlerAccessor {
    @Accessor("xpos")
    void brilemex_satisfyingui$setX(double x);

    @Accessor("ypos")
    void brilemex_satisfyingui$setY(double y);
}
