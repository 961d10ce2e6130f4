/*
 * Static helpers that gzip a string into a file and inflate a gzip byte array back into a string.
 * Both convert between text and bytes with the platform default charset, and both report errors
 * only by printing the stack trace.
 */
package com.meituan.android.common.sniffer.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	 /**
	  * Overwrites the file at path. The same File is returned whether or not the write succeeded,
	  * so the result does not show failure.
	  */
	 public static File writeGzip(String path,String content){
		 File file = new File(path);
		 GZIPOutputStream gzip = null;
	        try {
	        	FileOutputStream out = new FileOutputStream(file, false);
	        	gzip = new GZIPOutputStream(new BufferedOutputStream(out));
	        	gzip.write(content.getBytes());
	            // The finally block runs before this return reaches the caller, so finish writes
	            // the gzip trailer and close flushes the buffered stream first.
	            return file;
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	        	try {
	        		if(gzip != null){
	        			try {
	        				gzip.finish();
	        			} finally {
	        				gzip.close();
	        			}
	        		}
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
	        return file;
	}
	 
	/**
	 * Returns the decompressed text, or null if anything throws, for example when data is null or
	 * not in gzip format.
	 */
	public static String readGzip(byte[] data) {
        GZIPInputStream gzip = null;
        InputStreamReader reader = null;
        BufferedReader rd = null;
        try {
            gzip = new GZIPInputStream(new ByteArrayInputStream(data));
            reader = new InputStreamReader(gzip);
            rd = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();
            char[] buf = new char[1024];
            int n;
            while ((n = rd.read(buf)) != -1) {
                builder.append(buf, 0, n);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
            	if(gzip != null){
            		gzip.close();
            	}
            	if(reader != null){
            		reader.close();
            	}
            	if(rd != null){
            		rd.close();
            	}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
