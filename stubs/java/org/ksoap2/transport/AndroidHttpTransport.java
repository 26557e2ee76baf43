// Stand-in for ksoap2's AndroidHttpTransport: POSTs a SOAP 1.1 call and parses the answer.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AndroidHttpTransport {

	private final String url;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		SoapObject out = envelope.bodyOut;
		StringBuilder xml = new StringBuilder("<v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body><n:")
				.append(out.getName()).append(" xmlns:n=\"").append(escape(out.getNamespace())).append("\">");
		for (int i = 0; i < out.getPropertyCount(); i++) {
			String name = out.getPropertyName(i);
			// Each property is written as its String.valueOf text, so a nested SoapObject does not
			// become child elements as it does in ksoap2.
			xml.append('<').append(name).append('>').append(escape(String.valueOf(out.getProperty(i))))
					.append("</").append(name).append('>');
		}
		xml.append("</n:").append(out.getName()).append("></v:Body></v:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", soapAction);
		OutputStream os = connection.getOutputStream();
		os.write(xml.toString().getBytes("UTF-8"));
		os.close();
		int code = connection.getResponseCode();
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element answer = next(factory.newDocumentBuilder().parse(in)
				.getElementsByTagNameNS("*", "Body").item(0).getFirstChild());
		in.close();
		if (code >= 400 || answer.getLocalName().equals("Fault")) {
			throw new IOException("SOAP fault, HTTP " + code + ": " + answer.getTextContent());
		}
		SoapObject bodyIn = new SoapObject(answer.getNamespaceURI(), answer.getLocalName());
		for (Element e = next(answer.getFirstChild()); e != null; e = next(e.getNextSibling())) {
			// Answer values stay plain Strings in this stub, whereas ksoap2 gives SoapPrimitive
			// values that callers read through toString().
			bodyIn.addProperty(e.getLocalName(), e.getTextContent());
		}
		envelope.bodyIn = bodyIn;
	}

	/** The first element from n on. */
	private static Element next(Node n) {
		while (n != null && !(n instanceof Element)) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
