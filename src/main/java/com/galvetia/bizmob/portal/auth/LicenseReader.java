/*
 * Supplies the License; a missing source is reported as FileNotFoundException.
 */
package com.galvetia.bizmob.portal.auth;

import com.galvetia.bizmob.support.license.model.License;

import java.io.FileNotFoundException;

public interface LicenseReader {

	License getLicense() throws FileNotFoundException ;
	
}
