package com.obvezo.tscluster.util;

// The copyright notice that every class of the extension carries.
public @interface Copyright {
	/**
	 * The notice text, line breaks written as \r\n.
	 */
	String value();
}
