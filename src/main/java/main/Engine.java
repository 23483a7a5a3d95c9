package main;

import game.sprite.BaseScreen;

public class Engine {
   // The modal screen over the current one
   public static BaseScreen pendingCommand;
}
