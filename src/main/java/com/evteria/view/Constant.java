package com.evteria.view;

public class Constant {

	// website types of an ad; the click report names them too
	public static final String WAPA = "A";
	public static final String WAPB = "B";

	// message codes of the handlers
	public static final int AD = 1;
	public static final int UPDATE = 2;
	public static final int DOWNLOAD = 3;
}
