// Stand-in (stubs/) for the modeling host's class of this name: only the members the project calls.
package com.obvezo.aeintegration.core;

public class AslGeneratorException extends Exception {
}
