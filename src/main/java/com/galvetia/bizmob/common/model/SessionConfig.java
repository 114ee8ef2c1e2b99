package com.galvetia.bizmob.common.model;

/**
 * bizMOB.xml의 session 설정.
 */
public class SessionConfig {
}
