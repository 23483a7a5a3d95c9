/*
 * Reads and writes sprite definitions in the default Counter2, using the sprite looked up on
 * Game.instance2.Screen as the key.
 */
package game.sprite;

import main.BinaryStreams;

public final class SpriteFactory {
    public static SyncHashtable instance = new SyncHashtable();

    public static SpriteDef get(short id) {
        return (SpriteDef) Game.instance.Screen.getActiveItem(Counter2.getDefault(), Game.instance2.Screen.getSprite(id));
    }

    public static void apply(SpriteDef def) {
        // Write counterpart of get: the key comes from the id derived from def.
        BinaryStreams.put(Counter2.getDefault(), Game.instance2.Screen.getSprite(Game.instance2.Screen.getSpriteId(def)), def);
    }
}
