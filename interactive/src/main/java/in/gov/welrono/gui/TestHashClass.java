/*
 * Computes a SHA-512 digest of whatever a URL returns and renders it as lowercase hex, printing
 * trace output at each step. The stream is read in 1024-byte chunks into a MessageDigest, and the
 * 64 digest bytes become 128 hex characters through getHexString and getHexCharForBits. main runs
 * this on one fixed file URL.
 */
package in.gov.welrono.gui;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TestHashClass {

	/**
	 * The stream is closed in finally. If the SHA-512 algorithm were unavailable, the exception
	 * would be printed and null returned.
	 */
	public static String calculateSHA512(URL file) throws IOException  
    {  
		System.out.println("Filename:"+file);
		URLConnection con = file.openConnection();  
		InputStream fis =con.getInputStream();
		byte[] buffer = new byte[1024];  
        String Digest = null; 
        try  
        {  
            MessageDigest md = MessageDigest.getInstance("SHA-512");  
            System.out.println("md-"+md.getAlgorithm());
            int numBytes = 0;  
            // read returns -1 at end of stream; the break comes before update, so only real byte
            // counts are hashed.
            while (numBytes >= 0)  
            {   
            	numBytes = fis.read(buffer);  
            	System.out.println("numBytes-"+numBytes);
            	if ( numBytes < 0 ) break;  
            	System.out.println("buffer-"+buffer);
                md.update(buffer, 0, numBytes);  
                System.out.println("buffer2-"+buffer);
            }  
            byte[] DBytes = md.digest();
            System.out.println("DB-");
            for (byte b : DBytes) System.out.println(b);
            System.out.println("Size-"+md.digest().length);
            Digest = getHexString(DBytes);
            System.out.println("Digest:"+Digest);
            return Digest;  
        }  
        catch (NoSuchAlgorithmException e)  
        {  
            e.printStackTrace();  
        }  
        finally
        {
            fis.close();
        }
       
        return Digest;  
    }  
	/**
	 * Writes the high nibble first, then the low one. Byte -1 widens to 0xffffffff, >>> 4 then &
	 * 0xf gives 15, and the low nibble is also 15, giving "ff". Byte 0x0a gives "0a".
	 */
	private static String getHexString(byte[] digest) {
		StringBuilder hexString = new StringBuilder();
		for(byte b: digest) {
			int upperBits = b >>> 4 & 0xf;
			System.out.println("upperBits-"+upperBits);
			int lowerBits = b & 0xf;
			System.out.println("lowerBits-"+lowerBits);
			char upperChar = getHexCharForBits(upperBits);
			System.out.println("upperChar-"+upperChar);
			char lowerChar = getHexCharForBits(lowerBits & 0xf);
			System.out.println("lowerChar-"+lowerChar);
			hexString.append(upperChar).append(lowerChar);
			System.out.println("HexString-"+hexString);
		}
		return hexString.toString();
	}
	
	/**
	 * 0–9 map to '0'–'9' and 10–15 to 'a'–'f'; callers pass only masked 4-bit values.
	 */
	private static char getHexCharForBits(int bits) {
		if (bits >= 0 && bits <= 9) {
			return (char)('0' + bits);
		} else {
			return (char)('a' + (bits - 10));
		}
	}
	
	public static void main(String[] args) {
		try {
			System.out.println("0xf15");
			String digest = TestHashClass.calculateSHA512(new URL("file:/D:/XMLPDF/test.xml"));
			System.out.println(digest);
			System.out.println(digest.length());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}

}
