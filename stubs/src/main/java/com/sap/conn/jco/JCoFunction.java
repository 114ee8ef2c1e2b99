/*
 * Stand-in for SAP JCo's JCoFunction: SAP's own library, which no public registry serves.
 * The project uses it only as a type (ISapMapper); a deployment puts the real sapjco3.jar in its place.
 */
package com.sap.conn.jco;

/**
 * Empty here, unlike SAP's JCoFunction, which declares getName and execute.
 */
public interface JCoFunction {
}
