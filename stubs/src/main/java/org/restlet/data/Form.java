/*
 * Stand-in for Restlet's org.restlet.data.Form (Restlet is not served):
 * only the members the library calls; the fields go out as an
 * application/x-www-form-urlencoded body.
 */
package org.restlet.data;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.restlet.representation.Representation;

public class Form {

	private final List<String[]> fields = new ArrayList<String[]>();

	public void add(String name, String value) {
		fields.add(new String[] { name, value });
	}

	public int size() {
		return fields.size();
	}

	public Representation getWebRepresentation() {
		StringBuilder body = new StringBuilder();
		for (String[] field : fields) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(field[0], StandardCharsets.UTF_8));
			if (field[1] != null) {
				body.append('=').append(URLEncoder.encode(field[1], StandardCharsets.UTF_8));
			}
		}
		// Unlike Restlet, this entity carries no media type.
		return new Representation(body.toString());
	}
}
