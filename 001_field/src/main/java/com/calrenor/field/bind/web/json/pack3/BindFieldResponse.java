/*
 * Holds no data; its public no-argument constructor is its only member.
 */
package com.calrenor.field.bind.web.json.pack3;

public class BindFieldResponse {

	public BindFieldResponse() {
	}

}
