package main;

import game.sprite.Sprite;

public class Game {
   private static final Game instance = new Game();
   // The corner popup that GameScreen runs
   public Sprite activePopup;

   public static Game getInstance() {
      return instance;
   }
}
