/*
 * Implements the empty IRequestTemplate with no fields or methods of its own.
 */
package com.galvetia.bizmob.doc;

public class SocketRequestTemplate implements IRequestTemplate {

}
