/*
 * The stub ERP server's library methods: the sign image upload.
 */
package erpstub;

import erpstub.ErpServer.Request;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class LibraryMethods {

	/** Where uploaded files are stored. */
	static final File UPLOAD_DIR = new File(System.getProperty("java.io.tmpdir"), "erpstub-upload");

	/** Stores the raw body as a new file; answers its name and path without the envelope. */
	public static Object GetUploadSignImg(Request req) throws Exception {
		UPLOAD_DIR.mkdirs();
		Path file = Files.createTempFile(UPLOAD_DIR.toPath(), "sign", ".png");
		Files.write(file, req.body);
		String name = file.getFileName().toString();
		String path = file.toAbsolutePath().toString();
		req.db.update("INSERT INTO uploaded_file (FileName, Path, Size) VALUES (?, ?, ?)", name, path,
				req.body.length);
		JsonObject answer = new JsonObject();
		answer.addProperty("name", name);
		answer.addProperty("path", path);
		return new ErpServer.Raw(answer);
	}
}
