/*
 * Tests start the shared web application through WebTestContext and check what its startup and its
 * mock controller do. The first test checks that the listener sets the base and home system
 * properties from the webapp path, and that every bean can be built. The other two call the mock
 * controller: once through MockMvc by request path, and once directly with a name that climbs out
 * of the sample folder. All three share one started context, and Smart's custom home is global, so
 * the last test swaps it and restores it.
 */
package com.galvetia.bizmob.web;

import static com.galvetia.bizmob.web.WebTestContext.WEBAPP;
import static com.galvetia.bizmob.web.WebTestContext.context;
import static com.galvetia.bizmob.web.WebTestContext.mockMvc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.galvetia.bizmob.common.Smart;
import com.galvetia.bizmob.hybrid.server.web.control.MockController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.support.XmlWebApplicationContext;

class WebStartupTest {

	@Test
	void theListenerSetsTheHomesAndEveryBeanIsCreated() throws Exception {
		// context() starts the application only on its first call and later tests reuse it, so the
		// system properties below are already set whatever order the tests run in.
		XmlWebApplicationContext context = context();

		String base = new File(WEBAPP).getAbsolutePath();
		assertEquals(base, System.getProperty("bizmobBase"));
		assertEquals(base + "/WEB-INF/bizmob", System.getProperty("bizmobCoreHome"));
		assertEquals(base + "/WEB-INF/bizmob/custom", System.getProperty("bizmobCustHome"));
		assertEquals(System.getProperty("bizmobCoreHome"), Smart.getCoreHome());
		assertEquals(System.getProperty("bizmobCustHome"), Smart.getCustomHome());
		assertTrue(Smart.getBaseConfig().isJournalService());

		// getBean builds each definition, lazy ones included, so a bean that fails to build fails
		// here with its name as the message.
		for (String name : context.getBeanDefinitionNames()) {
			assertNotNull(context.getBean(name), name);
		}
	}

	@Test
	void theMockControllerReturnsTheSampleFile() throws Exception {
		// Called for its effect: the listener must set the custom home before
		// Smart.getCustomHome() is read.
		context();
		String sample = new String(Files.readAllBytes(new File(Smart.getCustomHome(), "sample/SAMPLE_response_json.txt").toPath()),
				StandardCharsets.UTF_8);

		MockHttpServletResponse response = mockMvc().perform(get("/mock/SAMPLE")).andReturn().getResponse();
		assertEquals("application/json;charset=utf-8", response.getContentType());
		assertEquals(sample, response.getContentAsString(StandardCharsets.UTF_8));
		// An unknown TR code still gets status 200 with an empty body rather than an error status.
		response = mockMvc().perform(post("/mock/NOSUCHTR")).andReturn().getResponse();
		assertEquals(200, response.getStatus());
		assertEquals("", response.getContentAsString());
	}

	@Test
	void theMockControllerReadsNothingOutsideTheSampleFolder(@TempDir Path home) throws Exception {
		MockController mockController = context().getBean(MockController.class);
		Files.createDirectories(home.resolve("sample"));
		// The file sits one level above sample, so the name "../SECRET" would reach it from there,
		// and the empty body shows it was not read.
		Files.write(home.resolve("SECRET_response_json.txt"), "{}".getBytes(StandardCharsets.UTF_8));
		String customHome = Smart.getCustomHome();
		Smart.setCustomHome(home.toString());
		try {
			MockHttpServletResponse response = new MockHttpServletResponse();
			mockController.response(response, "../SECRET");
			assertEquals("", response.getContentAsString());
		} finally {
			Smart.setCustomHome(customHome);
		}
	}
}
