package com.wy.exception;

/**
 * Implementations receive the caught exception and record it as an error log.
 */
public interface IAppException {

	/**
	 * 保存异常错误日志
	 * 
	 * @param e
	 */
	void saveErrorLog(Exception e);

}
