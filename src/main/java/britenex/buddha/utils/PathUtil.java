/*
 * Resolves, creates and returns the app's storage folders for chat media, books, music, temp
 * files, bug files, gongxiu files, the database, dynamic content, downloads and caches, each as a
 * path string that ends in a slash. Most getters repeat one three-way choice of base directory and
 * append a fixed subfolder. The download getters go through createStorageDir and the cache getters
 * through createCacheDir, and these two order their roots differently. Every getter calls mkdirs
 * before returning, so calling a getter is how a folder comes into being. All getters except
 * getSdCardDirectory read MainApplication.instance, which must be non-null by then.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.constant.ConstantsDir;

import java.io.File;

public class PathUtil {

	/**
	 * MIME type of any image, for picking one from the gallery.
	 */
	public static final String IMAGE_UNSPECIFIED = "image/*";
	
	/**
	 * The base is chosen in this order: the app's external files directory when the platform
	 * returns one, then a folder named after the package on mounted external storage, then the
	 * internal files directory. The choice is made again on every call, so the returned folder can
	 * change between calls if storage availability changes. The same choice is copied into each
	 * getter that builds on file_path, so changing the order here alone would split those folders
	 * across different roots.
	 */
	public static String getChatPhotoPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		// mkdirs also creates the missing parents, so chat_file and photo appear in one call. Its
		// result is not checked, and the path is returned even if creation failed.
		File file = new File(file_path + "/chat_file/photo/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// For example, a base of /x/files gives /x/files/chat_file/photo/. The trailing slash lets
		// callers append a file name directly.
		String path = file_path + "/chat_file/photo/";
		
		return path;
	}
	
	/**
	 * Uses the same base as getChatPhotoPath, with the audio folder beside photo under chat_file.
	 */
	public static String getChatAudioPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/chat_file/audio/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/chat_file/audio/";
		return path;
	}
	
	/**
	 * Books go directly under the base as base + /book/. This folder is separate from those
	 * returned by getDownloadBookPath and getCacheBookPath.
	 */
	public static String getBookPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/book/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/book/";
		return path;
	}
	
	public static String getMusicPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/music/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/music/";
		return path;
	}
	
	/**
	 * Holds only a leading slash. getTempPath adds the trailing one, which gives base + /temp/.
	 */
	public static final String tempDir = "/temp";
	
	public static String getTempPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + tempDir + "/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + tempDir + "/";
		
		return path;
	}
	
	/**
	 * The root comes from ConstantsDir rather than the three-way base choice. File.separator is
	 * appended so the result ends in a separator, like the other getters.
	 */
	public static String getSdCardDirectory(Context mContext) {
		String path = ConstantsDir.SDCardConstants.getSdCardPath(mContext) + File.separator;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}
	
	public static String getBugPath(){
		String file_path;
		if(MainApplication.instance.getExternalFilesDir("")!=null){
			file_path=MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path= Environment.getExternalStorageDirectory()+ "/"+MainApplication.instance.getPackageName();
		}else{
			file_path= MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file= new File(file_path+"/bug/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path=file_path+"/bug/";
		return path;
	}
	
	/**
	 * The three gongxiu getters share base + /gongxiu_file/ and differ only in the last folder:
	 * audio, photo or txt.
	 */
	public static String getGongxiuAudioPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/gongxiu_file/audio/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/gongxiu_file/audio/";
		return path;
	}
	
	
	public static String getGongxiuPhotoPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/gongxiu_file/photo/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/gongxiu_file/photo/";
		return path;
	}
	
	public static String getGongxiuTxtPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/gongxiu_file/txt/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/gongxiu_file/txt/";
		return path;
	}
	
	public static String getSqlDbPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/sql_db/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/sql_db/";
		return path;
	}
	
	public static String getDynamicPath(){
		String file_path;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path + "/dynamic/");
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = file_path + "/dynamic/";
		return path;
	}
	
	
	/**
	 * Meant to be joined with one of the type folders below. For example, downloadDir + audioDir
	 * gives /download/audio/, which createStorageDir appends to its root.
	 */
	public static final String downloadDir = "/download";
	
	private static String getDownloadPath(){
		return createExternalDir(downloadDir);
	}
	
	/**
	 * Download folders go through createStorageDir, so a package-named folder on mounted external
	 * storage wins over the app-specific directory.
	 */
	public static String getDownloadAudioPath(){
		return createStorageDir(downloadDir + audioDir);
	}
	
	public static String getDownloadBookPath(){
		return createStorageDir(downloadDir + bookDir);
	}
	
	public static String getDownloadImagePath(){
		return createStorageDir(downloadDir + imageDir);
	}
	
	public static String getDownloadVideoPath(){
		return createStorageDir(downloadDir + videoDir);
	}
	
	public static String getDownloadOtherPath(){
		return createStorageDir(downloadDir + otherDir);
	}
	
	/**
	 * Cache folders sit directly under the cache root with no download segment; for example, cache
	 * root + /audio/.
	 */
	public static String getCacheAudioPath(){
		return createCacheDir(audioDir);
	}
	
	public static String getCacheBookPath(){
		return createCacheDir(bookDir);
	}
	
	public static String getCacheImagePath(){
		return createCacheDir(imageDir);
	}
	
	public static String getCacheVideoPath(){
		return createCacheDir(videoDir);
	}
	
	public static String getCacheOtherPath(){
		return createCacheDir(otherDir);
	}
	
	/**
	 * Each type folder starts and ends with a slash. Plain concatenation onto a root without a
	 * trailing slash therefore gives a complete directory path.
	 */
	public static final String imageDir = "/image/";
	public static final String videoDir = "/video/";
	public static final String audioDir = "/audio/";
	public static final String bookDir = "/book/";
	public static final String otherDir = "/other/";
	public static final String foxiangDir = "/foxiang/";
	public static final String welcomeDir = "/welcome/";

	/**
	 * Appends path to the same three-way base the getters above use, then creates the folder and
	 * returns the joined string. The path must begin with a separator. With downloadDir the result
	 * is base + /download, which has no trailing slash.
	 */
	private static String createExternalDir(String path){
		String file_path=path;
		String file_path1;
		if (MainApplication.instance.getExternalFilesDir("") != null) {
			file_path1 = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			file_path1 = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			file_path1 = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		File file = new File(file_path1 + file_path);
		if (!file.exists()) {
			file.mkdirs();
		}
		String path1 = file_path1 + file_path;
		return path1;
	}

	/**
	 * Orders its roots differently from the getters. Mounted external storage wins first and gives
	 * storage root + / + package name. Otherwise, when the app has an external cache directory,
	 * the app's external files directory is used. Last comes the internal files directory.
	 */
	private static String createStorageDir(String path){
		String file_path =path;
		String file_path1="";
		String packge;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			packge = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else if (MainApplication.instance.getExternalCacheDir() != null) {
			packge = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
		} else {
			packge = MainApplication.instance.getFilesDir().getAbsolutePath();
		}
		// If the chosen root is empty, file_path1 stays "" and the result is just the relative
		// path that was passed in.
		if(!TextUtils.isEmpty(packge)){
		    file_path1 = packge;
        }
		File file = new File(file_path1 + file_path);
		if (!file.exists()) {
			file.mkdirs();
		}
		String path1 = file_path1 + file_path;
		return path1;
	}

	/**
	 * Tries the app's external cache directory first, then storage root + / + package name on
	 * mounted external storage, then the internal cache directory, and appends path as given. For
	 * example, imageDir yields cache root + /image/.
	 */
	private static String createCacheDir(String path){
		String file_path =path;
		String file_path1="";
		String packge;
		if (MainApplication.instance.getExternalCacheDir() != null) {
			packge = MainApplication.instance.getExternalCacheDir().getAbsolutePath();
		} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			packge = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
		} else {
			packge = MainApplication.instance.getCacheDir().getAbsolutePath();
		}
		if(!TextUtils.isEmpty(packge)){
		    file_path1 = packge;
        }
		File file = new File(file_path1 + file_path);
		if (!file.exists()) {
			file.mkdirs();
		}
		String path1 = file_path1 + file_path;
		return path1;
	}

}
