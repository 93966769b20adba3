/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): a JAX-WS
 * handler that prints each message passing through; only the disabled SOAP branch uses it.
 */
package com.tcs.xbrl.light;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;

public class MessagePrinter implements Handler<MessageContext> {

	public boolean handleMessage(MessageContext context) {
		System.out.println((Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) ? "Outbound: " : "Inbound: ") + context);
		return true;
	}

	public boolean handleFault(MessageContext context) {
		return handleMessage(context);
	}

	public void close(MessageContext context) {
	}
}
