// A stand-in for the game's server, which this project does not have. It listens on a port of this
// machine and prints one line per message a client sends (command, length, payload in hex). It
// answers nothing. Start: java stubs/Server.java [port], 7070 by default.
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Server {
   public static void main(String[] args) throws IOException {
      ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 7070, 50, InetAddress.getLoopbackAddress());
      System.out.println("listening on port " + server.getLocalPort());
      while(true) {
         Socket client = server.accept();
         new Thread(() -> print(client)).start();
      }
   }

   // On the wire: the command byte, the payload length, the payload
   static void print(Socket client) {
      try(DataInputStream in = new DataInputStream(client.getInputStream())) {
         while(true) {
            byte command = in.readByte();
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            StringBuilder hex = new StringBuilder();
            for(byte b : payload) {
               hex.append(String.format(" %02X", b));
            }
            System.out.println("command " + command + ", length " + payload.length + ", payload" + hex);
         }
      } catch (IOException e) {
         System.out.println("client gone");
      }
   }
}
