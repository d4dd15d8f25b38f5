/*
 * Wraps a failure in an AppException subclass tagged with a one-byte type. Every constructor is
 * private, so instances come only from the static factories. The factories that take an Exception
 * print its stack trace and pass it to saveErrorLog while the debug flags are set. returnCode
 * instead keeps a server code string, read back through getJsonCode. makeToast maps the type to a
 * string resource and shows it. saveErrorLog resolves the external-storage log folder, creating it
 * when absent, before handing the work to the parent class.
 */
package com.sylelin.bio.common.exception;

import android.app.Activity;
import android.os.Environment;

import com.sylelin.bio.CommAppConstants;
import com.sylelin.bio.R;
import com.sylelin.bio.common.UIHelper;
import com.wy.exception.AppException;

import java.io.File;

public class SystemException extends AppException{

	private static final long serialVersionUID = 6806300854081234369L;
	public final static byte TYPE_NETWORK 				= 0x01;
	public final static byte TYPE_DATA   				= 0x02;
	public final static byte TYPE_EXCEPTION   			= 0x03;
	public final static byte TYPE_RETURNCODE   			= 0x04;
	public final static byte TYPE_SDCARD_NOTFOUND       = 0x05;
	private byte type;
	/**
	 * Field initializers run before the constructor bodies, so both flags are already true when
	 * the constructors test them.
	 */
	protected boolean isDebugInFile = true;
	protected boolean isDebugInConsole = true;
	private String jsonCode;
	private Exception excp;
	
	private SystemException() {
	}
	
	private SystemException(byte type, Exception excp) {
		this.type = type;
		this.excp = excp;	
		if (isDebugInConsole && excp != null){
			this.excp.printStackTrace();
		}
		if (isDebugInFile && excp != null){
			this.saveErrorLog(this.excp);
		}	
	}
	
	private SystemException(byte type, String jsonCode) {
		this.type = type;
		this.jsonCode = jsonCode;
		if (isDebugInConsole && excp != null){
			this.excp.printStackTrace();
		}
		if (isDebugInFile && excp != null){
			this.saveErrorLog(this.excp);
		}
	}
	/**
	 * The byte type is widened to int so the switch in makeToast can compare it with the TYPE_
	 * constants.
	 */
	public int getType() {
		return type;
	}
	public static SystemException data(Exception e) {
		return new SystemException(TYPE_DATA, e);
	}
	public static SystemException network(Exception e) {
		return new SystemException(TYPE_NETWORK, e);
	}
	
	public static SystemException exc(Exception e) {
		return new SystemException(TYPE_EXCEPTION,e);
	}
	
	public static SystemException  returnCode(String jsonCode) {
		return new SystemException(TYPE_RETURNCODE, jsonCode);
	}
	
	public static SystemException  sdCardNotFound(Exception e) {
		return new SystemException(TYPE_SDCARD_NOTFOUND, e);
	}
	
    /**
     * TYPE_RETURNCODE falls to the default branch and shows no toast; callers read getJsonCode for
     * that case.
     */
    public void makeToast(Activity ctx){
    	   switch (this.getType()) {
			case TYPE_NETWORK:
				UIHelper.ToastMessage(ctx, R.string.app_network_not_connected);
				break;
			case TYPE_DATA:
				UIHelper.ToastMessage(ctx, R.string.app_data_error);
				break;
			case TYPE_EXCEPTION:
				UIHelper.ToastMessage(ctx, R.string.app_exception);
				break;
			case TYPE_SDCARD_NOTFOUND:
				UIHelper.ToastMessage(ctx, R.string.app_sdcard_notfound);
				break;
			default:
				break;
		}
    }
    public String getJsonCode(){
    	return this.jsonCode;
    }
	/**
	 * 保存错误日志到SD卡
	 */
	@Override
	public void saveErrorLog(Exception excp) {
		// When external storage is not mounted, the method returns without logging anything.
		String storageState = Environment.getExternalStorageState();		
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
		    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()+CommAppConstants.WY_LOG_PATH;
		    File dir = new File(savePath);
		    if(!dir.exists()){
		    	// mkdirs also creates any missing parents of the log folder; its boolean result is
		    	// not checked.
		    	dir.mkdirs();
		    }
		    super.saveErrorLog(excp, savePath);
		}			
		
	}
}
