/*
 * Builds a License from license and signature strings held in memory: getLicense rejects either
 * string if blank, then passes both, with a signer made from the constructor's key, to
 * SmartLicense.getLicense. The signer is created once and reused on every call.
 */
package com.galvetia.bizmob.portal.auth.reader;

import com.galvetia.bizmob.portal.auth.LicenseReader;
import com.galvetia.bizmob.support.license.SmartLicense;
import com.galvetia.bizmob.support.license.SmartLicenseSigner;
import com.galvetia.bizmob.support.license.model.License;

import java.io.FileNotFoundException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextLicenseReader implements LicenseReader {
	private String licenseText;
	private String signText;
	private SmartLicenseSigner signer;
	private static Logger logger = LoggerFactory.getLogger(TextLicenseReader.class);
	
	public TextLicenseReader(String licenseText, String signText, String key) {
		this.licenseText = licenseText;
		this.signText = signText;
		signer = new SmartLicenseSigner(key);
	}
	
	@Override
	public License getLicense() throws FileNotFoundException {
		License li = null;
		
		// Blank covers null, empty and whitespace-only text, and is reported as
		// FileNotFoundException; the license text is checked before the signature.
		if (StringUtils.isBlank(licenseText)) {
			logger.debug("Empty License!");
			throw new FileNotFoundException("Empty License!");
		}
		
		if (StringUtils.isBlank(signText)) {
			logger.debug("Empty License Sign!");
			throw new FileNotFoundException("Empty License Sign!");
		}
		
		li = SmartLicense.getLicense(licenseText, signText, signer);
		return li;
	}

}
