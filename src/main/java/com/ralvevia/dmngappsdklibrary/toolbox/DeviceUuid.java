/*
 * Gives the app a per-installation identifier. The first call writes a random upper-case UUID to a
 * file named UUID in the app's files directory, and the value is read back once per process and
 * then cached in a static field; synchronized keeps concurrent first calls from racing on the
 * file.
 */
package com.ralvevia.dmngappsdklibrary.toolbox;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceUuid {
	private static String cachedUuid = null;

	public synchronized static String getUuid(Context context) {
		if (cachedUuid == null) {
			File installation = new File(context.getFilesDir(), "UUID");
			try {
				if (!installation.exists())
					writeUuidFile(installation);
				cachedUuid = readUuidFile(installation);
			} catch (Exception e) {
				// Any I/O failure reaches the caller as an unchecked RuntimeException.
				throw new RuntimeException(e);
			}
		}
		return cachedUuid;
	}

	private static String readUuidFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// The whole file is read and decoded with the platform default charset, so the cached
		// value is exactly the text that was written.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();

		return new String(bytes);
	}

	private static void writeUuidFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		try {
			String uuid = UUID.randomUUID().toString().toUpperCase();
			out.write(uuid.getBytes());
			out.close();
		} catch (IOException e) {
			try {
				out.close();
			} catch (IOException ignored) {
			}
			// A partly written file is deleted so that the next call generates a fresh UUID
			// instead of reading a truncated one.
			installation.delete();
			throw e;
		}
	}


}
