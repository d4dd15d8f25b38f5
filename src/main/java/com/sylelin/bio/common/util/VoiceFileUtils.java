/*
 * Creates folders and files under the external storage root, checks for and deletes files there,
 * copies an InputStream into a new file, and makes random voice file names. The root path, ending
 * in a separator, is read once in the constructor and prefixed to every relative path the other
 * methods receive.
 */
package com.sylelin.bio.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class VoiceFileUtils {

	private String szSDPath;   
	
	/**
	 * 缓存大小
	 */
	private static final int BSIZE = 1024 * 4;
	
	public VoiceFileUtils(){   
	      szSDPath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;   
	}  
	/**
	 * 取SD卡路径
	 * @return
	 */
	public String GetSDRootPath(){  
		return szSDPath;    
	}  
	/** 
     * 在SD卡上创建文件夹 
     * @param szDir 
     * @return 
     */  
	public File CreateSDDir(String szDir){   
		File dir = new File(szSDPath + szDir +File.separator); 
		// mkdir creates only the last folder, so its parent must already exist; the result is
		// ignored and the File is returned either way.
		dir.mkdir(); 
		return dir;  
	}  
	/**
	 * 在SD卡上创建文件
	 * @param szFileName
	 * @return
	 */
	public File CreateSDFile(String szFileName){    
		File file = new File(szSDPath+File.separator+szFileName);
		try {	
			// createNewFile returns false without throwing when the file already exists, so an
			// existing file is returned and later overwritten by the copy.
			file.createNewFile();  
		} catch (IOException e) {
			e.printStackTrace();  
			// 创建失败（无存储卡、目录不存在）时返回null
			return null;
		}    
		return file;   
	}  
	/**
	 * 检查文件是否存在 
	 * @param szFileName
	 * @param folderDir
	 * @return 文件是否存在
	 */
	public boolean isFileExist(String szFileName,String folderDir){   
		File file = new File(szSDPath+folderDir + File.separator + szFileName);
		return  file.exists();    
	}  
	
	/**
	 * 删除指定文件
	 */
	public void deleteFileIfExists(String szFileName,String folderDir){
		String path = szSDPath+folderDir+File.separator + szFileName;
		System.out.println("delete path:"+path);
		File file = new File(path);
		if(file.exists()){
			System.out.println(szFileName+" 文件存在");
			//最多尝试删除4次
			int count = 0;
			boolean result = false;
			// count runs from 0 to 3, giving at most four delete attempts; a failure is only
			// printed, not reported to the caller.
			while(!result&&count<=3){
				result = file.delete();
				count++;
			}
			if(result){
				System.out.println("删除 "+szFileName+"成功");
				return ;
			}else{
				System.out.println("删除 "+szFileName+"失败");
				return ;
			}		
		}else{
			System.out.println(szFileName+" 文件不存在");
		}

	}
	/**
	 * 将一个InputStream里面的数据写入到SD卡中 
	 * @param szPath
	 * @param szFileName
	 * @param input
	 * @return
	 */
	public File WriteToSDFromInput(String szPath,String szFileName,InputStream input){     
		// Returns null when creating or copying failed; the partial file is then deleted.
		File file = null;   
		OutputStream output = null;    
		try{   
		     CreateSDDir(szPath);   
		     file = CreateSDFile(szPath + File.separator + szFileName); 
		     // If CreateSDFile returned null, this constructor throws a NullPointerException,
		     // which the catch below turns into a null result.
		     output = new FileOutputStream(file); 
		     byte buffer [] = new byte[BSIZE]; 
		     while(true){   
		      // Copies in 4096-byte chunks until read returns -1 at end of stream; the input
		      // stream is not closed here and stays with the caller.
		      int temp = input.read(buffer);   
		      if(temp == -1){    
		    	  break;   
		      }   
		      output.write(buffer,0,temp);   
		     }    
		     output.flush();  
		}catch(Exception e){   
		      e.printStackTrace(); 
		      if(file!=null){
		    	  file.delete();
		      }
		      file = null;
		} 
		finally{
		      try{
		    	  	if(output!=null){
		    	  		output.close();   
		    	  	}
		      	
		      }catch(IOException e){    
		    	  e.printStackTrace();  
		      } 
		}
		return file;   
	}
	
	public static String getVoiceFileName(){        
		  // A random UUID with its four hyphens removed, giving 32 hex characters.
		  return UUID.randomUUID().toString().replaceAll("-", ""); 
	} 
}
