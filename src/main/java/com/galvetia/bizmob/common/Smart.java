/*
 * Process-wide settings kept in static fields, so every caller shares one copy; a getter returns
 * null until its setter has run.
 */
package com.galvetia.bizmob.common;

import com.galvetia.bizmob.common.model.AuthConfig;
import com.galvetia.bizmob.common.model.BaseConfig;
import com.galvetia.bizmob.common.model.SessionConfig;

/**
 * bizMOB 전역 설정. BizMOBListener가 시작할 때 채운다.
 */
public class Smart {

	/**
	 * Home directories are stored as given, with no placeholder or path checks.
	 */
	private static String customHome;
	private static String coreHome;
	private static BaseConfig baseConfig;
	private static AuthConfig authConfig;
	private static SessionConfig sessionConfig;

	public static String getCustomHome() {
		return customHome;
	}

	public static void setCustomHome(String customHome) {
		Smart.customHome = customHome;
	}

	public static String getCoreHome() {
		return coreHome;
	}

	public static void setCoreHome(String coreHome) {
		Smart.coreHome = coreHome;
	}

	public static BaseConfig getBaseConfig() {
		return baseConfig;
	}

	public static void setBaseConfig(BaseConfig baseConfig) {
		Smart.baseConfig = baseConfig;
	}

	public static void setAuthConfig(AuthConfig authConfig) {
		Smart.authConfig = authConfig;
	}

	public static void setSessionConfig(SessionConfig sessionConfig) {
		Smart.sessionConfig = sessionConfig;
	}
}
