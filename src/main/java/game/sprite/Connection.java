package game.sprite;

import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.Connector;
import main.GameMidlet;

/**
 * The one connection to the game's server. It opens on the first send, to the chosen server entry's
 * address, or else to the address in the system property "server", which defaults to this machine.
 */
public class Connection {
   public static final Connection server = new Connection();
   private DataOutputStream out;

   // On the wire: the command byte, the payload length, the payload
   public synchronized void send(Packet packet) throws IOException {
      byte[] payload = packet.toBytes();
      try {
         if(out == null) {
            out = Connector.openDataOutputStream("socket://" + (GameMidlet.instance != null ? GameMidlet.instance : System.getProperty("server", "localhost:7070")));
         }
         out.writeByte(packet.command);
         out.writeInt(payload.length);
         out.write(payload);
         out.flush();
      } catch (IOException e) {
         // A broken connection is dropped, so the next send opens a new one
         out = null;
         throw e;
      }
   }
}
