/*
 * Fetches content from a URL with a three-second connect timeout, either as text or saved to a
 * file through VoiceFileUtils. The text form returns null on any exception. The file form returns
 * 1 when the file is already present and replacing is off, 0 after a successful copy, and -1 on
 * every other path.
 */
package com.sylelin.bio.common.util;

import com.sylelin.bio.CommAppConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class VoiceDownLoader {
	 /**
	  * Reassigned by each download call, so a single instance should not run two downloads on
	  * different threads at once.
	  */
	 private URL url = null;
	
	 public String Download(String szUrl){  
  	   StringBuffer sb = new StringBuffer();
  	   BufferedReader reader = null;
  	   try {  
  	    url = new URL(szUrl);  
            // 从HTTP URL得到一个链接  
  	    URLConnection urlConn = url.openConnection(); 
  	    urlConn.setConnectTimeout(3000);
            // 取得输入流，并使用Reader读取  
  	    reader = new BufferedReader(new InputStreamReader(
            urlConn.getInputStream()));
  	    String line=null; 
 	
  	    // readLine drops line breaks, so the returned text is all the lines joined with nothing
  	    // between them.
  	    while((line=reader.readLine())!=null){ 
  	     sb.append(line);
  	    } 	
  	   
  	   } catch (Exception e) {  
  	    e.printStackTrace();
  	    return null;
  	   }finally{
  		   try {
  				if(reader!=null)
  				reader.close();
  			} catch (Exception e2) {
  				e2.printStackTrace();
  			}
  	   }
  	   
  	   return sb.toString();  
  	}
	/**
	 * 下载文件
	 * @param szurl：请求url
	 * @param localPath：保存到本地路径
	 * @param fileName：保存文件名称
	 * @param IsReplace：如果本地已经存在，是否重新下载
	 * @return
	 */
	public int Download(String szurl,String localPath,String fileName,boolean IsReplace) {
		// The result stays -1 unless the early return or the final success step changes it;
		// exceptions are printed and also yield -1.
		int bResult = -1; 
		InputStream inputStream = null; 
		VoiceFileUtils fileutils = new VoiceFileUtils();
		try {
			// 判断文件是否存在
	        if(fileutils.isFileExist(fileName, CommAppConstants.WY_VOICE_PATH_DIR)){  
	        	// 不重复创建
	        	if(!IsReplace){  
	        		bResult = 1;
	        		return bResult;  
	        	}        	
	        }
			url = new URL(szurl);  
            // 从HTTP URL得到一个链接  
        	URLConnection urlConn = url.openConnection();  
        	urlConn.setConnectTimeout(3000);
            // 取得输入流  
        	inputStream = urlConn.getInputStream();  
            if(inputStream ==null)
            	return bResult;
            // A null result, which the writer returns when the copy failed, is treated as failure.
            File resultFile = fileutils.WriteToSDFromInput(localPath, fileName, inputStream);
            if(resultFile==null){
            	return bResult;
            }         
            bResult = 0;  
		} catch (Exception e) {  
			e.printStackTrace(); 
		}finally{
			if(inputStream != null){
				try{
					inputStream.close();
				}catch(Exception e2){
					e2.printStackTrace();
				} 
			}  
		}
		return bResult;
	}
}
