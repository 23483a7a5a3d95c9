package game.sprite;

public class Screen {
}
