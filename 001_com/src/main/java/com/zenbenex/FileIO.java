package com.zenbenex;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Files and classes of the program: objects kept in files, properties files, class look-up by name and the
 * location a class was loaded from.
 */
public final class FileIO {

	private FileIO() {
	}

	/** Reads the object kept in the file by {@link #store}. */
	public static Object load(File file) throws IOException {
		try (FileInputStream fileIn = new FileInputStream(file);
				ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(fileIn))) {
			return in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	/** Keeps the object in the file, making the file's folder first. */
	public static void store(Object object, File file) throws IOException {
		prepare(file);
		try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			out.writeObject(object);
		}
	}

	/** Makes the folder of the file, so that the file can be written. */
	public static void prepare(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException(parent.getPath());
		}
	}

	/** Whether the file chosen for a path field names a file or folder that is there. */
	public static boolean isValidFile(File file) {
		return file.exists();
	}

	/** The class of the given name, loaded by the loader of the given object's class. */
	public static Class load(String className, Object context) throws ClassNotFoundException {
		return loadClass(className, context.getClass());
	}

	/** The class of the given name, loaded by the loader of the given class. */
	public static Class loadClass(String className, Class context) throws ClassNotFoundException {
		return Class.forName(className, true, context.getClassLoader());
	}

	/** The folder or archive the class was loaded from. */
	public static File getLocation(Class type) throws URISyntaxException {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	public static Properties readProperties(File file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
			properties.load(in);
		}
		return properties;
	}

	/** Reads the stream to its end as UTF-8 text and closes it. */
	public static String readFully(InputStream in) throws IOException {
		try (InputStream source = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			source.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		}
	}
}
