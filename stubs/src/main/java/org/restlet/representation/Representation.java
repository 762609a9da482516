/*
 * Stand-in for Restlet's org.restlet.representation.Representation (Restlet is not served):
 * a text entity, sent or received.
 */
package org.restlet.representation;

import java.io.IOException;

/**
 * Abstract in Restlet.
 */
public class Representation {

	private final String text;

	public Representation(String text) {
		this.text = text;
	}

	public String getText() throws IOException {
		return text;
	}
}
