// Stand-in for Minecraft's EntityRendererManager (not the real game class): the player renderers by skin type, "default" and "slim".
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;

public class EntityRendererManager {
    private final Map<String, PlayerRenderer> field_178636_l = new HashMap<>();

    public EntityRendererManager() {
        field_178636_l.put("default", new PlayerRenderer(this, false));
        field_178636_l.put("slim", new PlayerRenderer(this, true));
    }

    public PlayerRenderer getRenderer(AbstractClientPlayerEntity player) {
        return field_178636_l.get(player.getSkinType());
    }
}
