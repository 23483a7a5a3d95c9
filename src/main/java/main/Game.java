package main;

import game.sprite.Sprite;

public class Game {
   private static final Game instance = new Game();
   // The corner popup that GameScreen runs
   public Sprite activePopup;

   public static Game getInstance() {
      return instance;
   }

   // Per level: [3] the width and [4] the height of a producing object
   public static int[][] sizes = new int[0][];

   public static int[][] sizes() {
      return sizes;
   }

   public static int anchor() {
      return 33;
   }

   public static int style() {
      return 0;
   }

   public static int count(game.sprite.AnimatedSprite2 sprite) {
      return sprite.count;
   }

   public static game.sprite.Item[] items(game.sprite.Item[] list) {
      return list;
   }
}
