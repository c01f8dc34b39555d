/*
 * Checks that a colon-separated connection string parses into a type and fields and formats back
 * unchanged, that a non-numeric type falls back to 1, and that an empty last field gives null.
 */
package com.wellebex.winner.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConnectionParamsTest {

	@Test
	public void parseAndFormatRoundTrip() {
		ConnectionParams params = ConnectionParams.parse("2:host:acct:tok");
		assertEquals(2, params.getType());
		assertEquals("2:host:acct:tok", params.toString());
		assertEquals(1, ConnectionParams.parse("x:h:a:t").getType());
		assertNull(ConnectionParams.parse("1:h:a:"));
	}
}
