/*
 * Tests that UploadService sends a sign image file to the server, which stores the bytes and
 * records the file name against the path, and that it answers "0" when the server is down.
 */
package com.lanvania.e3p.android.delivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.delivery.shipping.service.UploadService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UploadServiceTest extends E3PTestSupport {

	private String upload(byte[] bytes) throws Exception {
		File file = File.createTempFile("sign", ".png");
		Files.write(file.toPath(), bytes);
		return new UploadService().uploadSignImg(file, RuntimeEnvironment.getApplication());
	}

	@Test
	public void signImageReachesTheServer() throws Exception {
		byte[] bytes = { 1, 2, 3, 4, 5 };
		// The answer is name,path. The test looks the path up in uploaded_file and reads the
		// stored bytes back from that path.
		String[] namePath = upload(bytes).split(",");
		assertEquals(namePath[0], server.db.value("SELECT FileName FROM uploaded_file WHERE Path = ?", namePath[1]));
		assertArrayEquals(bytes, Files.readAllBytes(Paths.get(namePath[1])));
	}

	@Test
	public void serverDownGivesZero() throws Exception {
		server.stop();
		try {
			assertEquals("0", upload(new byte[] { 1 }));
		} finally {
			// Restarted in finally so later tests still reach a server even when the assertion
			// fails.
			startServer();
		}
	}
}
