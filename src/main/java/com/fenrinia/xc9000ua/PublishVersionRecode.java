/*
 * Declares an empty public class with no members or behavior.
 */
package com.fenrinia.xc9000ua;

public class PublishVersionRecode {
}
