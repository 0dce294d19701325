/*
 * Holds a String array and renders it as comma-joined text, space-joined text, or fixed 256-byte
 * slots, one slot per entry.
 */
package zenvedex;

public class String_array {
	
	private final static int LEN_FNAME = 256;	
	public String[] content;
	
	public String_array(String[] value){
		
		this.content = value;
	}
	
	public String toString() {
		
		int len = content.length;
		String str = new String();
		for(int i=0; i<len; i++) {
			// Empty entries are skipped and add no separator, so {"a", "", "b"} gives "a,b"; a
			// null entry throws NullPointerException.
			if(content[i].length() == 0)
				continue;
			if(str.length() == 0)
				str = content[i];
			else
				str = str + ',' + content[i];
		}
			
		return str;	
	}
	
	public String toDisplay() {
		
		int len = content.length;
		String str = new String();
		for(int i=0; i<len; i++) {
			if(content[i].length() == 0)
				continue;
			if(str.length() == 0)
				str = content[i];
			else
				str = str + ' ' + content[i];
		}
			
		return str;	
	}
	
	public byte[] toBytes() {
		
		int size = content.length;
		if(size == 0)
			return null;
		// Entry i fills bytes i*256 through i*256+255; bytes past a shorter string stay zero, and
		// longer strings are cut at 256 bytes.
		byte[] buffer = new byte[size*LEN_FNAME];
		for(int i=0; i<size; i++) {
			byte[] ba = content[i].getBytes();
			int j = 0;
			try{
				// The loop ends through the exception once ba runs out; because the catch is
				// inside the for, the next entry is still copied.
				while(j < LEN_FNAME) {
					buffer[i*LEN_FNAME + j] = ba[j];
					j++;	
				}
			}catch(ArrayIndexOutOfBoundsException e){
				// end of the string (or buffer) reached
			}
		}
		return buffer;
	}
	
	public int sizeInByte(){
		
		int size = content.length;
		return size*LEN_FNAME;
	}
	
	public int size(){
		
		return content.length;
	}
}
