// Stand-in for ksoap2's SoapSerializationEnvelope: the request sent and the answer's body.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public Object bodyIn;
	public SoapObject bodyOut;

	/**
	 * This stub ignores version, unlike ksoap2, which takes its SOAP namespaces from it.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}
}
