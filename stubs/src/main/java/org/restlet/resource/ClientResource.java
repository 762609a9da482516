/*
 * Stand-in for Restlet's org.restlet.resource.ClientResource (Restlet is not served):
 * posts a form to its URL and hands back the answer's text.
 */
package org.restlet.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.restlet.representation.Representation;

public class ClientResource {

	private final String uri;

	public ClientResource(String uri) {
		this.uri = uri;
	}

	public Representation post(Representation entity) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(entity.getText().getBytes(StandardCharsets.UTF_8));
			}
			// A non-2xx answer ends here in an UncheckedIOException, whereas Restlet's
			// ClientResource throws ResourceException.
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException(uri + " answered " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				return new Representation(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
