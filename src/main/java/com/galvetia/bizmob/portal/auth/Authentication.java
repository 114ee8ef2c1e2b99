/*
 * Contract for an authentication subject: principal, credentials, details, and a check that may
 * throw.
 */
package com.galvetia.bizmob.portal.auth;

public interface Authentication {

	Object getPrincipal();
	
	Object getCredentials();
	
	Object getDetails();
	
	boolean isAuthenticated() throws Exception ;
	
}
