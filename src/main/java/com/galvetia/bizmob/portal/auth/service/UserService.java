/*
 * Declares user authentication from credentials plus device, app, locale and two flags, returning
 * a UserInfo.
 */
package com.galvetia.bizmob.portal.auth.service;

import com.galvetia.bizmob.portal.auth.model.UserInfo;

import org.springframework.stereotype.Service;

@Service("userService")
public interface UserService {
	public UserInfo authenticate(String user_id, String password, String deviceId, String appId, String locale, boolean isJson, boolean lastLogin) throws Exception;
}
