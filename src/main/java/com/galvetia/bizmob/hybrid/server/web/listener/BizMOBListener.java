/*
 * Prepares the web application when the servlet context starts. It picks a JNDI name prefix and
 * derives the base and core home paths from the deployment directory. It then loads the bizMOB
 * configuration into the static Smart holder and starts Log4j from a configurable location. The
 * steps run in a fixed order because each one reads what an earlier one stored: the core home
 * system property set in bizMOBInit feeds Smart, and the homes held by Smart resolve the log4j
 * path. Any exception in the sequence is logged to the servlet context and routed to
 * contextDestroyed.
 */
package com.galvetia.bizmob.hybrid.server.web.listener;

import com.galvetia.bizmob.common.Smart;
import com.galvetia.bizmob.common.service.BaseConfigService;
import com.galvetia.bizmob.common.util.FileUtil;
import com.galvetia.bizmob.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configurator;

public class BizMOBListener implements ServletContextListener {

	private static final String	bizMOBCoreHomeKey			= "bizmobCoreHome";
	private static final String bizMOBCustHomeKey			= "bizmobCustHome";
	private static final String bizMOBBaseKey				= "bizmobBase";
	private static final String bizMOBConfigurationKey		= "bizmobConfiguration";
	private static final String	log4jConfigLocationKey		= "log4jConfigLocation";
	
	private static final String bizMOBCustHomePrefix		= "${bizmobCustHome}";
	private static final String bizMOBCoreHomePrefix		= "${bizmobCoreHome}";
	
	private ServletContextEvent servletContextEvent			= null;
	private ServletContext		context						= null;
	/**
	 * Created only by setLoggerConfiguration, and kept so contextDestroyed can shut it down; it
	 * stays null if startup failed earlier or the log4j file was not found.
	 */
	private LoggerContext		loggerContext				= null;

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		if ( sce != null ) {
			sce = null;
			context = null;
		}
		
		// logging system shutdown.
		if ( loggerContext != null ) {
			// Runs only when a logger context was created, so it is skipped when startup stopped
			// before Log4j was configured.
			Configurator.shutdown(loggerContext);
		}
	}

	//==========================================================================================================================
	// bizMOB start.
	//==========================================================================================================================
	@Override
	public void contextInitialized(ServletContextEvent sce) {
		servletContextEvent = sce;
		context = servletContextEvent.getServletContext();

		try {
			// Order matters: bizMOBInit must run before setbizMOBConfiguration, which reads the
			// bizmobCoreHome property, and that in turn must run before setLoggerConfiguration,
			// which substitutes Smart's homes.
			jndiInit();
			bizMOBInit();
			setbizMOBConfiguration();
			setLoggerConfiguration();
		} catch (Exception e) {
			context.log(e.getMessage(), e);
			// On any failure the remaining steps are skipped and the same cleanup as shutdown
			// runs.
			contextDestroyed(sce);
		} 
	}
	
	private void jndiInit() {
		try {
			// If the root of the default naming context lists any binding, "initial_context" is
			// set to an empty prefix; if it lists none, the prefix is "java:comp/env/"; if the
			// lookup throws, the prefix is empty. The property is JVM-wide.
			Context jndiNamingContext 	= InitialContext.doLookup("");
			NamingEnumeration jndiNamingEnum = jndiNamingContext.list("");
				
			if (jndiNamingEnum.hasMore()) {
				System.setProperty("initial_context", "");
			} else {
				System.setProperty("initial_context", "java:comp/env/");
			}
		} catch (Exception e) {
			System.setProperty("initial_context", "");
		}
	}
	
	private void bizMOBInit() {

		// If either init parameter is missing, this returns without setting bizmobBase or
		// bizmobCoreHome, so the later steps see a null core home.
		if ( context == null || 
			 context.getInitParameter(bizMOBConfigurationKey) == null || 
			 context.getInitParameter(bizMOBBaseKey) == null ) {
			return;
		}

		// Base path를 가져온다. Ex) c:\dev\echo-host\tomcat\webapps\echo
		String baseRealPath = context.getRealPath("");
		
		// getRealPath can return null, for example when the app is not deployed as a directory;
		// the fallback climbs two levels from the classpath root, e.g.
		// .../webapps/echo/WEB-INF/classes gives .../webapps/echo.
		if (baseRealPath == null) {
			File classPathDir = FileUtils.toFile(getClass().getResource("/"));
			baseRealPath = classPathDir.getParentFile().getParentFile().getAbsolutePath();
		}

		// The two parts are joined with no separator, so base "/opt/app" plus bizmobBase "/bizmob"
		// gives core home "/opt/app/bizmob"; the init parameter therefore needs its own leading
		// separator.
		String bizMOBBasePath = context.getInitParameter(bizMOBBaseKey);
		// baseRealPath("base space");		
		System.setProperty(bizMOBBaseKey, baseRealPath);
		// bizMOB core home("base space + bizmobBase")
		System.setProperty(bizMOBCoreHomeKey, baseRealPath + bizMOBBasePath);
		
	}
	
	
	private void setbizMOBConfiguration() throws JAXBException, IOException {
		String bizMOBConfigurationValue = context.getInitParameter(bizMOBConfigurationKey);
		BaseConfigService baseConfigService = new BaseConfigService(bizMOBConfigurationValue);
		
		Smart.setAuthConfig(baseConfigService.getAuthConfig());
		Smart.setBaseConfig(baseConfigService.getBaseConfig());
		Smart.setCustomHome(baseConfigService.getCustHome());
		// Read from the system property set in bizMOBInit rather than from the configuration
		// service.
		Smart.setCoreHome(System.getProperty(bizMOBCoreHomeKey));
		Smart.setSessionConfig(baseConfigService.getSessionConfig());
		
		// System.setProperty throws NullPointerException for a null value, so a configuration
		// without a custom home aborts startup through the catch in contextInitialized.
		System.setProperty(bizMOBCustHomeKey, Smart.getCustomHome());
		
		
		//콘솔로그에  bizMOB 설정파일 정보를 보여준다. 
		StringBuffer sb = new StringBuffer();
		sb.append("====================================bizMOB Configuration, bizMOB 환경설정========================================\n");
		// The whole configuration service object is pretty-printed as JSON into the servlet log.
		sb.append(JsonUtil.toJson(baseConfigService, true) + "\n");
		sb.append("================================================================================================================\n");
		
		context.log(sb.toString());
	}


	private void setLoggerConfiguration() {
		String		log4jLocation = context.getInitParameter(log4jConfigLocationKey);
		
		// Only one placeholder is replaced, and the custom home is checked first; e.g.
		// "${bizmobCustHome}/conf/log4j2.xml" with custom home "/data/cust" becomes
		// "/data/cust/conf/log4j2.xml".
		if ( log4jLocation.indexOf(bizMOBCustHomePrefix) != -1 ) {
			log4jLocation = log4jLocation.replace(bizMOBCustHomePrefix, Smart.getCustomHome());
		} else if ( log4jLocation.indexOf(bizMOBCoreHomePrefix) != -1 ) {
			log4jLocation = log4jLocation.replace(bizMOBCoreHomePrefix, Smart.getCoreHome());
		}
		
		// Log4j is configured only when FileUtil.forceExist returns true; otherwise a message is
		// logged and loggerContext stays null.
		if ( FileUtil.forceExist(log4jLocation) ) {
			if ( log4jLocation.indexOf("file:///") == -1 && 
				 log4jLocation.indexOf("classpath:") == -1 ) {
				log4jLocation = "file:///" + log4jLocation; 
			}

			// A null context name is passed, and the returned context is kept for shutdown.
			loggerContext = Configurator.initialize(null, log4jLocation);
		} else {
			String message = "Can Not Found log4jLocation";
			context.log(message, new IOException(message));
		}
	}
}
