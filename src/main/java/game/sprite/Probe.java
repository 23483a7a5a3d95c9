package game.sprite;

public class Probe {
}
