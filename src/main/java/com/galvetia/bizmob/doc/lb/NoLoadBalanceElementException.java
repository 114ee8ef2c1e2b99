/*
 * Checked exception with no message, signalling that a policy had no element to return.
 */
package com.galvetia.bizmob.doc.lb;

public class NoLoadBalanceElementException extends Exception {

	private static final long serialVersionUID = 4826388979012407955L;

}
