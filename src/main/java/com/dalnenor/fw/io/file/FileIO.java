package com.dalnenor.fw.io.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's files.
 */
public class FileIO {
	final Context context;

	public FileIO(Context context) {
		this.context = context;
	}

	/**
	 * ファイル読み込み
	 * <p>Reads the app's private file; only when it is absent, path/file on external storage,
	 * where older versions kept it.</p>
	 * @param path the folder on external storage
	 * @param file the file name
	 */
	public InputStream readFile(String path, String file) throws IOException {
		if (context.getFileStreamPath(file).exists()) {
			return context.openFileInput(file);
		}
		return new FileInputStream(new File(Environment.getExternalStorageDirectory(), path + File.separator + file));
	}

	/**
	 * ファイル書き込み (アプリ専用領域)
	 * @param file the file name
	 */
	public OutputStream writeFile(String file) throws IOException {
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}
}
