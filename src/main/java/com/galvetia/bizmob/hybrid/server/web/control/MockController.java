/*
 * Serves canned JSON responses from files. A GET or POST to mock/{TRCode} streams the file named
 * TRCode plus "_response_json.txt" from the sample folder under the custom home into the response
 * body. A canonical-path check keeps the resolved file inside that folder. Every failure is only
 * logged, so the client still gets status 200 with whatever body was written.
 */
package com.galvetia.bizmob.hybrid.server.web.control;

import com.galvetia.bizmob.common.Smart;
import com.galvetia.bizmob.common.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseStatus;

@Deprecated
@Controller
@RequestMapping("mock")
public class MockController {

	private Logger logger = LoggerFactory.getLogger(MockController.class);

	@RequestMapping(value = "/{TRCode}", method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseStatus(HttpStatus.OK)
	public void response(HttpServletResponse response, @PathVariable("TRCode") String trcode) throws IOException {

		String fileName = trcode + "_response_json.txt";

		FileChannel fileCh = null;
		WritableByteChannel outCh = null;

		logger.info(String.format("===== Start MockController %s >>>>> ", trcode));
		logger.debug("File : " + Smart.getCustomHome() + File.separator + "sample" + File.separator + fileName);
		try {
			File sampleDir = new File(Smart.getCustomHome() + File.separator + "sample");
			File target = new File(sampleDir, fileName);
			// The trailing separator makes the prefix test exact: without it, a target such as
			// .../sample2/x would pass, because its path also starts with .../sample.
			String sampleDirPath = sampleDir.getCanonicalPath() + File.separator;
			// Canonical paths resolve "..", so a name that climbs out of the sample folder
			// resolves to a path without that prefix and is rejected as not found.
			if (!target.getCanonicalPath().startsWith(sampleDirPath)) {
				throw new FileNotFoundException(fileName);
			}
			FileInputStream file = new FileInputStream(target);
			fileCh = file.getChannel();

			response.setHeader("Content-Type", "application/json;charset=utf-8");
			response.setHeader("Content-Language", "ko-KR");
			outCh = Channels.newChannel(response.getOutputStream());
			fileCh.transferTo(0, fileCh.size(), outCh);
			logger.debug("Response size : " + fileCh.size());
		} catch (Exception e) {
			logger.warn("Exception!", e);
		} finally {
			// Runs on success and on failure alike; either channel is still null if the failure
			// came before it was opened.
			IOUtil.closeQuietly(fileCh);
			IOUtil.closeQuietly(outCh);
			logger.info(String.format("<<<<<  %s End MockController =====", trcode));
		}
	}
}
