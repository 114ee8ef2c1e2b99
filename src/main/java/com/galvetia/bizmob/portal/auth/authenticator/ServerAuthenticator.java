/*
 * Authenticates a server by checking its IP against a License: the IP is the principal, the
 * license is the credential, and details are always null. Authentication succeeds only when the
 * license has not expired and License.containsIp accepts the IP.
 */
package com.galvetia.bizmob.portal.auth.authenticator;

import com.galvetia.bizmob.portal.auth.Authentication;
import com.galvetia.bizmob.support.license.model.License;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerAuthenticator implements Authentication {

	private static Logger logger = LoggerFactory.getLogger(ServerAuthenticator.class);
	
	public ServerAuthenticator(String IP, License license) {
		this.serverIp = IP ;
		this.license  = license ;
	}

	private String serverIp ;
	
	private License license ;
	
	@Override
	public String getPrincipal() {
		return serverIp;
	}

	@Override
	public License getCredentials() {
		return license;
	}

	@Override
	public Object getDetails() {
		return null;
	}

	@Override
	public boolean isAuthenticated() {
		boolean isAuthenticated = false;
		logger.debug("===== Start::isAuthenticated()");
		logger.debug("  > serverIp : " + this.serverIp);
		// The license must be non-null, because it is dereferenced here for logging before any
		// check.
		logger.debug("  > License No : " + this.license.getLicenseNo());
		logger.debug("  > License expired? " + this.license.expired());
		
		// An expired license gives false without consulting the IP list.
		if(!this.license.expired()) {
			isAuthenticated = this.license.containsIp(this.serverIp);
		}
		logger.debug("  > RV(isAuthenticated) : " + isAuthenticated);
		logger.info("End::isAuthenticated() =====");
		return isAuthenticated;
	}
	
}
