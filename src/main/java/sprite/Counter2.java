/*
 * Appends to builders, writes strings with writeUTF, and answers a fixed level of 1.
 */
package sprite;

import java.io.DataOutputStream;
import java.io.IOException;

public class Counter2 {
   public static StringBuilder concat(StringBuilder builder, String text) {
      return builder.append(text);
   }

   // The common head of the image cache's store names
   public static String storePrefix() {
      return "";
   }

   public static void writeString(DataOutputStream out, String text) throws IOException {
      // writeUTF puts a two-byte length first and throws UTFDataFormatException when the encoded
      // form passes 65535 bytes.
      out.writeUTF(text);
   }

   public static int level() {
      return 1;
   }
}
