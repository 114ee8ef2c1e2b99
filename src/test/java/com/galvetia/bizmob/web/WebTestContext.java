package com.galvetia.bizmob.web;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galvetia.bizmob.hybrid.common.server.MessageProcessor;
import com.galvetia.bizmob.hybrid.server.web.listener.BizMOBListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.servlet.ServletContextEvent;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.context.support.AbstractMessageSource;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The web application as web.xml joins it: its context parameters given to BizMOBListener, then its
 * Spring XML, started once for all web tests, with H2 in memory.
 */
public final class WebTestContext {

	public static final String WEBAPP = "src/main/webapp";

	private static XmlWebApplicationContext context;
	private static MockMvc mockMvc;
	private static final Properties SESSION_ON = new Properties();

	public static synchronized XmlWebApplicationContext context() throws Exception {
		if (context == null) {
			// Set before the context starts, so anything reading it at startup gets H2;
			// DB_CLOSE_DELAY=-1 keeps the in-memory data after the last connection closes.
			System.setProperty("bizmob.db.url", "jdbc:h2:mem:bizmob;DB_CLOSE_DELAY=-1");
			MockServletContext servletContext = new MockServletContext(WEBAPP, new FileSystemResourceLoader());
			Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(WEBAPP, "WEB-INF/web.xml"));
			NodeList params = webXml.getElementsByTagName("context-param");
			for (int i = 0; i < params.getLength(); i++) {
				servletContext.addInitParameter(text(params.item(i), "param-name"), text(params.item(i), "param-value"));
			}
			new BizMOBListener().contextInitialized(new ServletContextEvent(servletContext));

			context = new XmlWebApplicationContext();
			context.setServletContext(servletContext);
			// Uses the first init-param anywhere in web.xml as the Spring config location.
			context.setConfigLocation(text(webXml.getElementsByTagName("init-param").item(0), "param-value"));
			context.refresh();
			mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
		}
		return context;
	}

	public static MockMvc mockMvc() throws Exception {
		context();
		return mockMvc;
	}

	/** The web application's database. */
	public static JdbcTemplate db() throws Exception {
		return new JdbcTemplate(context().getBean(DataSource.class));
	}

	/** The first row of a query, each value as a string. */
	public static List<String> firstRow(String sql) throws Exception {
		// Throws when the query returns no rows; SQL NULL becomes "null", so (1, NULL) gives ["1",
		// "null"].
		return db().queryForList(sql).get(0).values().stream().map(String::valueOf).collect(Collectors.toList());
	}

	/** A POST of a TR message to /{trcode}.json. */
	public static MockHttpServletRequestBuilder tr(String trcode, String message) {
		return post("/" + trcode + ".json").param("message", message);
	}

	/** Sends a request and reads its JSON reply. */
	public static JsonNode reply(MockHttpServletRequestBuilder request) throws Exception {
		// Decodes the body as UTF-8 whatever charset the response declares.
		return new ObjectMapper().readTree(mockMvc().perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	/** Makes a TR code need a session, as a line "TRCODE=on" in session.properties does. */
	public static void needsSession(String trcode) throws Exception {
		// SESSION_ON only grows and is shared across tests, so every TR code ever passed stays
		// session-bound for the rest of the run.
		SESSION_ON.setProperty(trcode, "on");
		((AbstractMessageSource) context().getBean("sessionManagementSource")).setCommonMessages(SESSION_ON);
	}

	/** Registers a test's business logic under its TR code. */
	public static void register(String trcode, MessageProcessor processor) throws Exception {
		// The first processor registered for a TR code stays for the whole run; later calls with
		// the same code are ignored, since registerSingleton would throw on a duplicate name.
		if (!context().getBeanFactory().containsSingleton(trcode)) {
			context().getBeanFactory().registerSingleton(trcode, processor);
		}
	}

	/**
	 * Throws NullPointerException when the tag is missing, so every context-param needs both a
	 * name and a value.
	 */
	private static String text(org.w3c.dom.Node parent, String tag) {
		return ((Element) parent).getElementsByTagName(tag).item(0).getTextContent().trim();
	}
}
