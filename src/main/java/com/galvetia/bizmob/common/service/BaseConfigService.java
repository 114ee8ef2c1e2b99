/*
 * Loads the configuration once, in the constructor. Placeholders are resolved in the location, the
 * resource is read as UTF-8 text, placeholders are resolved again inside that text, and JAXB
 * unmarshals the result into the nested Configuration. The four parts are then copied to fields
 * for the getters. A section missing from the XML leaves its getter returning null.
 */
package com.galvetia.bizmob.common.service;

import com.galvetia.bizmob.common.model.AuthConfig;
import com.galvetia.bizmob.common.model.BaseConfig;
import com.galvetia.bizmob.common.model.SessionConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.io.IOUtils;
import org.springframework.util.ResourceUtils;
import org.springframework.util.SystemPropertyUtils;

/**
 * bizMOB 설정 파일(bizMOB.xml)을 읽는다. 경로와 파일 안의 ${...}는 시스템 속성으로 해석한다.
 */
public class BaseConfigService {

	private String custHome;
	private BaseConfig baseConfig;
	private AuthConfig authConfig;
	private SessionConfig sessionConfig;

	public BaseConfigService(String configPath) throws JAXBException, IOException {
		// Strict resolution: a placeholder in the path with no matching system property throws
		// IllegalArgumentException.
		String location = SystemPropertyUtils.resolvePlaceholders(configPath);
		String xml;
		// ResourceUtils accepts a "classpath:" location, a URL or a plain file path;
		// try-with-resources closes the stream even if reading fails.
		try (InputStream in = ResourceUtils.getURL(location).openStream()) {
			// The true flag leaves unresolvable placeholders in the XML text as they are instead
			// of failing.
			xml = SystemPropertyUtils.resolvePlaceholders(IOUtils.toString(in, StandardCharsets.UTF_8), true);
		}
		Configuration config = (Configuration) JAXBContext.newInstance(Configuration.class).createUnmarshaller()
				.unmarshal(new StringReader(xml));
		this.custHome = config.custHome;
		this.baseConfig = config.base;
		this.authConfig = config.auth;
		this.sessionConfig = config.session;
	}

	public String getCustHome() {
		return custHome;
	}

	public BaseConfig getBaseConfig() {
		return baseConfig;
	}

	public AuthConfig getAuthConfig() {
		return authConfig;
	}

	public SessionConfig getSessionConfig() {
		return sessionConfig;
	}

	/**
	 * Element names come from the field names, so the XML needs custHome, base, auth and session
	 * under a bizMOB root.
	 */
	@XmlRootElement(name = "bizMOB")
	@XmlAccessorType(XmlAccessType.FIELD)
	static class Configuration {
		@XmlElement
		String custHome;
		@XmlElement
		BaseConfig base;
		@XmlElement
		AuthConfig auth;
		@XmlElement
		SessionConfig session;
	}
}
