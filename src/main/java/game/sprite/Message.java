package game.sprite;

public class Message {
}
