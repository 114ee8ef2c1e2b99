package com.galvetia.bizmob.common.model;

/**
 * bizMOB.xml의 auth 설정.
 */
public class AuthConfig {
}
