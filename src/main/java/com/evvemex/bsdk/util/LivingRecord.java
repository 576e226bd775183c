/*
 * Writes one recording file at a time on external storage. createFile opens a fresh output stream,
 * writeFile appends raw byte buffers to it, and closeFile flushes it and drops it. A single shared
 * instance holds the stream, so every caller writes to the same current file.
 */
package com.evvemex.bsdk.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivingRecord {
	/**录制文件*/
	private File recordFile = null;
	private FileOutputStream fos = null;
	/**单例*/
	private static LivingRecord instance = null;
	/**
	 * Creates the shared instance on the first call and returns that same object on later calls.
	 */
	public static LivingRecord getInstance() {
		if(instance == null){
			instance = new LivingRecord();
		}
		return instance;
	}
	/**
	 * 创建活体录制文件
	 * @param isRecord 是否录制视频
	 * @param recordFolder 保存路径,以 / 开头
	 * @param name 文件名
	 * @param extension 后缀名,带点,如: .mp4
	 */
	public void createFile(boolean isRecord, String recordFolder, String name, String extension) {
		if(!isRecord){
			return;
		}
		// Closes any previous stream before opening a new one, so a second createFile never leaves
		// the earlier stream open. If storage is not mounted, fos stays null and later writes are
		// skipped.
		closeFile();
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			String rootPath = Environment.getExternalStorageDirectory().toString();
			File folder = new File(String.format("%s%s", rootPath, recordFolder));
			if(!folder.exists()){
				folder.mkdirs();
			}
			
			// The path is root + folder + "/" + name + extension; for example, folder /rec, name a
			// and extension .mp4 give <root>/rec/a.mp4.
			String recordPath = String.format("%s%s/%s%s", rootPath, recordFolder, name, extension);
			this.recordFile = new File(recordPath);
			try {
				this.recordFile.createNewFile();
				fos = new FileOutputStream(this.recordFile);
			} catch (IOException e) {
				Log.e("LivingRecord", "createFile fail...\n"+e.toString());
			}
		}
	}
	/**写入*/
	public void writeFile(byte[] buffer) {
		try{
			// Null buffers, empty buffers and writes before a successful createFile are ignored
			// rather than raising an error.
			if(buffer!= null && buffer.length > 0 && fos != null){
				fos.write(buffer);
			}
		}catch (Exception e) {
			Log.e("LivingRecord", "writeFile fail...\n"+e.toString());
		}
	}
	/**关闭*/
	public void closeFile() {
		try{
			if(fos != null){
				fos.flush();
				fos.close();
			}
		}catch (Exception e) {
			Log.e("LivingRecord", "closeFile fail...\n"+e.toString());
		}finally {
			// These are cleared in finally, so the instance is reset even when flush or close
			// throws.
			fos = null;
			recordFile = null;
		}
	}
}
