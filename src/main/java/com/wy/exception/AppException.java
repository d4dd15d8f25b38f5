/*
 * Base checked exception whose subclasses choose a directory and pass it to saveErrorLog, which
 * appends a timestamped stack trace to errorlog.txt in that directory.
 */
package com.wy.exception;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 应用异常的基类。子类实现saveErrorLog(Exception)，决定日志的保存目录，
 * 再调用saveErrorLog(Exception, String)写入。
 * 
 */
public abstract class AppException extends Exception implements IAppException {

	private static final long serialVersionUID = -3420617493284743958L;

	/** 错误日志文件名 */
	private static final String ERROR_LOG_NAME = "errorlog.txt";

	protected AppException() {
		super();
	}

	/**
	 * 把异常的时间和堆栈追加到savePath目录下的错误日志文件中
	 * 
	 * @param excp 异常
	 * @param savePath 保存目录
	 */
	protected void saveErrorLog(Exception excp, String savePath) {
		File logFile = new File(savePath, ERROR_LOG_NAME);
		PrintWriter pw = null;
		try {
			// Append mode creates the file if it is missing and adds each entry after the earlier
			// ones.
			pw = new PrintWriter(new FileWriter(logFile, true));
			pw.println("--------------------"
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
					+ "---------------------");
			excp.printStackTrace(pw);
			pw.println();
		} catch (IOException e) {
			// A failure to write the log is only printed to standard error; the caller gets no
			// exception.
			e.printStackTrace();
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

}
