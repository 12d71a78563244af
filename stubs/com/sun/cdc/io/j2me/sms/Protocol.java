// Stand-in for the phone's SMS network (JSR 120), which no registry serves: the sms protocol
// that MicroEmulator's Connector looks up for an sms:// address. send delivers a message by
// printing "SMS to <number>: <text>" on standard output.
package com.sun.cdc.io.j2me.sms;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import com.sun.cdc.io.ConnectionBaseInterface;

public class Protocol implements ConnectionBaseInterface, MessageConnection {

	private String number;

	/**
	 * Opens "//number"; an address that holds no phone number (an optional + and digits) is
	 * refused.
	 */
	public Connection openPrim(String name, int mode, boolean timeouts) {
		number = name.startsWith("//") ? name.substring(2) : name;
		int first = number.startsWith("+") ? 1 : 0;
		boolean isNumber = first < number.length();
		for (int i = first; i < number.length(); i++) {
			isNumber &= Character.isDigit(number.charAt(i));
		}
		if (!isNumber) {
			throw new IllegalArgumentException("No number in sms:" + name);
		}
		return this;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) {
		System.out.println("SMS to " + number + ": " + ((Text) message).text);
	}

	public void close() {
	}

	static class Text implements TextMessage {

		String text;

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
