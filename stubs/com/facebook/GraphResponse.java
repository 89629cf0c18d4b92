// Stand-in for the Facebook SDK's GraphResponse (com.facebook); not the real library.
package com.facebook;

/**
 * Empty here; the SDK's GraphResponse carries the JSON result and any error.
 */
public class GraphResponse {
}
