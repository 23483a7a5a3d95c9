/*
 * Each runner keeps the Connection that Connection.server held when it was constructed.
 */
package sprite;

import game.sprite.Connection;

public class TaskRunner {
   public Connection channel = Connection.server;
}
