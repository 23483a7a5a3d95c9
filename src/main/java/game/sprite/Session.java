/*
 * A Context subclass with two shared session links and a connection preset to Connection.server.
 */
package game.sprite;

public class Session extends Context {
   public static Session session;
   public static Session engine;
   public static Connection connection = Connection.server;
}
