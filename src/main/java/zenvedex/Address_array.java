/*
 * Holds parallel arrays of host addresses and port numbers and joins them into one comma-separated
 * string.
 */
package zenvedex;

public class Address_array {
   public String[] address;
   public int[] portnum;
   public Address_array(String[] address, int[] portnum) {
      this.address = address;
      this.portnum = portnum;
   }
   public String toString() {
      String str="";
      // The loop reads exactly 256 entries, so both arrays need at least that many. Empty
      // addresses are skipped, and ports of zero or less are left off. For example, addresses
      // {"a", "", "b"} with ports {0, 0, 5432} give "a,b:5432".
      for (int i=0; i < 256; i++) {
          if (address[i].length() > 0) {
              if (str.length() == 0) 
                  str = address[i];
              else
                  str = str + "," + address[i];
              if (portnum[i] > 0) 
                  str = str + ":" + portnum[i];
          }
      }
      return str;
   }
}
