/*
 * Loads a License from JSON and accepts it only when a signature recomputed by SmartLicenseSigner
 * matches the stored one, and saves a license together with its signature. Both getLicense
 * overloads parse with the shared mapper, call signer.sign on the parsed object and compare hex
 * text ignoring case. They return null on a mismatch or on any exception. setLicense signs first
 * and writes neither file when the signature comes back empty. License.toString also uses
 * getObjectMapper, so settings made here shape its output.
 */
package com.galvetia.bizmob.support.license;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.galvetia.bizmob.common.util.IOUtil;
import com.galvetia.bizmob.common.util.StringUtil;
import com.galvetia.bizmob.support.license.model.License;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartLicense {
	private static Logger logger = LoggerFactory.getLogger(SmartLicense.class);
	private static ObjectMapper _MAPPER = new ObjectMapper();

	static {
		// Unknown JSON keys are skipped rather than rejected, and they are absent from the
		// re-serialized license that sign hashes, so an extra key in the file does not change the
		// expected signature.
		_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		_MAPPER.enable(SerializationFeature.INDENT_OUTPUT);
	}

	/**
	 * 라이센스 객체 획득
	 * 
	 * @param licenseFile
	 * @param signFile
	 * @param signer
	 * @return
	 */
	public static License getLicense(File licenseFile, File signFile, SmartLicenseSigner signer) {
		if (logger.isDebugEnabled()) {
			logger.debug("Start::getLicense()");
			logger.debug("  > licenseFile : " + licenseFile);
			logger.debug("  > signFile : " + signFile);
			logger.debug("  > signer key : " + StringUtil.ellipsis(signer.getSingKey(), 3));
		}

		License obj = null;
		String signedValue = null;
		BufferedReader in = null;
		try {
			obj = getObjectMapper().readValue(licenseFile, License.class);
			// 사인파일에서 라이센스 서명값을 읽는다.
			in = new BufferedReader(new FileReader(signFile));
			// Only the first line of the sign file counts; an empty file makes readLine return
			// null, trim then throws, and the catch below turns that into a null result.
			signedValue = in.readLine().trim();

			// 라이센스 파일에서 생성한 서명값과 사인파일의 라이센스 서명값을 비교해서 일치하면 OK
			String signText = StringUtil.defaultString(signer.sign(obj), "");
			// Hex case is ignored, so a stored "AB12" matches a computed "ab12".
			if (!signText.equalsIgnoreCase(signedValue)) {
				logger.warn("Invalid sign!");
				obj = null;
			} else {
				logger.debug("License No : " + obj.getLicenseNo());
			}
		} catch (Exception e) {
			logger.warn("Failed to read signed value! Cause: ", e);
			// Parse, read and signing failures all end as null, the same result as a bad
			// signature, so callers cannot tell the causes apart.
			obj = null;
		} finally {
			IOUtil.closeQuietly(in);
			logger.debug("End::getLicense()");
		}
		return obj;
	}

	/**
	 * 라이센스 객체 획득
	 * 
	 * @param licenseText
	 * @param signedValue
	 * @param signer
	 * @return
	 */
	public static License getLicense(String licenseText, String signedValue, SmartLicenseSigner signer) {
		if (logger.isDebugEnabled()) {
			logger.debug("Start::getLicense()");
			logger.debug("  > licenseText : " + licenseText);
			logger.debug("  > signedValue : " + signedValue);
			logger.debug("  > signer key : " + StringUtil.ellipsis(signer.getSingKey(), 3));
		}

		License obj = null;
		BufferedReader in = null;
		try {
			obj = getObjectMapper().readValue(licenseText, License.class);

			// 라이센스 텍스트에서 생성한 서명값과 받은 라이센스 서명값을 비교해서 일치하면 OK
			String signText = StringUtil.defaultString(signer.sign(obj), "");
			// Here signedValue is compared as given, without the trim the file variant applies; a
			// null signedValue never matches because equalsIgnoreCase returns false for null.
			if (!signText.equalsIgnoreCase(signedValue)) {
				logger.warn("Invalid sign!");
				obj = null;
			} else {
				logger.debug("License No : " + obj.getLicenseNo());
			}
		} catch (Exception e) {
			logger.warn("Failed to read signed value! Cause: ", e);
			obj = null;
		} finally {
			IOUtil.closeQuietly(in);
			logger.debug("End::getLicense()");
		}
		return obj;
	}

	/**
	 * 라이센스 객체 저장
	 * 
	 * @param license
	 * @param licenseFile
	 * @param signFile
	 * @param signer
	 */
	public static void setLicense(License license, File licenseFile, File signFile, SmartLicenseSigner signer) {
		if (logger.isDebugEnabled()) {
			logger.debug("Start::setLicense()");
			logger.debug("  > license no. : " + license.getLicenseNo());
			logger.debug("  > licenseFile : " + licenseFile);
			logger.debug("  > signFile : " + signFile);
			logger.debug("  > signer key : " + StringUtil.ellipsis(signer.getSingKey(), 3));
		}

		// 라이센스에 대한 서명값 생성
		String signText = StringUtil.defaultString(signer.sign(license), "");

		BufferedWriter out = null;
		// An empty signature means signing failed, so neither file is touched.
		if (signText.length() > 0) {
			// 유효한 서명값이면 라이센스 디스크에 쓰기
			try {
				// The license JSON is written before the sign file, so an error while writing the
				// signature leaves the new license JSON on disk.
				getObjectMapper().writeValue(licenseFile, license);

				// 사인 파일 쓰기(라이센스에 대한 서명값 저장)
				out = new BufferedWriter(new FileWriter(signFile));
				// The signature is written with no line break; getLicense reads it back as the
				// trimmed first line.
				out.write(signText);
				out.flush();

				logger.info("Success to write a license!");
			} catch (Exception e) {
				logger.warn("Failed to write a license! Cause: ", e);
			} finally {
				IOUtil.closeQuietly(out);
			}
		} else {
			logger.warn("Failed to write a license due to fail to create a sign!");
		}

		logger.debug("End::setLicense()");
	}

	public static ObjectMapper getObjectMapper() {
		return _MAPPER;
	}
}
